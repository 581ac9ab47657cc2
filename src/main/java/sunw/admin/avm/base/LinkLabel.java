package sunw.admin.avm.base;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.util.Hashtable;

/**
  * Displays a String Object as a label that is interpreted as containing a hypertext link.  
  * Hypertext links are text strings that cause another HTML document to be opened 
  * when selected.
  *
  * <p>
  * See the AWT class <a href=java.awt.Label.html><code>Label</code></a>.
  *
  * @see java.awt.Label
  * @see java.lang.String
  * @see java.awt.Event
  * @see java.applet.Applet#getAppletContext
  * @see java.applet.AppletContext#showDocument
  * @version @(#)LinkLabel.java 1.8 96/10/24 SMI
  */
public class LinkLabel extends Canvas {

    private static final String sccs_id = "@(#)LinkLabel.java 1.8 96/10/24 SMI";

    private String text;
    /**
     * These sizes and activeArea are set only by setGeometry, and only when font metrics are
     * available. Until then they keep their previous values.
     */
    private int ascent, labelWidth, labelHeight;
    private int hmargin = 5;
    private int vmargin = 2;
    private ALIGNMENT alignment = ALIGNMENT.LEFT;
    /**
     * Field initializers run before the constructor body, so the font and active color come from
     * Context at construction time.
     */
    private Font font = Context.getFontProperty("labelFont");
    private Rectangle activeArea;
    /**
     * True from a press on the text until a release on it triggers the link.
     */
    private boolean active = false;
    private Color activeColor = Context.getColorProperty("linkActive");
    private String urlstring;
    private String classname;
    private Hashtable parameters;

    /**
      * Creates a LinkLabel using the specified text as a label and goes to the specified URL when the hypertext link is selected.  
      * @param text the display label for the link.
      * @param url the URL for the link.
      */
    public LinkLabel(String text, String url) {
	super();
	this.text = text;
	this.urlstring = url;
	setForeground(Context.getColorProperty("linkInactive"));
	// At this point the size is still zero, so the geometry is provisional. resize reaches
	// reshape, which recomputes activeArea for the real size.
	setGeometry();
	// Size is the text plus the margins on both sides, e.g. 60-pixel text with default margins
	// gives 70 by text height plus 4.
	resize(labelWidth + 2 * hmargin, labelHeight + 2 * vmargin);
    }

    /**
      * Creates an instance of a label with the specified text, alignment and URL.  
      * @param text the display label for a given link.
      * @param alignment the type of alignment to use.
      * @param url the URL for the link.
      */
    public LinkLabel(String text, ALIGNMENT alignment, String url) {
	this(text, url);
	setAlignment(alignment);
    }
    
    /**
      * Creates an instance of a label with the specified text, alignment, URL and margins.  
      * @param text the display label for a given link.
      * @param alignment the type of alignment to use.
      * @param url the URL for the link.
      * @param hmargin the horizontal size of the margins.
      * @param vmargin the vertical size of the margins.
      */
    public LinkLabel(String text, ALIGNMENT alignment, String url,
		     int hmargin, int vmargin) {
	this(text, url);
	setAlignment(alignment);
	// The margins are set after this(text, url) and setAlignment have run, so the size, and
	// through reshape the offsets, are recomputed here with the requested margins.
	this.hmargin = hmargin;
	this.vmargin = vmargin;
	resize(labelWidth + 2 * hmargin, labelHeight + 2 * vmargin);
    }

    /**
      * Creates an instance of a label with the specified text, URL, class name and parameters.  
      * @param text the display label for a given link.
      * @param url the URL for the link.
      * @param classname the name of the class.
      * @param parameters the parameters for the specified instance.
      */
    public LinkLabel(String text, String url,
		     String classname, Hashtable parameters) {
	this(text, url);
	this.classname = classname;
	this.parameters = parameters;
    }
    
    /**
      * Returns the active color of the label area. 
      * @return the active color.
      */
    public Color getActiveColor () {
	return activeColor;
    }
    
    /**
      * Returns the alignment of the label.
      * @return the alignment of the label.
      */
    public ALIGNMENT getAlignment () {
	return alignment;
    }

    /**
      * Returns the font of the label 
      * @return the font used for the label.
      */
    public Font getFont () {
	return font;
    }

    /**
      * Returns the label as string 
      * @return the display label for a given link.
      */
    public String getText () {
	return text;
    }

    /**
      * Returns the URL of the link 
      * @return the URL of the label.
      */
    public String getURL () {
	return urlstring;
    }

    /**
      * Sets the active color which is displayed when the link is selected.  
      * @param c  forground color for link when active.
      */
    public synchronized void setActiveColor (Color c) {
	activeColor = c;
    }

    /**
      * Sets the URL of the link by resetting the URL string passed to the constructor.  
      * @param url  URL for the link.
      */
    public synchronized void setURL (String url) {
	urlstring = url;
    }

    /**
      * Sets thealignment to be used for the link if the size of the Component 
      * which the link is added to is not exactly the same size as the link itself.  
      * @param alignment left, center or right alignment for link.
      */
    public synchronized void setAlignment (ALIGNMENT alignment) {
	this.alignment = alignment;
	setGeometry();
    }

    /**
      * Sets the Font in which the text of the link is displayed.  
      * @param f the font for the link.
      */
    public synchronized void setFont (Font f) {
	font = f;
	setGeometry();
	Dimension d = size();
	int w = labelWidth + 2 * hmargin;
	int h = labelHeight + 2 * vmargin;
	// The component only grows to fit the text. It never shrinks when the text or font gets
	// smaller.
	if (w > d.width || h > d.height) {
	    resize(w, h);
	}
    }

    /**
      * Sets the parameters for the link which are to be passed to a subsequent instance of the applet
      * after the link has been traversed.  
      * @param classname the name of the class.
      * @param parameters the parameters to pass to the instance of the applet 
      * after activating the link.
      */
    public synchronized void setParameters (String classname, Hashtable parameters) {
	this.classname = classname;
	this.parameters = parameters;
    }

    /**
      * Sets the String Object as the display text which is  interpreted as a  
      * hypertext link.  
      * @param s  string with the text for the link.
      */
    public synchronized void setText (String s) {
	text = s;
	setGeometry();
	Dimension d = size();
	int w = labelWidth + 2 * hmargin;
	int h = labelHeight + 2 * vmargin;
	if (w > d.width || h > d.height) {
	    resize(w, h);
	}
    }

    /**
      * Draws this component.  
      */
    public void paint(Graphics g) {
	Dimension d = size();
        g.clearRect(0, 0, d.width, d.height);
	g.setFont(font);
	g.setColor((active) ? activeColor : getForeground());
	int x = activeArea.x;
	// The baseline sits ascent minus 1 below the top of the text area. The underline is drawn 2
	// pixels under it across labelWidth.
	int y = activeArea.y + ascent - 1;
	g.drawString(text, x, y);
	g.drawLine(x, y + 2, x + labelWidth, y + 2);
    }

    /**
      * Prevent screen blinking
      */
    public void update(Graphics g) {
        // paint clears the whole area itself, so skipping the default clear avoids a second blank
        // frame.
        paint(g); // override, to prevent default behavior (clearing first)
    }

    /**
      * Moves and resizes this component.  
      */
    public void reshape(int x, int y, int width, int height) {
	super.reshape(x, y, width, height);
	// The alignment offsets depend on the component size, so they are recomputed on every move or
	// resize.
	setGeometry();
    }

    /**
      * Enables to activate the URL link when the mouse is clicked over the link. 
      */
    public boolean handleEvent(Event evt) {
	int x = evt.x;
	int y = evt.y;
	switch (evt.id) {
          case Event.MOUSE_DOWN:
	    if (activeArea.inside(x, y)) {
		active = true;
		repaint();
	    }
	    // Mouse presses are consumed even outside the text, so they never reach super.handleEvent.
	    return true;
          case Event.MOUSE_UP:
	    // The link is followed only when both the press and the release fall inside the text.
	    if (active) {
		if (activeArea.inside(x, y)) {
		    traverseLink();
		}
		active = false;
		repaint();
	    }
	    return true;
          case Event.MOUSE_ENTER:
          case Event.MOUSE_EXIT:
          case Event.MOUSE_MOVE:
          case Event.MOUSE_DRAG:
	    // The cursor and status bar are updated on every enter, exit, move and drag.
	    if (activeArea.inside(x, y)) {
		activeFeedback();
	    } else {
		inactiveFeedback();
	    }
	    return true;
          default:
	    return super.handleEvent(evt);
	}
    }

    /**
      * Change the cursor into a hand to indicate active region and show 
      * the URL of the link in the Web browser's status bar.  
      */
    protected void activeFeedback() {
	Util.setCursor(Frame.HAND_CURSOR, this);
	Applet app = Util.findApplet(this);
	if (app != null) {
	    app.showStatus(urlstring);
	}
    }
    
    /**
      * Change the cursor into a default shape to indicate inactive region and  clear the status bar.  
      */
    protected void inactiveFeedback() {
	Util.setCursor(Frame.DEFAULT_CURSOR, this);
	Applet app = Util.findApplet(this);
	if (app != null) {
	    app.showStatus("");
	}
    }

    /**
      * Traverses the link: passes the parameters to the context, if set, and shows the page. 
      */
    protected void traverseLink() {
	// Parameters are handed to Context only when both the class name and the table are set.
	if (classname != null && parameters != null) {
	    Context.setParameters(classname, parameters);
	}
	try {
	    Util.showPage(urlstring, this);
	} catch (MalformedURLException e) {
	    Applet app = Util.findApplet(this);
	    if (app != null) {
		app.showStatus("Invalid URL " + urlstring);
	    }
	}
    }

    /**
      * Returns the version number of the current release.  
      * @return the version number of the current release.
      */
    public String getClassVersion() {
	return sccs_id;
    }

    /**
      * Returns the parameter string representing the state of the label.  
      * @return the parameter string representing the state of the label.
      */
    protected String paramString() {
        // An alignment other than LEFT, CENTER or RIGHT leaves the value empty, giving
        // ",align=,label=...".
        String str =",align=";
        if (alignment == ALIGNMENT.LEFT) {
            str += "left";
        } else if (alignment == ALIGNMENT.CENTER) {
            str += "center";
        } else if (alignment == ALIGNMENT.RIGHT) {
            str += "right";
        }
        return super.paramString() +      str + ",label=" + text;
    }

    private void setGeometry() {
        FontMetrics fm = getToolkit().getFontMetrics(font);
	// When no metrics are returned, the previous geometry is kept unchanged.
	if (fm != null) {
	    ascent = fm.getAscent();
	    labelWidth = fm.stringWidth(text);
	    labelHeight = fm.getHeight();
	    Dimension d = size();
	    int x = 0;
	    if (alignment == ALIGNMENT.LEFT) {
		x = hmargin;
	    } else if (alignment == ALIGNMENT.CENTER) {
		// Example: width 100 and label 60 give x 20. RIGHT gives 100 - 60 - 5 = 35. A label wider
		// than the component gives a negative x.
		x = (d.width - labelWidth) / 2;
	    } else if (alignment == ALIGNMENT.RIGHT) {
		x = d.width - labelWidth - hmargin;
	    }
	    // The text is centered vertically, e.g. height 24 and label height 16 give y 4.
	    int y = (d.height - labelHeight) / 2;
	    activeArea = new Rectangle(x, y, labelWidth, labelHeight);
	}
    }

}
