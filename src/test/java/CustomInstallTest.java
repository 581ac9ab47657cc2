/*
 * Tests the custom install flow through pages that PagesBase's browser loads. Each test loads a
 * product page, takes the Options applet from options.html and drives one wizard page the way a
 * user would: it sets checkboxes and text fields, sends the matching ACTION_EVENTs and presses
 * wizard buttons. It then checks the files written into the install directory, mostly the
 * profile's tab-separated lines. Where a choice must be refused, the test wraps the action in
 * modal, requires a non-null result and then checks that the choice was undone. Helpers find and
 * toggle product checkboxes and set up a small disk or a server with clients.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Event;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.Enumeration;

import org.junit.Test;

/**
 * The custom install: the options page's three wizards, review and install, and the net install's
 * Save Profile, as the pages join them.
 */
public class CustomInstallTest extends PagesBase {

    /**
     * Every test calls loaded before this; options.html is opened first so the browser's current
     * page holds the Options applet being fetched.
     */
    Options options() throws Exception {
	open("options.html");
	return (Options) browser.getApplet("Options.class");
    }

    /**
     * Searches the page's product checkbox list by product name and returns null if no checkbox
     * matches, so a misspelt name fails later in click or getState.
     */
    static ProdCheckbox box(SolsticeConfTaskPage page, String product) {
	for (Enumeration e = page.sec2.prodCheckBoxList.elements(); e.hasMoreElements();) {
	    ProdCheckbox b = (ProdCheckbox) e.nextElement();
	    if (b.prod.getName().equals(product))
		return b;
	}
	return null;
    }

    static void click(final SolsticeConfTaskPage page, ProdCheckbox b, boolean state) {
	// Sets the state before sending the event, so the page finds the checkbox already in its new
	// state, as after a real click; the event argument carries the same boolean.
	b.setState(state);
	page.handleEvent(new Event(b, Event.ACTION_EVENT, Boolean.valueOf(state)));
    }

    @Test
    public void softwareFinishWritesProductsAndCluster() throws Exception {
	loaded("Server Products");
	Options options = options();
	options.showSolsticeFrame();
	SolsticeConfTaskPage page = options.solstice;
	click(page, box(page, "Backup Tool"), true);
	click(page, box(page, "Web Server"), false);
	// Developer Tools needs the Entire Distribution: the cluster is upgraded.
	click(page, box(page, "Developer Tools"), true);
	// The box is still checked after the cluster upgrade, so the choice was accepted, not refused.
	assertTrue(box(page, "Developer Tools").getState());
	// FINISH writes a pd.* file per product. Checked products get non-empty files; unchecked Web
	// Server must have length 0, which File.length also returns when the file does not exist.
	page.buttonPress(GenieTaskPage.FINISH);
	assertTrue(new File(install, "pd.backup").length() > 0);
	assertTrue(new File(install, "pd.devtools").length() > 0);
	assertEquals(0, new File(install, "pd.webserver").length());
	assertTrue(read("profile").contains("cluster\tSUNWCall"));
    }

    /** A machine with one small disk. */
    void smallDisk() throws Exception {
	// Both files the machine description is read from get the same single disk line, so the size
	// checks below see only c0t0d0.
	java.nio.file.Files.write(new File(install, "getdisk.out").toPath(), "c0t0d0 700\n".getBytes());
	java.nio.file.Files.write(new File(install, "diskinfo").toPath(), "c0t0d0 700\n".getBytes());
    }

    @Test
    public void productThatDoesNotFitIsRefused() throws Exception {
	smallDisk();
	loaded("Server Products");
	Options options = options();
	options.showSolsticeFrame();
	final SolsticeConfTaskPage page = options.solstice;
	// The refused click must come back non-null from modal; afterwards the box is unchecked and
	// the profile still holds cluster SUNWCprog.
	assertTrue(modal(new Runnable() {
	    public void run() {
		click(page, box(page, "Developer Tools"), true);
	    }
	}) != null);
	assertFalse(box(page, "Developer Tools").getState());
	assertTrue(read("profile").contains("cluster\tSUNWCprog"));
    }

    @Test
    public void softwareGroupThatDoesNotFitIsRefused() throws Exception {
	smallDisk();
	loaded("Server Products");
	Options options = options();
	options.showConfFrame();
	final SolarisConfTaskPage page = options.solaris;
	final java.awt.Checkbox entire = findCheckbox(page, "Entire Solaris Software Group");
	assertTrue(modal(new Runnable() {
	    public void run() {
		// Selects the radio button in its group before sending its event, as click does for
		// checkboxes.
		page.sec1.cbgroup.setCurrent(entire);
		page.handleEvent(new Event(entire, Event.ACTION_EVENT, Boolean.TRUE));
	    }
	}) != null);
	// After the refusal, the group's selection is back on the Developer group and the dependency
	// object still reports SUNWCprog.
	assertEquals("Developer Solaris Software Group", page.sec1.cbgroup.getCurrent().getLabel().trim());
	assertEquals("SUNWCprog", page.dep.getOSCluster());
    }

    /** Steps through the Solaris wizard to the client section of a server. */
    SolarisConfTaskPage solarisToClients(Options options) throws Exception {
	// Order matters: each choice is made on the section that is showing, before the NEXT that
	// leaves it: the software group, then the German locale, then Yes in sec2, then the client
	// architecture.
	options.showConfFrame();
	SolarisConfTaskPage page = options.solaris;
	java.awt.Checkbox entire = findCheckbox(page, "Entire Solaris Software Group");
	page.sec1.cbgroup.setCurrent(entire);
	page.handleEvent(new Event(entire, Event.ACTION_EVENT, Boolean.TRUE));
	page.buttonPress(GenieTaskPage.NEXT);
	java.awt.Checkbox german = findCheckbox(page, "German");
	german.setState(true);
	page.handleEvent(new Event(german, Event.ACTION_EVENT, Boolean.TRUE));
	page.buttonPress(GenieTaskPage.NEXT);
	// Yes here is what the finished profile later reports as system_type server.
	page.sec2.cbgroup.setCurrent(findCheckbox(page.sec2.getDirectionsPanel(), "Yes"));
	page.buttonPress(GenieTaskPage.NEXT);
	// Only sun4u is checked, which gives client_arch sun4u; the page is returned still on the
	// client section for the caller to fill in.
	page.sec2_1.sun4u.setState(true);
	return page;
    }

    @Test
    public void solarisFinishWritesTheConfiguration() throws Exception {
	loaded("Server Products");
	SolarisConfTaskPage page = solarisToClients(options());
	// The numbers typed here reappear verbatim in the profile as num_clients 2, client_root 30 and
	// client_swap 32.
	page.sec2_1.numClients.setText("2");
	page.sec2_1.clientRoot.setText("30");
	page.sec2_1.clientSwap.setText("32");
	page.buttonPress(GenieTaskPage.NEXT);
	assertTrue(page.onLastPage());
	page.buttonPress(GenieTaskPage.FINISH);
	String profile = read("profile");
	String[] lines = {"cluster\tSUNWCall", "locale\tde", "system_type\tserver", "num_clients\t2",
			  "client_root\t30", "client_swap\t32", "client_arch\tsun4u"};
	// Each expected line is also the assertion message, so a failure names the missing line.
	for (int i = 0; i < lines.length; i++)
	    assertTrue(lines[i], profile.contains(lines[i]));
    }

    @Test
    public void clientsThatDoNotFitAreRefused() throws Exception {
	loaded("Server Products");
	final SolarisConfTaskPage page = solarisToClients(options());
	// 200 clients × (100 + 100) = 40,000, against 2 × (30 + 32) = 124 in the previous test; NEXT
	// must open a modal and stay off the last page.
	page.sec2_1.numClients.setText("200");
	page.sec2_1.clientRoot.setText("100");
	page.sec2_1.clientSwap.setText("100");
	assertTrue(modal(new Runnable() {
	    public void run() {
		page.buttonPress(GenieTaskPage.NEXT);
	    }
	}) != null);
	assertFalse(page.onLastPage());
    }

    @Test
    public void automaticLayoutFinishWritesFileSystems() throws Exception {
	loaded("Desktop Products");
	Options options = options();
	options.showDiskFrame();
	DiskConfTaskPage page = options.disk;
	// Automatic layout: a single NEXT reaches the last page.
	page.sec1.cbgroup.setCurrent(findCheckbox(page.sec1.getDirectionsPanel(), "Automatically?"));
	page.buttonPress(GenieTaskPage.NEXT);
	assertTrue(page.onLastPage());
	page.buttonPress(GenieTaskPage.FINISH);
	String profile = read("profile");
	// The automatic path writes explicit partitioning, a root slice on c0t0d0s0 and a swap entry,
	// but leaves fsState false, unlike the manual path below.
	assertTrue(profile.contains("partitioning\texplicit"));
	assertTrue(profile.contains("filesys\tc0t0d0s0\t"));
	assertTrue(profile.contains("\tswap\n"));
	assertFalse(KnowledgeApplet.fsState());
    }

    @Test
    public void manualLayoutFinishWritesTheChosenFileSystems() throws Exception {
	loaded("Desktop Products");
	Options options = options();
	options.showDiskFrame();
	DiskConfTaskPage page = options.disk;
	// Manual path: two NEXTs reach the file system choice in sec3, where /var is added, and a
	// third NEXT reaches the last page.
	page.sec1.cbgroup.setCurrent(findCheckbox(page.sec1.getDirectionsPanel(), "Manually?"));
	page.buttonPress(GenieTaskPage.NEXT);
	page.buttonPress(GenieTaskPage.NEXT);
	java.awt.Checkbox var = findCheckbox(page.sec3.getDirectionsPanel(), "/var");
	var.setState(true);
	page.buttonPress(GenieTaskPage.NEXT);
	assertTrue(page.onLastPage());
	// Modify..., within the wizard's own frame, opens the disk of the selected row (/).
	final Button modify = page.sec5.dcp.modButton;
	// Polls until the button is on screen, then waits for one empty event-queue round so layout is
	// done before positions are read.
	while (!modify.isShowing())
	    Thread.sleep(10);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
	    }
	});
	Rectangle frame = options.diskFrame.getBounds();
	Point at = modify.getLocationOnScreen();
	// The button's bottom-left corner must lie inside the wizard frame's bounds, so it is laid out
	// within the visible window.
	assertTrue(frame.contains(at.x, at.y + modify.getHeight()));
	// A real mouse click through Robot, not a synthetic event, so this test needs a display and
	// checks the actual hit-testing.
	Robot robot = new Robot();
	robot.mouseMove(at.x + modify.getWidth() / 2, at.y + modify.getHeight() / 2);
	robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
	robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	// Waits up to 100 × 100 ms = 10 s for DiskConfPanel to register the frame the click opened.
	for (int i = 0; i < 100 && DiskConfPanel.diskFrames.isEmpty(); i++)
	    Thread.sleep(100);
	assertTrue(((Frame) DiskConfPanel.diskFrames.elementAt(0)).getTitle().startsWith("Disk c0t0d0"));
	page.buttonPress(GenieTaskPage.FINISH);
	String profile = read("profile");
	// Manual layout sets fsState true, adds /var as its own file system and writes a usedisk line
	// for c0t0d0.
	assertTrue(KnowledgeApplet.fsState());
	assertTrue(profile.contains("\t/var\n"));
	assertTrue(profile.contains("usedisk\tc0t0d0"));
    }

    @Test
    public void reviewAndInstallNow() throws Exception {
	loaded("Server Products");
	Options options = options();
	// Sends the install button's action with its label as argument, then drains the event queue so
	// the page change has happened before the browser's page is read.
	options.handleEvent(new Event(options.installButton, Event.ACTION_EVENT,
				      options.installButton.getLabel()));
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
	    }
	});
	assertTrue(browser.page.toString().endsWith("/customInstallConfirm.html"));
	CustomInstallConfirm confirm =
	    (CustomInstallConfirm) browser.getApplet("CustomInstallConfirm.class");
	// Continue on the confirm page writes filesys lines into the profile and leaves do-install and
	// quit markers in the install directory.
	confirm.handleEvent(new Event(confirm.continueButton, Event.ACTION_EVENT,
				      confirm.continueButton.getLabel()));
	assertTrue(read("profile").contains("filesys\t"));
	assertTrue(new File(install, "do-install").exists());
	assertTrue(new File(install, "quit").exists());
    }

    @Test
    public void installIsRefusedWhileAWizardIsOpen() throws Exception {
	loaded("Server Products");
	final Options options = options();
	options.showSolsticeFrame();
	// While the Solstice wizard is open, install must open a modal and leave the browser on
	// options.html.
	assertTrue(modal(new Runnable() {
	    public void run() {
		options.handleEvent(new Event(options.installButton, Event.ACTION_EVENT,
					      options.installButton.getLabel()));
	    }
	}) != null);
	assertTrue(browser.page.toString().endsWith("/options.html"));
    }

    @Test
    public void netInstallSavesTheProfileDirectory() throws Exception {
	// These files are written before the page loads; after loading, getNetInstallState is true and
	// the install button reads Save Profile...
	new File(install, "mountDir.out").createNewFile();
	new File(install, "estar.out").createNewFile();
	java.nio.file.Files.write(new File(install, "passwd.out").toPath(), "abJvB1DA0o7V.\n".getBytes());
	loaded("Server Products");
	assertTrue(KnowledgeApplet.getNetInstallState());
	Options options = options();
	assertEquals("Save Profile...", options.installButton.getLabel().trim());
	options.showProfFrame();
	CreateProfileTaskPage page = options.profile;
	// Chooses the path option and names a directory under the install dir; NEXT and then FINISH
	// save into it.
	page.taskSection2.cbgroup.setCurrent(page.taskSection2.pathCheckBox);
	File dir = new File(install, "jumpstart");
	page.taskSection2.profilePathField.setText(dir.getPath());
	page.buttonPress(GenieTaskPage.NEXT);
	page.buttonPress(GenieTaskPage.FINISH);
	// Each listed file must exist in the saved directory, including estar.out and passwd.out,
	// which were written above; the saved profile must hold cluster SUNWCprog.
	String[] files = {"profile", "pd.webserver", "bbi_begin", "bbi_finish", "rules.ok",
			  "estar.out", "passwd.out", "profileDone"};
	for (int i = 0; i < files.length; i++)
	    assertTrue(files[i], new File(dir, files[i]).exists());
	assertTrue(new String(java.nio.file.Files.readAllBytes(new File(dir, "profile").toPath()))
		   .contains("cluster\tSUNWCprog"));
    }

    @Test
    public void pfinstallOutputIsParsedIntoFileSystems() throws Exception {
	loaded("Desktop Products");
	// Three filesys lines over two disks; getDiskList gives the distinct disks as [c0t0d0,
	// c0t1d0].
	java.nio.file.Files.write(new File(install, "layout").toPath(),
	    ("install_type\tinitial_install\npartitioning\texplicit\n"
	     + "filesys\tc0t0d0s0\t200\t/\nfilesys\tc0t0d0s1\t64\tswap\n"
	     + "filesys\tc0t1d0s0\t300\t/opt\n").getBytes());
	PFInstall pf = new PFInstall("$INSTALL_DIR/layout");
	assertTrue(pf.successful());
	assertEquals("[c0t0d0, c0t1d0]", pf.getDiskList().toString());
	ProfileFile profile = new ProfileFile("$INSTALL_DIR/layout");
	// parsePfinstall fills the ProfileFile's partition list; each entry is flattened to "slice
	// size name;" so that contains matches whole entries.
	pf.parsePfinstall(profile);
	java.util.Vector parts = profile.getPartitionList();
	String found = "";
	for (int i = 0; i < parts.size(); i++) {
	    PartitionInfo p = (PartitionInfo) parts.elementAt(i);
	    found += p.getSlice() + " " + p.getSize() + " " + p.getName() + ";";
	}
	assertTrue(found, found.contains("c0t0d0s0 200 /;"));
	assertTrue(found, found.contains("c0t1d0s0 300 /opt;"));

	// A single 3000 /opt slice on c0t1d0 must make the result unsuccessful, where 300 passed
	// above.
	java.nio.file.Files.write(new File(install, "layout").toPath(),
	    "filesys\tc0t1d0s0\t3000\t/opt\n".getBytes());
	assertFalse(new PFInstall("$INSTALL_DIR/layout").successful());
    }
}
