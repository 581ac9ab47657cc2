/*
 * Drives the installer's applet pages in the Browser window that PagesBase opens, and checks the
 * files they leave in the temporary install directory. The wizard tests move through the intro
 * wizard's sections with buttonPress. The other tests open one page and hand its button's action
 * event straight to the applet, then look for markers such as quit, do-install, profile and the
 * pd.* files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Event;
import java.awt.Window;
import java.io.File;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

public class PagesTest extends PagesBase {

    /**
     * Opens the start page, shows the intro frame through its IntroButtons applet and returns the
     * wizard page that frame holds; the tests then change sections only through buttonPress.
     */
    IntroConfTaskPage wizard() throws Exception {
	open("start.html");
	IntroButtons buttons = (IntroButtons) browser.getApplet("IntroButtons.class");
	buttons.showIntroFrame();
	return buttons.introPage;
    }

    @Test
    public void wizardFinishWritesTheChoices() throws Exception {
	IntroConfTaskPage page = wizard();
	// The second product box of the sample image.
	page.sec1.cbgroup.setCurrent(findCheckbox(page, "Desktop Products"));
	page.buttonPress(GenieTaskPage.NEXT);
	page.sec2.passwdField.setText("s3cret");
	page.sec2.passwdField2.setText("s3cret");
	// Two more NEXT presses lead to the summary, which is checked before FINISH writes the files.
	page.buttonPress(GenieTaskPage.NEXT);
	page.buttonPress(GenieTaskPage.NEXT);
	assertTrue(page.IsSummaryPage(page.getCurrentSection()));
	page.buttonPress(GenieTaskPage.FINISH);

	String crypt = read("passwd.out");
	// passwd.out holds a crypt hash whose first two characters are its salt, so hashing the same
	// password with that salt must give the file's text back.
	assertEquals(crypt, UnixCrypt.crypt("s3cret", crypt.substring(0, 2)));
	assertEquals("yes no", read("estar.out"));
	assertEquals("Desktop Products", read("introDone"));
	assertTrue(read("profile").contains("cluster\tSUNWCuser"));
	assertTrue(new File(install, "pd.office").length() > 0);
	assertTrue(new File(install, "pd.backup").length() > 0);
    }

    @Test
    public void mismatchedPasswordIsRefused() throws Exception {
	final IntroConfTaskPage page = wizard();
	page.buttonPress(GenieTaskPage.NEXT);
	assertTrue(page.IsPasswordPage(page.getCurrentSection()));
	page.sec2.passwdField.setText("one");
	page.sec2.passwdField2.setText("two");
	// NEXT runs on its own thread so that this thread stays free to find and close the refusal
	// dialog; the loop looks for the dialog up to 100 times, 100 ms apart.
	Thread next = new Thread() {
	    public void run() {
		page.buttonPress(GenieTaskPage.NEXT);
	    }
	};
	next.start();
	MessageDialog refusal = null;
	for (int i = 0; i < 100 && refusal == null; i++) {
	    Thread.sleep(100);
	    for (Window w : Window.getWindows())
		if (w instanceof MessageDialog && w.isVisible())
		    refusal = (MessageDialog) w;
	}
	assertTrue(refusal != null);
	refusal.dispose();
	next.join(5000);
	assertTrue(page.IsPasswordPage(page.getCurrentSection()));
	assertEquals("", page.sec2.passwdField.getText());
	assertTrue(!new File(install, "passwd.out").exists());
    }

    @Test
    public void defaultInstallWritesProfileAndMarkers() throws Exception {
	// As the start page does when the initial selections were made before.
	open("start.html");
	KnowledgeApplet.setProductBox("Server Products");
	KnowledgeApplet.loadInfo(null);
	open("easyInstall.html");
	EasyInstallConfirm confirm = (EasyInstallConfirm) browser.getApplet("EasyInstallConfirm.class");
	confirm.handleEvent(new Event(confirm.continueButton, Event.ACTION_EVENT,
				      confirm.continueButton.getLabel()));
	assertTrue(read("profile").contains("filesys\t"));
	assertTrue(new File(install, "pd.webserver").length() > 0);
	assertTrue(new File(install, "do-install").exists());
	assertTrue(new File(install, "quit").exists());
    }

    @Test
    public void loaderLoadsTheStateAndForwards() throws Exception {
	open("start.html");
	KnowledgeApplet.setProductBox("Server Products");
	open("install.html");
	// Waiting for an empty task lets the page change that install.html asks for run first, because
	// Browser.showDocument queues each load on the event thread.
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
	    }
	});
	assertTrue(KnowledgeApplet.initialized);
	assertTrue(browser.page.toString().endsWith("/home.html"));
	assertTrue(browser.getApplet("Home.class") != null);
    }

    @Test
    public void exitWritesTheQuitMarker() throws Exception {
	open("exit.html");
	ExitButtons exit = (ExitButtons) browser.getApplet("ExitButtons.class");
	exit.handleEvent(new Event(exit.exitButton, Event.ACTION_EVENT, exit.exitButton.getLabel()));
	assertTrue(new File(install, "quit").exists());
    }
}
