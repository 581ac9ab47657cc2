import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;

/**
 * The pages in the browser stand-in, in local mode, on the sample install image and target
 * machine. pfinstall is the target-system stand-in, so these tests run inside stubs/target/run.
 */
public abstract class PagesBase {

    static final File ROOT = new File(System.getProperty("user.dir"));
    File install;
    Browser browser;

    @Before
    public void localMode() throws Exception {
	install = Files.createTempDirectory("install").toFile();
	String[] probes = {"eeprom.out", "getdisk.out", "memory.out", "uname.out",
			   "uname_platform.out", "diskinfo"};
	for (int i = 0; i < probes.length; i++)
	    Files.copy(new File(ROOT, "stubs/machine/" + probes[i]).toPath(), new File(install, probes[i]).toPath());
	FileClient.localtested = true;
	FileClient.local = true;
	FileClient.baseDir = new File(ROOT, "stubs/cd/Webstart").getPath();
	FileClient.installDir = install.getPath();
	FileClient.lang = "en";
	// Each test starts as a new browser would, with no shared install state loaded.
	String[] state = {"prodList", "profile", "diskinfo", "localeList", "fsinfo"};
	for (int i = 0; i < state.length; i++) {
	    java.lang.reflect.Field f = KnowledgeApplet.class.getDeclaredField(state[i]);
	    f.setAccessible(true);
	    f.set(null, null);
	}
	KnowledgeApplet.initialized = false;
	KnowledgeApplet.setSolarisState(false);
	KnowledgeApplet.setSolsticeState(false);
	KnowledgeApplet.setfsState(false);
	browser = new Browser("main");
    }

    @After
    public void close() throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		browser.unload();
		browser.frame.dispose();
	    }
	});
	for (Window w : Window.getWindows())
	    w.dispose();
	IntroButtons.introFrame = null;
    }

    void open(final String page) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		try {
		    browser.load(new URL("file://localhost" + ROOT + "/src/main/web/" + page));
		} catch (Exception e) {
		    throw new RuntimeException(e);
		}
	    }
	});
    }

    /** The state the pages share, loaded for a product box as the start page loads it. */
    void loaded(String box) throws Exception {
	open("start.html");
	KnowledgeApplet.setProductBox(box);
	KnowledgeApplet.loadInfo(null);
    }

    /** Runs an action that shows a modal dialog, and returns the dialog, closed, once shown. */
    java.awt.Dialog modal(Runnable action) throws Exception {
	Thread t = new Thread(action);
	t.start();
	for (int i = 0; i < 100; i++) {
	    Thread.sleep(100);
	    for (Window w : Window.getWindows())
		if (w instanceof java.awt.Dialog && ((java.awt.Dialog) w).isModal() && w.isVisible()) {
		    w.dispose();
		    t.join(5000);
		    return (java.awt.Dialog) w;
		}
	}
	return null;
    }

    static java.awt.Checkbox findCheckbox(java.awt.Container c, String label) {
	for (int i = 0; i < c.getComponentCount(); i++) {
	    java.awt.Component k = c.getComponent(i);
	    if (k instanceof java.awt.Checkbox && ((java.awt.Checkbox) k).getLabel().trim().equals(label))
		return (java.awt.Checkbox) k;
	    if (k instanceof java.awt.Container) {
		java.awt.Checkbox found = findCheckbox((java.awt.Container) k, label);
		if (found != null)
		    return found;
	    }
	}
	return null;
    }

    String read(String name) throws Exception {
	return new String(Files.readAllBytes(new File(install, name).toPath())).trim();
    }

}
