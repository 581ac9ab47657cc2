/*
 * Stand-in for the web browser that hosts the installer's applet pages (no applet host runs on
 * this JDK). It does the host's part only: it reads a page, creates the applets its <APPLET> tags
 * name from the classpath, gives each an AppletStub and an AppletContext, and runs init and
 * start. showDocument(url) replaces the page in the same window, showDocument(url, target) opens
 * or reuses the window of that name. All pages run in this one JVM and class loader, so they share
 * their statics as they did in the browser. A page without applets is shown as its text.
 *
 * Usage: java Browser <page URL> [install dir]
 * The start writes this JVM's pid to <install dir>/hotjava.pid (the install dir defaults to the
 * second line of /tmp/.locations), where the installer's KILLALL finds it.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Browser implements AppletContext {

    static Hashtable windows = new Hashtable();

    String name;
    Frame frame;
    Vector applets = new Vector();
    URL page;

    Browser(String name) {
	this.name = name;
	frame = new Frame(name);
	frame.setLayout(null);
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		close();
	    }
	});
	windows.put(name, this);
    }

    public static void main(String[] args) throws Exception {
	if (args.length < 1) {
	    System.err.println("usage: java Browser <page URL> [install dir]");
	    System.exit(1);
	}
	String installDir = args.length > 1 ? args[1] : locationsInstallDir();
	if (installDir != null) {
	    FileWriter w = new FileWriter(new File(installDir, "hotjava.pid"));
	    w.write(ProcessHandle.current().pid() + "\n");
	    w.close();
	}
	final URL url = new URL(args[0]);
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		new Browser("main").load(url);
	    }
	});
    }

    static String locationsInstallDir() throws IOException {
	File f = new File("/tmp/.locations");
	if (!f.exists())
	    return null;
	BufferedReader r = new BufferedReader(new java.io.FileReader(f));
	r.readLine();
	String dir = r.readLine();
	r.close();
	return dir;
    }

    /** Closing the main window ends the browser; another window only goes away. */
    void close() {
	unload();
	frame.dispose();
	windows.remove(name);
	if (name.equals("main"))
	    System.exit(0);
    }

    void unload() {
	for (int i = 0; i < applets.size(); i++) {
	    Applet a = (Applet) applets.elementAt(i);
	    a.stop();
	    a.destroy();
	}
	applets.removeAllElements();
	frame.removeAll();
    }

    static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>",
						  Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

    static Map attributes(String text) {
	Map m = new HashMap();
	Matcher a = ATTR.matcher(text);
	while (a.find()) {
	    String v = a.group(3) != null ? a.group(3) : a.group(4) != null ? a.group(4) : a.group(5);
	    m.put(a.group(1).toLowerCase(), v);
	}
	return m;
    }

    static String read(URL url) throws IOException {
	InputStream in = url.openStream();
	String text = new String(in.readAllBytes(), "ISO-8859-1");
	in.close();
	return text;
    }

    /** Shows the page at url in this window in place of the one before. */
    void load(URL url) {
	unload();
	page = url;
	frame.setTitle(name + ": " + url);
	String text;
	try {
	    text = read(url);
	} catch (IOException e) {
	    text = "Cannot open " + url + ": " + e;
	}
	Matcher m = APPLET.matcher(text);
	int y = frame.getInsets().top;
	int width = 300;
	while (m.find()) {
	    Map attrs = attributes(m.group(1));
	    final Map params = new HashMap();
	    Matcher p = PARAM.matcher(m.group(2));
	    while (p.find()) {
		Map pa = attributes(p.group(1));
		params.put(String.valueOf(pa.get("name")).toLowerCase(), pa.get("value"));
	    }
	    String code = (String) attrs.get("code");
	    int w = Integer.parseInt((String) attrs.get("width"));
	    int h = Integer.parseInt((String) attrs.get("height"));
	    Applet applet;
	    try {
		applet = (Applet) Class.forName(code.replaceAll("\\.class$", ""))
		    .getDeclaredConstructor().newInstance();
	    } catch (Exception e) {
		e.printStackTrace();
		continue;
	    }
	    applet.setName(attrs.get("name") != null ? (String) attrs.get("name") : code);
	    applet.setStub(new Stub(this, url, params));
	    applet.setBounds(frame.getInsets().left, y, w, h);
	    frame.add(applet);
	    applets.addElement(applet);
	    y += h;
	    width = Math.max(width, w);
	}
	if (applets.isEmpty()) {
	    TextArea area = new TextArea(text.replaceAll("<[^>]*>", ""), 30, 80);
	    area.setEditable(false);
	    frame.setLayout(new java.awt.BorderLayout());
	    frame.add("Center", area);
	    frame.add("South", links(url, text));
	    frame.pack();
	} else {
	    frame.setLayout(null);
	    frame.setSize(width + frame.getInsets().left + frame.getInsets().right,
			  y + frame.getInsets().bottom);
	}
	frame.setVisible(true);
	// Insets are known once the frame is shown; place the applets again below the title bar.
	int top = frame.getInsets().top;
	for (int i = 0; i < applets.size(); i++) {
	    Applet a = (Applet) applets.elementAt(i);
	    a.setLocation(frame.getInsets().left, top);
	    top += a.getHeight();
	}
	if (!applets.isEmpty())
	    frame.setSize(width + frame.getInsets().left + frame.getInsets().right,
			  top + frame.getInsets().bottom);
	for (int i = 0; i < applets.size(); i++)
	    ((Applet) applets.elementAt(i)).init();
	for (int i = 0; i < applets.size(); i++) {
	    Applet a = (Applet) applets.elementAt(i);
	    a.validate();
	    a.start();
	}
	frame.validate();
    }

    static final Pattern LINK = Pattern.compile("<a\\b([^>]*)>(.*?)</a>",
						Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** The page's links; a double click opens one in the window its TARGET names. */
    java.awt.List links(final URL base, String text) {
	final java.awt.List list = new java.awt.List(6);
	final Vector hrefs = new Vector();
	Matcher m = LINK.matcher(text);
	while (m.find()) {
	    Map attrs = attributes(m.group(1));
	    if (attrs.get("href") == null)
		continue;
	    list.add(m.group(2).replaceAll("<[^>]*>", "").trim());
	    hrefs.addElement(new String[] {(String) attrs.get("href"), (String) attrs.get("target")});
	}
	list.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		String[] link = (String[]) hrefs.elementAt(list.getSelectedIndex());
		try {
		    showDocument(new URL(base, link[0]), link[1]);
		} catch (IOException ex) {
		    showStatus(ex.toString());
		}
	    }
	});
	return list;
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
	return null;
    }

    public Image getImage(URL url) {
	return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String appletName) {
	for (int i = 0; i < applets.size(); i++) {
	    Applet a = (Applet) applets.elementAt(i);
	    if (appletName.equals(a.getName()))
		return a;
	}
	return null;
    }

    public Enumeration getApplets() {
	return ((Vector) applets.clone()).elements();
    }

    /** The page changes after the applet's event or start has returned, as in a browser. */
    public void showDocument(final URL url) {
	System.out.println("Browser: " + name + " shows " + url);
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		load(url);
	    }
	});
    }

    public void showDocument(URL url, String target) {
	if (target == null || target.equals("_self") || target.equals("_top")
	    || target.equals("_parent") || target.equals(name)) {
	    showDocument(url);
	    return;
	}
	Browser other = (Browser) windows.get(target);
	if (other == null)
	    other = new Browser(target);
	other.showDocument(url);
    }

    public void showStatus(String status) {
	if (status != null && status.length() > 0)
	    System.out.println("Status: " + status);
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
	return null;
    }

    public Iterator getStreamKeys() {
	return java.util.Collections.emptyIterator();
    }

    static class Stub implements AppletStub {
	Browser browser;
	URL document;
	Map params;

	Stub(Browser browser, URL document, Map params) {
	    this.browser = browser;
	    this.document = document;
	    this.params = params;
	}

	public boolean isActive() {
	    return true;
	}

	public URL getDocumentBase() {
	    return document;
	}

	public URL getCodeBase() {
	    try {
		return new URL(document, ".");
	    } catch (IOException e) {
		return document;
	    }
	}

	public String getParameter(String paramName) {
	    return (String) params.get(paramName.toLowerCase());
	}

	public AppletContext getAppletContext() {
	    return browser;
	}

	public void appletResize(int width, int height) {
	}
    }
}
