package sunw.admin.avm.base;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class containing shared static utilities.
 *
 * Do not instantiate this class.  Instead, access static methods thusly:
 * <code>Util.debug("This is my debug message");</code>
 *
 */
public final class Util {
  private static final String sccs_id =
    "@(#)Util.java 1.20 96/10/02 SMI";

  private Util() {}

  public String getClassVersion() {
    return sccs_id;
  }

  /**
   * Indicates whether debug messages should be printed to the standard
   * output stream.  The default value is <code>true</code>.
   *
   * @return  whether debug messages should be printed
   */
  public static boolean isVerbose() { return _verbose; }

  /**
   * Sets whether debug messages should be printed to the standard output
   * stream.
   *
   * @param flag  whether debug messages should be printed
   */
  public static void setVerbose(boolean flag) { _verbose = flag; }
  /**
   * Debug output is printed until verbose mode is turned off.
   */
  private static boolean _verbose = true;

  /**
   * Prints the specified object as a debug message, if verbose mode is set.
   *
   * @param obj  the object to print
   * @see #isVerbose
   * @see #setVerbose
   */
  public static void debug(Object obj) {
    if (_verbose) System.out.println(obj);
  }

  /**
   * Prints the specified objects as a single debug message, if verbose
   * mode is set.
   *
   * @param obj1  the first object in the debug message
   * @param obj2  the second object in the debug message
   * @see #isVerbose
   * @see #setVerbose
   */
  public static void debug(Object obj1, Object obj2) {
    // toString is called on each argument, so a null argument throws NullPointerException, but
    // only in verbose mode.
    if (_verbose) System.out.println(obj1.toString() + obj2.toString());
  }

  /**
   * Prints the specified objects as a single debug message, if verbose
   * mode is set.
   *
   * @param obj1  the first object in the debug message
   * @param obj2  the second object in the debug message
   * @param obj3  the third object in the debug message
   * @see #isVerbose
   * @see #setVerbose
   */
  public static void debug(Object obj1, Object obj2, Object obj3) {
    if (_verbose)
      System.out.println(obj1.toString() +
			 obj2.toString() + obj3.toString());
  }

  /**
   * Prints the specified objects as a single debug message, if verbose
   * mode is set.
   *
   * @param obj1  the first object in the debug message
   * @param obj2  the second object in the debug message
   * @param obj3  the third object in the debug message
   * @param obj4  the fourth object in the debug message
   * @see #isVerbose
   * @see #setVerbose
   */
  public static void debug(Object obj1, Object obj2, Object obj3, Object obj4) {
    // obj4 is concatenated without toString, so a null there prints as "null".
    if (_verbose)
      System.out.println(obj1.toString() + obj2.toString() +
			 obj3.toString() + obj4);
  }

  /**
   * Prints the specified objects as a single debug message, if verbose
   * mode is set.
   *
   * @param obj1  the first object in the debug message
   * @param obj2  the second object in the debug message
   * @param obj3  the third object in the debug message
   * @param obj4  the fourth object in the debug message
   * @param obj5  the fifth object in the debug message
   * @see #isVerbose
   * @see #setVerbose
   */
  public static void debug(Object obj1, Object obj2, Object obj3,
			   Object obj4, Object obj5) {
    if (_verbose)
      System.out.println(obj1.toString() + obj2.toString() +
			 obj3.toString() + obj4.toString() +
			 obj5.toString());
  }

  private static MediaTracker _tracker = null;

  /**
   * Works backward up the parent tree to find the frame containing
   * this component.  If the component is null, returns null.
   */
  public static Frame findFrame(Component component) {
    Component c;
    for(c = component; c != null && !(c instanceof Frame); c = c.getParent());
    return (Frame)c;
  }

  /**
   * The search starts at the component itself, so a Dialog returns itself. Returns null when there
   * is no Dialog ancestor or the component is null.
   */
  public static Dialog findDialog(Component component) {
    Component c;
    for(c = component; c != null && !(c instanceof Dialog); c = c.getParent());
    return (Dialog)c;
  }

  public static Applet findApplet(Component component) {
    Component c;
    for(c = component; c != null && !(c instanceof Applet); c = c.getParent());
    return (Applet)c;
  }

  /**
   * Does nothing when the component is not inside a Frame.
   */
  public static void setCursor(int cursor, Component component) {
    Frame frame = findFrame(component);
    if (frame != null) {
      frame.setCursor(cursor);
    }
  }

  public static void setBusy(boolean flag, Component component) {
    if (flag) {
      setCursor(Frame.WAIT_CURSOR, component);
    } else {
      setCursor(Frame.DEFAULT_CURSOR, component);
    }
  }

  /**
   * A sticky AvmApplet opens the page in a new window ("_blank"); otherwise the current page is
   * replaced ("_self").
   */
  public static void showPage(String name, Component comp)
       throws MalformedURLException {
    String where = "_self";

    Applet app = findApplet(comp);
    if (app != null && app instanceof AvmApplet) {
      if (((AvmApplet)app).isSticky()) {
	where = "_blank";
      }
    }
    showPage(name, where, comp);
  }

  /**
   * Without an enclosing applet nothing is shown and no exception is thrown.
   */
  public static void showPage(String name, String target, Component comp)
       throws MalformedURLException {
	Applet applet;
	URL url = null;

	applet = findApplet(comp);
	if (applet != null) {
	    applet.showStatus(name);
	    applet.getDocumentBase();
	    /*
	     * Resolve the page against the code base, not the document base.
	     */
	    url = new URL(applet.getCodeBase(), name);
	    applet.getAppletContext().showDocument(url, target);
	}
  }

  /**
   * Blocks until the specified image is loaded.
   *
   * @see java.awt.MediaTracker
   */
  public static void waitForImage(Component component, Image image) {
    MediaTracker tracker;

    tracker = new MediaTracker(component);

    try {
      tracker.addImage(image, 0);
      tracker.waitForID(0);
    } catch(InterruptedException e) {}
  }

  /**
   * Labels and buttons get the labelFont property, text fields and areas textFont, and lists
   * listFont.
   */
  public static Label Label() {
      Label l = new Label();
      l.setFont(Context.getFontProperty("labelFont"));
      return l;
  }

  public static Label Label(String text) {
      Label l = new Label(text);
      l.setFont(Context.getFontProperty("labelFont"));
      return l;
  }

  public static Label Label(String text, int alignment) {
      Label l = new Label(text, alignment);
      l.setFont(Context.getFontProperty("labelFont"));
      return l;
  }

  public static Button Button() {
      Button b = new Button();
      b.setFont(Context.getFontProperty("labelFont"));
      return b;
  }

  public static Button Button(String label) {
      Button b = new Button(label);
      b.setFont(Context.getFontProperty("labelFont"));
      return b;
  }

  public static TextField TextField() {
      TextField f = new TextField();
      f.setFont(Context.getFontProperty("textFont"));
      return f;
  }

  public static TextField TextField(int cols) {
      TextField f = new TextField(cols);
      f.setFont(Context.getFontProperty("textFont"));
      return f;
  }

  public static TextField TextField(String text) {
      TextField f = new TextField(text);
      f.setFont(Context.getFontProperty("textFont"));
      return f;
  }

  public static TextField TextField(String text, int cols) {
      TextField f = new TextField(text, cols);
      f.setFont(Context.getFontProperty("textFont"));
      return f;
  }

  public static TextArea TextArea() {
      TextArea ta = new TextArea();
      ta.setFont(Context.getFontProperty("textFont"));
      return ta;
  }

  public static TextArea TextArea(int rows, int cols) {
      TextArea ta = new TextArea(rows, cols);
      ta.setFont(Context.getFontProperty("textFont"));
      return ta;
  }

  public static TextArea TextArea(String text) {
      TextArea ta = new TextArea(text);
      ta.setFont(Context.getFontProperty("textFont"));
      return ta;
  }

  public static TextArea TextArea(String text, int rows, int cols) {
      TextArea ta = new TextArea(text, rows, cols);
      ta.setFont(Context.getFontProperty("textFont"));
      return ta;
  }

  public static List List() {
      List l = new List();
      l.setFont(Context.getFontProperty("listFont"));
      return l;
  }

  public static List List(int rows, boolean multipleSelections) {
      List l = new List(rows, multipleSelections);
      l.setFont(Context.getFontProperty("listFont"));
      return l;
  }

  public static void beep() {
      // Writes the ASCII BEL character to standard output.
      System.out.write(7);
      System.out.flush();
  }

  /**
   * Glob match against the whole string. '?' matches one character and '*' any run, including an
   * empty one. "[...]" matches one character from a set, which may hold ranges like a-z, and a
   * leading '!' negates it. '\' makes the next character literal. Examples: ("host12", "host*")
   * and ("b", "[!a]") are true; ("ab", "a") is false.
   */
  public static boolean wildmatch(String s, String p) {
      int si = 0;
      int pi = 0;
      boolean wantit;
      boolean seenit;
      int slen = s.length();
      int plen = p.length();
      char c;
      
      while (pi < plen ) {
	  c = p.charAt(pi++);
	  switch (c) {
	  case '?':
	      if (si++ >= slen) {
		  return(false);
	      }
	      break;
	  case '[':
	      wantit = true;
	      seenit = false;
	      if (si >= slen) {
		  return(false);
	      }
	      if (pi < plen && p.charAt(pi) == '!') {
		  wantit = false;
		  pi++;
	      }
	      while( pi < plen && (c = p.charAt(pi++)) != ']') {
		  // A range needs a character after the '-'. With "[a-c]", 'b' is inside the range a..c.
		  if (pi+1 < plen && p.charAt(pi) == '-') {
		      if (s.charAt(si) >= c &&
			  s.charAt(si) <= p.charAt(pi+1)) {
			  seenit = true;
		      }
		      pi += 2;
		  } else if (c == s.charAt(si)) {
		      seenit = true;
		  }
	      }
	      // The set must close with ']' inside the pattern, and its result must agree with the '!'
	      // flag.
	      if (c != ']' || wantit != seenit) {
		  return(false);
	      }
	      si++;
	      break;
	  case '*':
	      // A trailing '*' matches whatever is left, even nothing.
	      if (pi >= plen) {
		  return(true);
	      }
	      // Tries each remaining suffix, including the empty one once, so several stars backtrack
	      // recursively.
	      do {
		  if ( wildmatch(s.substring(si), p.substring(pi)) ) {
		      return(true);
		  }
	      } while ( ++si < slen );
	      return(false);
	  case '\\':
	      if (pi >= plen || si >= slen || p.charAt(pi++) != s.charAt(si++)) {
		  return(false);
	      }
	      break;
	  default:
	      if ( si >= slen || c != s.charAt(si++)) {
		  return(false);
	      }
	      break;
	  }
      }
      // The pattern must use up every character of s.
      if (si == slen) {
	  return(true);
      } else {
	  return(false);
      }
  }

    /**
     * Splits while keeping empty fields. "a,,b" gives [a, "", b], ",a" gives ["", a], "a," gives
     * [a, ""] and "" gives [""].
     */
    public static Vector tokenize(String data, String delimeter) {
	Vector v = new Vector();
	StringTokenizer tok = new StringTokenizer(data, delimeter, true);
	boolean onDelim = true;
	String token = null;
	
	while(tok.hasMoreTokens()) {
	    token = tok.nextToken();
	    if (delimeter.equals(token)) {
		if (onDelim) {
		    v.addElement("");
		} else {
		    onDelim = true;
		}
	    } else {
		onDelim = false;
		v.addElement(token);
	    }
	}
	// A trailing delimiter, or no tokens at all, adds a final empty field.
	if (token == null || delimeter.equals(token)) {
	    v.addElement(""); 
	}
	return v;
    }

}
