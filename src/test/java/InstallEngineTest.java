/*
 * Runs InstallEngine as a child process in text mode, through stubs/target/run, from the sample
 * image directory, and feeds the answers on standard input. Before each test, two pd.* product
 * files are generated in local mode into a fresh base/sparc directory. The target's state goes
 * into a fresh scratch directory passed as TARGET_SCRATCH. Tests vary the CD list, the
 * architecture and any leftover checkpoint, then check the exit code, the console output, the
 * installed pkginfo files and the install log under scratch.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/**
 * The install engine in text mode, run as its users run it: through the target-system stand-in
 * (stubs/target/run) from the sample image's directory, on pd.* files made the way the pages make
 * them and the sample image's CDs.
 */
public class InstallEngineTest {

    /**
     * Paths resolve from the working directory, so the tests must run from the project root.
     */
    static final File ROOT = new File(System.getProperty("user.dir"));
    static final File IMAGE = new File(ROOT, "stubs/cd/Webstart");
    static final File CDS = new File(ROOT, "stubs/cd/image");
    File base, scratch;
    /**
     * A colon-separated list of CD directories passed as TARGET_CDROMS; tests reassign it before
     * calling run.
     */
    String cdroms = CDS + "/Desktop_Products:" + CDS + "/Server_Products";
    String arch = "sun4u";
    String output;

    /** The pages write the chosen products' pd.* files into the install dir, base/<arch>. */
    @Before
    public void products() throws Exception {
	base = Files.createTempDirectory("webstart").toFile();
	scratch = Files.createTempDirectory("target").toFile();
	File sparc = new File(base, "sparc");
	sparc.mkdir();
	// The machine probe outputs are copied into base/sparc next to the pd files.
	String[] probes = {"eeprom.out", "cdrom.out"};
	for (int i = 0; i < probes.length; i++)
	    Files.copy(new File(ROOT, "stubs/machine/" + probes[i]).toPath(),
		       new File(sparc, probes[i]).toPath());
	// Local mode with the image as baseDir and base/sparc as installDir, so each Product
	// constructed below writes its pd file there for sparc and locale C.
	FileClient.localtested = true;
	FileClient.local = true;
	FileClient.baseDir = IMAGE.getPath();
	FileClient.installDir = sparc.getPath();
	new Product(IMAGE + "/products/pd.office", true, "sparc", new String[] {"C"}, null);
	new Product(IMAGE + "/products/pd.backup", true, "sparc", new String[] {"C"}, null);
    }

    int run(String answers, String... args) throws Exception {
	// The command is the run script, then java with this JVM's class path, then the caller's
	// arguments, so JVM options such as -Duser.name can come before the class name.
	Vector cmd = new Vector(Arrays.asList(new String[] {
	    new File(ROOT, "stubs/target/run").getPath(), "java", "-cp",
	    System.getProperty("java.class.path")}));
	cmd.addAll(Arrays.asList(args));
	// stderr is merged so that output holds everything the engine printed.
	ProcessBuilder pb = new ProcessBuilder(cmd).directory(IMAGE).redirectErrorStream(true);
	pb.environment().put("TARGET_SCRATCH", scratch.getPath());
	pb.environment().put("TARGET_CDROMS", cdroms);
	pb.environment().put("TARGET_ARCH", arch);
	Process p = pb.start();
	OutputStream in = p.getOutputStream();
	// All answers are written and stdin is closed before output is read, so a prompt beyond the
	// given answers reads end of input.
	in.write(answers.getBytes());
	in.close();
	// readAllBytes returns only once the child closes its output; the 120 s wait is checked after
	// that.
	output = new String(p.getInputStream().readAllBytes());
	assertTrue(p.waitFor(120, TimeUnit.SECONDS));
	return p.exitValue();
    }

    boolean installed(String pkg) {
	// A package counts as installed when its pkginfo exists under scratch/sadm/pkg.
	return new File(scratch, "sadm/pkg/" + pkg + "/pkginfo").exists();
    }

    String log() throws Exception {
	return new String(Files.readAllBytes(
	    new File(scratch, "sadm/system/logs/bundled_install_log").toPath()));
    }

    @Test
    public void twoProductsFromTwoCDs() throws Exception {
	// Both CDs are asked for, all three packages are installed, and tmp/reboot is left while no
	// mcd.cpr or S79mcd remains.
	assertEquals(0, run("\n\n\n", "InstallEngine", base.getPath(), "-cui"));
	assertTrue(output.contains("Please insert CD-ROM labeled 'Desktop Products CD'"));
	assertTrue(output.contains("Please insert CD-ROM labeled 'Server Products CD'"));
	assertTrue(installed("SMPLoff") && installed("SMPLofh") && installed("SMPLbak"));
	assertTrue(log().contains("Installation of <SMPLbak> was successful."));
	assertTrue(new File(scratch, "tmp/reboot").exists());
	assertFalse(new File(scratch, "tmp/mcd.cpr").exists());
	assertFalse(new File(scratch, "rc2.d/S79mcd").exists());
    }

    @Test
    public void skipLeavesTheProductOut() throws Exception {
	// Only the Server CD is listed; skip at the first prompt leaves Office out. The summary's two
	// spaces before product(s) are matched exactly.
	cdroms = CDS + "/Server_Products";
	assertEquals(0, run("skip\n\n\n", "InstallEngine", base.getPath(), "-cui"));
	assertFalse(installed("SMPLoff"));
	assertTrue(installed("SMPLbak"));
	assertTrue(output.contains("1  product(s) were skipped."));
	assertTrue(log().contains("Installing Office Suite was skipped."));
    }

    @Test
    public void failedPkgaddMarksTheProductFailed() throws Exception {
	File cd = Files.createTempDirectory("cd").toFile();
	// Copies Office onto a private CD and deletes SMPLofh's pkginfo so that its install fails; the
	// engine still exits 0, reports the failure and installs SMPLbak.
	new ProcessBuilder("cp", "-r", CDS + "/Desktop_Products/Office", cd.getPath())
	    .start().waitFor();
	new File(cd, "Office/SMPLofh/pkginfo").delete();
	cdroms = cd + ":" + CDS + "/Server_Products";
	assertEquals(0, run("\n\n\n\n", "InstallEngine", base.getPath(), "-cui"));
	assertTrue(output.contains("could not install 'SMPLofh'"));
	assertTrue(output.contains("1  product(s) cannot be installed."));
	assertTrue(log().contains("Installation of <SMPLofh> failed."));
	assertTrue(installed("SMPLbak"));
    }

    @Test
    public void networkImageNeedsNoCD() throws Exception {
	// An empty CD list with -d pointing at the CD directory: no insert prompt is printed and one
	// answer is enough.
	cdroms = "";
	// A pd file that is not a product is left out.
	Files.write(new File(base, "sparc/pd.broken").toPath(), "PRODNAME=Broken\n".getBytes());
	assertEquals(0, run("\n", "InstallEngine", base.getPath(), "-d", CDS.getPath(), "-cui"));
	assertFalse(output.contains("Please insert CD-ROM"));
	assertTrue(installed("SMPLoff") && installed("SMPLbak"));
    }

    /** A run killed while it installed the Backup Tool leaves its checkpoint behind. */
    void interruptedInBackup() throws Exception {
	// Sets up a run stopped during Backup Tool: a checkpoint naming pd.backup, plus an SMPLbak
	// with a pkginfo and a partial marker.
	File tmp = new File(scratch, "tmp");
	tmp.mkdirs();
	Files.write(new File(tmp, "mcd.cpr").toPath(),
		    "CPR_CONFIG_FILE=pd.backup\nCPR_STATUS=5\n".getBytes());
	File partial = new File(scratch, "sadm/pkg/SMPLbak");
	partial.mkdirs();
	Files.write(new File(partial, "pkginfo").toPath(), "PKG=SMPLbak\n".getBytes());
	new File(partial, "partial").createNewFile();
	cdroms = CDS + "/Server_Products";
    }

    @Test
    public void resumeReinstallsTheInterruptedProduct() throws Exception {
	interruptedInBackup();
	// resume reinstalls only Backup Tool: the partial marker and the checkpoint are gone, and
	// Office stays uninstalled.
	assertEquals(0, run("resume\n\n\n", "InstallEngine", base.getPath(), "-cui"));
	assertTrue(output.contains("'Backup Tool' was partially installed"));
	assertTrue(installed("SMPLbak"));
	assertFalse(new File(scratch, "sadm/pkg/SMPLbak/partial").exists());
	assertFalse(installed("SMPLoff"));
	assertFalse(new File(scratch, "tmp/mcd.cpr").exists());
    }

    @Test
    public void quitAbandonsTheInterruptedInstall() throws Exception {
	interruptedInBackup();
	// quit removes the checkpoint and leaves tmp/reboot without installing anything.
	assertEquals(0, run("quit\n", "InstallEngine", base.getPath(), "-cui"));
	assertFalse(new File(scratch, "tmp/mcd.cpr").exists());
	assertTrue(new File(scratch, "tmp/reboot").exists());
	assertFalse(new File(scratch, "rc2.d/S79mcd").exists());
    }

    @Test
    public void usageRootArchitectureAndBaseDirErrors() throws Exception {
	// No arguments or an unknown option give UsageError, user.name nobody gives PermissionError, a
	// missing base dir gives FatalError, and TARGET_ARCH x86_64 gives UsageError again.
	assertEquals(InstallEngine.UsageError, run("", "InstallEngine"));
	assertEquals(InstallEngine.UsageError, run("", "InstallEngine", base.getPath(), "-x"));
	assertEquals(InstallEngine.PermissionError,
		     run("", "-Duser.name=nobody", "InstallEngine", base.getPath(), "-cui"));
	assertEquals(InstallEngine.FatalError,
		     run("", "InstallEngine", new File(base, "none").getPath(), "-cui"));
	arch = "x86_64";
	assertEquals(InstallEngine.UsageError, run("", "InstallEngine", base.getPath(), "-cui"));
    }
}
