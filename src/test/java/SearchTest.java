/*
 * Builds a small tree of help pages in a temporary directory, runs Search over it and reads the
 * HTML result file it writes. A title search must match regardless of case and group its hits
 * under Tasks and then Reference. A full-text search must match the body text, and a search with
 * no hit must give the no-match page.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearchTest {

    static File help;

    /**
     * Writes one minimal help page, with the title both in TITLE and in an h1 ahead of the body
     * text, creating its directory first.
     */
    static void page(String name, String title, String text) throws Exception {
	File f = new File(help, name);
	f.getParentFile().mkdirs();
	FileWriter w = new FileWriter(f);
	w.write("<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD>\n<BODY>\n<h1>" + title
		+ "</h1>\n<P>" + text + "</P>\n</BODY></HTML>\n");
	w.close();
    }

    /** Sample help pages as the image holds them under help/<lang>/<dir>. */
    static File samplePages(File dir) throws Exception {
	help = dir;
	// The -p and -r endings place a hit under Tasks or Reference; installt.htm has DISK in its
	// title yet is expected to be left out of the result.
	page("ezinst/ez01-p.htm", "Laying Out 2.6 Disks", "Each disk holds seven slices.");
	page("ezinst/ez02-r.htm", "Disk Slices", "Slice 2 overlaps the whole disk.");
	page("ezinst/ez03-p.htm", "Choosing Products", "Products need space on the disks.");
	page("bundled/bu01-r.htm", "Locales", "Each product names its locales.");
	page("bundled/installt.htm", "Disk Contents", "Not searched.");
	return dir;
    }

    @BeforeClass
    public static void pages() throws Exception {
	samplePages(Files.createTempDirectory("help").toFile());
    }

    static String search(String keyword, String type) throws Exception {
	File out = File.createTempFile("result", ".htm");
	// The constructor alone runs the search and writes the result page to out; the object is not
	// used further.
	new Search(help.getPath(), keyword, type, out.getPath());
	return new String(Files.readAllBytes(out.toPath()));
    }

    @Test
    public void titleSearchSortsTasksAndReference() throws Exception {
	String result = search("DISK", "Title Search");
	int tasks = result.indexOf("Tasks");
	int reference = result.indexOf("Reference");
	int task = result.indexOf("<A HREF=../ezinst/ez01-p.htm TARGET=\"VIEW\">Laying Out 2.6 Disks</A>");
	int ref = result.indexOf("<A HREF=../ezinst/ez02-r.htm TARGET=\"VIEW\">Disk Slices</A>");
	assertTrue(tasks < task && task < reference && reference < ref);
	assertTrue(result.indexOf("ez03-p.htm") < 0);
	assertTrue(result.indexOf("installt.htm") < 0);
    }

    @Test
    public void fullTextSearchFindsTheTextAfterTheTitle() throws Exception {
	String result = search("space", "Full Text Search");
	assertTrue(result.contains("<A HREF=../ezinst/ez03-p.htm TARGET=\"VIEW\">Choosing Products</A>"));
	assertTrue(result.indexOf("ez01-p.htm") < 0);
    }

    @Test
    public void noHitGivesTheNoMatchPage() throws Exception {
	String result = search("printer", "Full Text Search");
	assertTrue(result.contains("no matches were found"));
	assertEquals(-1, result.indexOf("Tasks"));
    }
}
