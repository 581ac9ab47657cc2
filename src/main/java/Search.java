/*
 * Scans the subdirectories of a directory for page files, takes a title from each page and records
 * pages whose title, or whose text after the title, contains a keyword, then writes an HTML
 * results page. All the work runs in the constructor: the scan fills parallel vectors for names
 * ending "-p.htm" and "-r.htm", and the print helpers then write the header, grouped entries and
 * footer to the stream opened on outfile. An IOException anywhere stops the work and is only
 * printed.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Vector;

public class Search {
    /**
     * Each file vector stays index-aligned with its title vector because updateTwoVector adds to
     * both or to neither.
     */
    Vector pfiles = new Vector();
    Vector ptitle = new Vector();
    Vector rfiles = new Vector();
    Vector rtitle = new Vector();
    String path;
    DataOutputStream out;
    static MessageCatalog msgCatalog = null;

    public Search(String dirpath, String keyword, String searchtype, String outfile) {
	msgCatalog = new MessageCatalog("resources.GenieData");
	path = new StringBuffer(String.valueOf(dirpath)).append("/").toString();

        String htmlHeader = msgCatalog.getMessage("<HTML><HEAD><TITLE>Search Results</TITLE></HEAD><BODY BGCOLOR=\"#FFFFFF\"><H1><CENTER><font color=#AA6677>Search Results</font></CENTER></H1><HR>");
        String htmlNoHit = msgCatalog.getMessage("<P><CENTER><H2>Sorry, no matches were found for your search query. </H2></CENTER><P>");

        String htmlP = msgCatalog.getMessage("<H2><font color=#AA6677>Tasks</font></H2>");
        String htmlR = msgCatalog.getMessage("<H2><font color=#AA6677>Reference</font></H2>");
	String htmlFooter = "</BODY></HTML>";

	String matched;
	boolean done = true;
	boolean h1 = false;
	String title = null;

	try {
		File f = new File(path);
		DirWithFilter dirfilter = new DirWithFilter();
		String [] dirname = f.list(dirfilter);

		// f.list returns null when the path is not a readable directory; then nothing is scanned
		// and a no-match page is written.
		for (int i = 0; dirname != null && i < dirname.length; i++) {
			f = new File(new StringBuffer(path).append(dirname[i]).toString());
			boolean isdir = f.isDirectory();
			if (isdir) {
				WithFilter filter = new WithFilter();
				String [] a = f.list(filter);
				if (a != null) {
					for (int jj = 0; jj < a.length; jj++) {
						matched = a[jj];
						String filepath = new StringBuffer(path).append(dirname[i]).append("/").append(matched).toString();
						done = true;
						h1 = false;
						title = null;
       						FileInputStream fis = new FileInputStream(filepath);
						try {
        					DataInputStream dis = new DataInputStream(fis);
						MyTokenizer tkz = new MyTokenizer(new InputStreamReader(dis));
       			 			// Characters 32 to 126 and newline are word characters and '<' and '>'
       			 			// are ordinary, so the text between two tags comes back as one word
       			 			// token, spaces included; "<h1>Install Guide</h1>" gives '<', "h1",
       			 			// '>', "Install Guide", '<', "/h1", '>'.
       			 			tkz.wordChars(32, 126);
       			 			tkz.wordChars(10, 10);
       			 			tkz.ordinaryChar('<');
       			 			tkz.ordinaryChar('>');
        					tkz.eolIsSignificant(false);
						// the first word before the closing </h1> tag is taken as the page title
						while (done) {
        						switch(tkz.nextToken()) {
               		 					case StreamTokenizer.TT_EOF:
                 							done = false;
									break;
               		 					case StreamTokenizer.TT_WORD:
									// Until </h1> is seen every word token overwrites title, so
									// title ends up as the last word token before that tag,
									// "Install Guide" in the example above.
									if (!h1) {
										title = tkz.sval;
									}
                                               					else {
											// A title search decides on the first word token after
											// </h1> and stops reading the file whether or not the
											// title matched.
											if (searchtype.equals(msgCatalog.getMessage("Title Search"))) {
												if (title != null && wordMatches(title, keyword)) {
													updateTwoVector(title, new StringBuffer(dirname[i]).append("/").append(matched).toString());
												}
												done = false;
											}
										}
									if ((tkz.sval != null) && (searchtype.equals(msgCatalog.getMessage("Full Text Search")))) {
										if (wordMatches(tkz.sval, keyword)) {
											// Full text search counts only words after </h1>, so a
											// keyword found only in the title is no hit; the first
											// matching word records the page and ends its scan.
											if (h1) {
												updateTwoVector(title, new StringBuffer(dirname[i]).append("/").append(matched).toString());
												done = false;
											}
										}
									}
                                               				break;
               		 					default:
									char couldbe = (char) tkz.ttype; 
									if (couldbe == '<') {
                                               							tkz.nextToken();
												// Only a tag whose text is exactly "/h1" sets the
												// flag; "</H1>" or "</h1 >" is handled like any
												// other tag, with its tokens skipped up to '>'.
												if (tkz.ttype == StreamTokenizer.TT_WORD && tkz.sval.equals("/h1")) {
													h1 = true;
												}
												else {
									do {
										tkz.nextToken();
									} while ((tkz.ttype != '>') && (tkz.ttype != tkz.TT_EOF));
									// Pushing back the end-of-file token lets the outer switch
									// read it again and end the loop.
									if (tkz.ttype == tkz.TT_EOF) {
										tkz.pushBack();
									}
												}
									}
                                               				break;
								}
							}
						} finally {
						fis.close();
						}
					}
				}
			}
		}

		out = new DataOutputStream(new FileOutputStream(outfile));
		printHtml(htmlHeader);

		if (pfiles.isEmpty() && rfiles.isEmpty()) {
			printHtml(htmlNoHit);
		}

		else {
			printHtml(htmlP);
			// Entries from one directory are contiguous because each directory is scanned fully
			// before the next, so a heading is printed for the first entry and whenever the
			// directory part differs from the previous entry.
			for (int l = 0; l < pfiles.size(); l++) {
				if (l == 0) {
					printH(mapNames(getDir((String) pfiles.elementAt(0))));
				}	
				else {
					if (differ((String) pfiles.elementAt(l), (String) pfiles.elementAt(l-1))) {
						printH(mapNames(getDir((String) pfiles.elementAt(l))));	
					}
				}
				printBody("bulP.gif", (String) pfiles.elementAt(l), (String) ptitle.elementAt(l));
			}
			printHtml(htmlR);
			for (int l = 0; l < rfiles.size(); l++) {
				if (l == 0) {
					printH(mapNames(getDir((String) rfiles.elementAt(0))));
				}	
				else {
					if (differ((String) rfiles.elementAt(l), (String) rfiles.elementAt(l-1))) {
						printH(mapNames(getDir((String) rfiles.elementAt(l))));	
					}
				}
				printBody("bulP.gif", (String) rfiles.elementAt(l), (String) rtitle.elementAt(l));
			}
		printHtml(htmlFooter);
		}

		out.close();
        } catch (IOException e) {
                System.err.println(e);
        }
    } 

    private void updateTwoVector(String title, String filename) {
	if (title != null) {
			// Names ending in neither suffix, and any null title, are dropped.
			if (filename.endsWith("-r.htm")) {
				rfiles.addElement(filename);
				rtitle.addElement(title);
			}

			else {
				if (filename.endsWith("-p.htm")) {
					pfiles.addElement(filename);
					ptitle.addElement(title);
				}
			}
        }
    }

    public boolean wordMatches(String line, String token) {
        // Case-insensitive substring test: wordMatches("Install Guide", "guide") is true, and an
        // empty token matches every line.
        if (line.toLowerCase().indexOf(token.toLowerCase()) > -1) { 
                return true;
        }
        return false;
    }

    public String getDir(String filenamefull) {
	// Returns the part before the last '/', so "ezinst/a-p.htm" gives "ezinst"; every name the
	// constructor records contains '/'.
	return filenamefull.substring(0, filenamefull.lastIndexOf("/"));
    }

    public boolean differ(String s1, String s2) {
	if (!(getDir(s1)).equals(getDir(s2))) {
		return true;
	}
	return false;
    }

    public String mapNames(String s) {
	// Known directory names map to catalog display names; any other name yields null.
	if (s.equals("ezinst")) {
		return msgCatalog.getMessage("Solaris Web Start");
	}
	else if (s.equals("UL001")) {
		return msgCatalog.getMessage("Sun Ultra 1");
	}
	else if (s.equals("Solaris")) {
		return msgCatalog.getMessage("Solaris Products");
	}
	else if (s.equals("UE6k")) {
		return msgCatalog.getMessage("Ultra Enterprise 6000");
	}
	else if (s.equals("UL002")) {
		return msgCatalog.getMessage("Sun Ultra 2");
	}
	else if (s.equals("solaris")) {
		return msgCatalog.getMessage("Solaris");
	}
	else if (s.equals("UE150")) {
		return msgCatalog.getMessage("Ultra Enterprise 150");
	}
	else if (s.equals("bundled")) {
		return msgCatalog.getMessage("Co-Packaged Software");
	}
	else if (s.equals("UE3K")) {
		return msgCatalog.getMessage("Ultra Enterprise 3000");
	}
	else {
		return null;
	}
    }

    public void printHtml(String input) {
	try {
		// writeBytes keeps only the low byte of each char, and any write failure is ignored.
		out.writeBytes(new StringBuffer(String.valueOf(input)).append("\n").toString());
	} catch (Exception e) {
	}
    }

    public void printH(String h) {
        try {
		String o = new StringBuffer("<H3>").append(h).append("</font></H3>").append("\n").toString();
                out.writeBytes(o);
        } catch (Exception e) {
        }
    }

    public void printBody(String bu, String tit, String lin) {
        String filelin;
	String href = "../";
        try {
		// The second argument becomes the link target and the third the link text: ("bulP.gif",
		// "ezinst/a-p.htm", "Install Guide") writes an image "../bulP.gif" and a link to
		// "../ezinst/a-p.htm" showing "Install Guide" in the VIEW frame.
		filelin = new StringBuffer("<IMG SRC=\"../").append(bu).append("\" width=15 height=15><A HREF=").append(href).append(tit).append(" TARGET=\"VIEW\">").append(lin).append("</A><BR></P>").toString();
		String o = new StringBuffer(filelin).append("\n").toString(); 
                out.writeBytes(o);
        } catch (Exception e) {
        }
    }
}
