/*
 * Tests FileClient in remote mode against FileServerApp, started as a separate JVM on a free port.
 * The server runs for the whole class with temporary base and install directories, which the
 * checks tie to $BASE_DIR and $INSTALL_DIR in request paths. Before each test, FileClient's static
 * flags are reset to remote mode, because one test switches local mode on and off. Results are
 * checked by reading the files straight from disk, or for the raw protocol from the socket. Two
 * tests start extra servers on port 8080 and expect them to exit by themselves.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives a real FileServerApp, started as its own program, through FileClient in remote mode.
 */
public class FileServerTest {

    /**
     * Set once in start and shared by every test; the server process outlives each test.
     */
    static File base, install;
    static int port;
    static Process server;

    static File dir(String prefix) throws IOException {
	return Files.createTempDirectory(prefix).toFile();
    }

    static void write(File f, String text) throws IOException {
	f.getParentFile().mkdirs();
	FileWriter w = new FileWriter(f);
	w.write(text);
	w.close();
    }

    /** Starts FileServerApp and waits until it answers. */
    static Process startServer(int port) throws Exception {
	// Runs the server on this test's own class path with base, install, locale en and port as
	// arguments; inheritIO sends its output to the test console.
	Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				       "FileServerApp", base.getPath(), install.getPath(), "en",
				       String.valueOf(port)).inheritIO().start();
	// Tries a plain connect up to 100 times at 100 ms, about 10 s, and returns on the first
	// success; each probe socket is closed at once.
	for (int i = 0; i < 100; i++) {
	    try {
		new Socket("127.0.0.1", port).close();
		return p;
	    } catch (IOException e) {
		Thread.sleep(100);
	    }
	}
	throw new IOException("file server did not start");
    }

    @BeforeClass
    public static void start() throws Exception {
	base = dir("base");
	install = dir("install");
	// Binding port 0 lets the OS pick a free port, which is released again for the server to take.
	ServerSocket ss = new ServerSocket(0);
	port = ss.getLocalPort();
	ss.close();
	server = startServer(port);
    }

    @AfterClass
    public static void stop() {
	// Only the class's server is destroyed here; the 8080 servers are expected to exit in their
	// own tests.
	server.destroy();
    }

    @Before
    public void remote() {
	// These flags are static and shared by all FileClient instances, so each test starts from
	// remote mode against the loopback server.
	Config.server = "127.0.0.1";
	FileClient.localtested = true;
	FileClient.local = false;
    }

    @Test
    public void readAndWriteKeepLinesStartingWithADot() throws Exception {
	FileClient fc = new FileClient(port);
	fc.writeOpen("$INSTALL_DIR/profile");
	fc.writeLine("install_type initial_install");
	// A line starting with a dot must survive both ways, and on disk each written line ends with a
	// newline.
	fc.writeLine(".hidden line");
	fc.writeClose();
	fc.readOpen("$INSTALL_DIR/profile");
	assertEquals("install_type initial_install", fc.readLine());
	assertEquals(".hidden line", fc.readLine());
	// readLine returns null at end of file.
	assertNull(fc.readLine());
	fc.readClose();
	fc.close();
	assertEquals("install_type initial_install\n.hidden line\n",
		     new String(Files.readAllBytes(new File(install, "profile").toPath())));
    }

    @Test(timeout = 20000)
    public void productTravelsThroughOutstreamAndInstream() throws Exception {
	write(new File(base, "products/pd.tools"),
	      "PRODNAME=Sample Tools\nPKGS=SMPLtool SMPLdoc\n");
	// The product is read from its definition in local mode, as the pages do.
	FileClient.local = true;
	FileClient.baseDir = base.getPath();
	FileClient.installDir = install.getPath();
	Product p = new Product(base.getPath() + "/products/pd.tools", "sparc", new String[0], null);
	// Back to remote mode before the streams are opened through the server.
	FileClient.local = false;

	// A new FileClient for each transfer; the Product is serialized through the server into
	// install/pd.tools and read back with its name and packages intact.
	FileClient fc = new FileClient(port);
	OutputStream os = fc.getOutputStream("$INSTALL_DIR/pd.tools");
	ObjectOutputStream oos = new ObjectOutputStream(os);
	oos.writeObject(p);
	oos.flush();
	fc.closeOutputStream(os);

	fc = new FileClient(port);
	InputStream is = fc.getInputStream("$INSTALL_DIR/pd.tools");
	Product back = (Product) new ObjectInputStream(is).readObject();
	fc.closeInputStream(is);
	assertEquals("Sample Tools", back.getName());
	assertArrayEquals(new String[] {"SMPLtool", "SMPLdoc"}, back.getPkgs());
    }

    @Test
    public void lsExistsTouchMkdirRmAndLn() throws Exception {
	FileClient fc = new FileClient(port);
	fc.mkdir("$INSTALL_DIR/prof");
	fc.touch("$INSTALL_DIR/prof/introDone");
	fc.touch("$INSTALL_DIR/prof/.hidden");
	Vector names = fc.ls("$INSTALL_DIR/prof");
	// ls includes hidden names, so both files are counted: 2.
	assertEquals(2, names.size());
	assertTrue(names.contains("introDone") && names.contains(".hidden"));
	assertTrue(fc.doesExist("$INSTALL_DIR/prof/introDone"));
	fc.rm("$INSTALL_DIR/prof/introDone");
	assertFalse(fc.doesExist("$INSTALL_DIR/prof/introDone"));

	// rm on a $BASE_DIR path must leave the file in place, unlike the rm under $INSTALL_DIR above.
	write(new File(base, "keep"), "x\n");
	fc.rm("$BASE_DIR/keep");
	assertTrue(fc.doesExist("$BASE_DIR/keep"));
	// ln creates a symbolic link, here with a space in its name.
	fc.ln("$BASE_DIR/keep", "$INSTALL_DIR/prof/keep link");
	fc.close();
	assertTrue(Files.isSymbolicLink(new File(install, "prof/keep link").toPath()));
    }

    @Test
    public void failedWriteAndEStarQueryLeaveTheConnectionUsable() throws Exception {
	FileClient fc = new FileClient(port);
	// Writing into a missing directory fails only at writeClose, as a FileClientException whose
	// message starts with ERROR.
	fc.writeOpen("$INSTALL_DIR/no/such/dir/profile");
	fc.writeLine("install_type initial_install");
	try {
	    fc.writeClose();
	    fail("the server could not create the file");
	} catch (FileClientException e) {
	    assertTrue(e.getMessage().startsWith("ERROR"));
	}
	// No getEStar in the image: the root is not E-Star compliant.
	assertFalse(fc.isEStarCompliant());
	// The same connection still serves a request after the failure and the E-Star query, checked
	// by the file appearing on disk.
	fc.touch("$INSTALL_DIR/after");
	fc.close();
	assertTrue(new File(install, "after").exists());
    }

    @Test(timeout = 20000)
    public void cpCopiesAFileAndCprATree() throws Exception {
	write(new File(base, "data/profile"), "cluster SUNWCuser\n");
	// CRLF line ends and a missing final newline must be copied byte for byte.
	write(new File(base, "data/begin"), "#!/bin/sh\r\nexit 0");
	write(new File(base, "tree/sub/begin"), "#!/bin/sh\n");
	FileClient fc = new FileClient(port);
	fc.cp("$BASE_DIR/data/profile", "$INSTALL_DIR/profile.copy");
	fc.cp("$BASE_DIR/data/begin", "$INSTALL_DIR/begin.copy");
	fc.cpr("$BASE_DIR/tree", "$INSTALL_DIR/tree");
	// A profile directory the user named with a space in it.
	fc.cpr("$BASE_DIR/tree", "$INSTALL_DIR/saved profile");
	fc.close();
	assertEquals("cluster SUNWCuser\n",
		     new String(Files.readAllBytes(new File(install, "profile.copy").toPath())));
	assertEquals("#!/bin/sh\r\nexit 0",
		     new String(Files.readAllBytes(new File(install, "begin.copy").toPath())));
	assertEquals("#!/bin/sh\n",
		     new String(Files.readAllBytes(new File(install, "tree/sub/begin").toPath())));
	// cpr copies the whole subtree, also into a destination whose name contains a space.
	assertTrue(new File(install, "saved profile/sub/begin").exists());
    }

    @Test
    public void searchRunsOnTheServer() throws Exception {
	// The help pages go under help/en, matching the en locale the server was started with; search
	// writes its result page to the given path.
	SearchTest.samplePages(new File(base, "help/en"));
	File out = new File(dir("results"), "s1.htm");
	FileClient fc = new FileClient(port);
	fc.search("slices", "Full Text Search", out.getPath());
	fc.close();
	assertTrue(new String(Files.readAllBytes(out.toPath()))
		   .contains("<A HREF=../ezinst/ez01-p.htm TARGET=\"VIEW\">Laying Out 2.6 Disks</A>"));
    }

    @Test
    public void unknownRequestIsAnsweredWithError() throws Exception {
	// Raw protocol: the server greets with READY, and an unknown verb gets a one-line ERROR
	// Unknown Request reply.
	Socket s = new Socket("127.0.0.1", port);
	BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
	PrintWriter out = new PrintWriter(s.getOutputStream(), true);
	assertEquals("READY", in.readLine());
	out.print("FROB x\n");
	out.flush();
	assertEquals("ERROR Unknown Request", in.readLine());
	s.close();
    }

    @Test
    public void reallyQuitMarksDoneAndStopsTheServer() throws Exception {
	// Touching done through ReallyQuit must make the 8080 server exit with status 0, and the file
	// must appear in the install dir.
	Process p8080 = startServer(8080);
	ReallyQuit.touch(Config.installDir + "/done");
	assertEquals(0, p8080.waitFor());
	assertTrue(new File(install, "done").exists());
    }

    @Test
    public void fileServerKillEndsTheServer() throws Exception {
	// Requires that /tmp/.locations does not exist beforehand; localtested is cleared before
	// FileServerKill runs, which must end the 8080 server with status 0.
	assertFalse(new File("/tmp/.locations").exists());
	Process p8080 = startServer(8080);
	FileClient.localtested = false;
	FileServerKill.main(new String[0]);
	assertEquals(0, p8080.waitFor());
    }
}
