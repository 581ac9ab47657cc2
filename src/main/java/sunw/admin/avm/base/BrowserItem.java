package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.Hashtable;

/** 
 * Consists of an image and a colored textual string.
 * <p>
 */
public class BrowserItem implements BrowserNode {

    static private final String sccs_id = "@(#)BrowserItem.java 1.15 96/11/05 SMI";

// Data
    private static Insets _defaultInsets = new Insets(2,2,2,2);
    /**
     * Default gap in pixels between the image and the text.
     */
    private static int _defaultGap = 5;
    
    // Instance Variables
    protected Browser browser;
    private VectorNode node = new VectorNode();
    private Image image;
    private BrowserNode lineTo;
    private Point location = new Point(0, 0);
    private Point stringLocation = new Point(0, 0);
    private int gap = _defaultGap;
    private String text;
    private Color textColor = Color.black;
    private boolean visible = true;
    private boolean isSelected = false;
    private Hashtable commandTable = new Hashtable();


    /**
     * Construct an item that can reside in a folder.
     *
     * @param browser Default image is associated with this browser.
     * @param text The text that labels the image.
     */
    public BrowserItem(Browser browser, String text) {
	this (browser, text, null);
    }


    /**
     * Construct an item that can reside in a folder.
     *
     * @param browser Default image is associated with this browser.
     * @param text The text that labels the image.
     * @param image Use this image to describe the item.
     */
    public BrowserItem(Browser browser, String text, Image image) {
	this.browser = browser;
	this.text = text;
	this.image = image;
	
	// After construction the image is non-null unless setImage(null) is called later, which is why
	// the paint and size code still checks for null.
	if (this.image == null)
	    Assert.notNull(this.image = Browser.getDefaultItemImage());

	setTextColor(browser.getTextColor());
    }


    /**
     * The size of the item assuming the image node is visible in addition
     * to text.
     * This should be used with the BrowserCanvas to resize a canvas.
     *
     * @return The size of the item.
     */
    public Dimension getSize() {
	// The width is image width + gap + text width, and the height is the larger of font and image.
	// For example, a 16x16 image, gap 5, text 40 wide and font height 13 give 61x16. The gap is
	// counted even without an image.
	Dimension size = new Dimension(0, 0);
	FontMetrics fm = browser.getFontMetrics();
	int imageH = 0;
    
	if (image != null) {
	    size.width += image.getWidth(browser);
	    imageH = image.getHeight(browser);
	}
	size.width += gap + fm.stringWidth(text);
	size.height = (fm.getHeight() > imageH) ? fm.getHeight() : imageH;
	return size;
    }


    /**
     * Return true if point is inside this folder or item, false if not.
     *
     * @param p Point where mouse was pushed down
     */
    public boolean isInside(Point p) {
	Dimension size = getSize();
	if (p.x > location.x  && p.x < location.x + size.width &&
	    p.y > location.y && p.y < location.y + size.height)
	    return true;
	return false;
    }


    /**
     * Return true if point is inside this item's image.
     *
     * @param p Point where mouse was pushed down
     */
    public boolean isInsideImage(Point p) {
	if (image == null)
	    return false;
	// Only the image rectangle counts, with strict bounds, starting at the item location.
	if (p.x > location.x  && p.x < location.x + image.getWidth(browser) &&
	    p.y > location.y && p.y < location.y + image.getHeight(browser))
	    return true;
	return false;
    }


    /**
     * Change selection state.
     */
    public void toggleSelection() {
	if (isSelected())
	    deselect();
	else
	    select();
    }


    /**
     * @see BrowserNode
     */
    public Command[] getCommands(String commandType) {
	return (Command[])commandTable.get(commandType);
    }


    /**
     * @see BrowserNode
     */
    public Command[] setCommands(String commandType, Command[] commands) {
	if (commands == null)
	    return (Command[])commandTable.remove(commandType);
	else
	    return (Command[])commandTable.put(commandType, commands);
    }


    /**
     * @see BrowserNode
     */
    public Browser getBrowser() {
	return browser;
    }


    /**
     * @see BrowserNode
     */
    public void setLocation(Point p) {
	location = p;
        setStringLocation();
    }


    /**
     * @see BrowserNode
     */
    public Point getLocation() {
	return location;
    }


    /**
     * @see BrowserNode
     */
    public void setGap(int gap) {
	this.gap = gap;
    }


    /**
     * @see BrowserNode
     */
    public int getGap() {
	return gap;
    }


    /**
     * @see BrowserNode
     */
    public void setTextColor(Color textColor) {
	this.textColor = textColor;
    }


    /**
     * @see BrowserNode
     */
    public Color getTextColor() {
	return textColor;
    }


    /**
     * @see BrowserNode
     */
    public void setParent(FolderNode parent) {
	node.setParent(parent);
    }


    /**
     * @see BrowserNode
     */
    public FolderNode getParent() {
	return node.getParent();
    }


    /**
     * @see BrowserNode
     */
    public String getString() {
	return text;
    }


    /**
     * @see BrowserNode
     */
    public void setString(String s) {
	text = s;
    }


    /**
     * @see BrowserNode
     */
    public Image getImage() {
	return image;
    }


    /**
     * @see BrowserNode
     */
    public void setImage(Image image) {
	this.image = image;
    }


    /**
     * @see BrowserNode
     */
    public Insets insets() {
	return _defaultInsets;
    }


    /**
     * @see BrowserNode
     */
    public boolean isSelected() {
	return isSelected;
    }


    /**
     * @see BrowserNode
     */
    public void select() {
	isSelected = true;
	// The text is redrawn at once only while the browser shows. repaint is requested either way.
	if (browser.isShowing())
	    drawStringInverse(browser.getImageGraphics());
	browser.repaint();
    }


    /**
     * @see BrowserNode
     */
    public void deselect() {
	isSelected = false;
	if (browser.isShowing())
	    drawString(browser.getImageGraphics());
	browser.repaint();
    }


    /**
     * @see BrowserNode
     */
    public void setLineTo(BrowserNode node) {
	lineTo = node;
    }


    /**
     * @see BrowserNode
     */
    public BrowserNode getLineTo() {
	return lineTo;
    }


    /**
     * @see BrowserNode
     */
    public int lineY() {
	// Middle of the image. This needs a non-null image.
	return location.y + image.getHeight(browser) / 2;
    }


    /**
     * @see BrowserNode
     */
    public void erase() {
	Graphics g = browser.getImageGraphics();
	Dimension size = getSize();
	g.clearRect(location.x, location.y, size.width, size.height);
    }


    /**
     * Simple way to clear and then paint(). 
     */
    public void repaint() {
	browser.getImageGraphics();
        erase();
	paint();
    }


    /**
     * Different image drawing based on current state.
     */
    public void paint() {
	Graphics g = browser.getImageGraphics();
	
	if (isSelected()) 
	    paintSelected(g);
	else
	    paintDeselected(g);
    }


    /**
     * Notification that this node was pressed with the mouse.
     */
    public void mouseDown(Event evt, int x, int y) {
	if (isSelected())
	    browser.deselect(evt, this);
	else
	    browser.select(evt, this);
    }


    /**
     * @see Selectable
     */
    public void show() {
	visible = true;
	if (browser.isShowing())
	    browser.dataChanged();
    }


    /**
     * @see Selectable
     */
    public void hide() {
	visible = false;
	if (browser.isShowing())
	    browser.dataChanged();
    }

    
    /**
     * @see Selectable
     */
    public boolean isVisible() {
	return visible;
    }


    /**
     * Provides String description of BrowserItem.
     */
    public String toString() {
	String description = getClass().getName() + " string=" + 
	                     text + " selected=" + isSelected +
	                     " parent=";
	// The parent is taken to be a BrowserFolder; any other FolderNode parent fails the cast.
	if (getParent() != null)
	    description += ((BrowserFolder)node.getParent()).getString();
	else
	    description += "null";
	
	return description;
    }


    private void paintSelected(Graphics g) {
	if (image != null)
	    drawImage(g);
	drawStringInverse(g);
    }


    private void paintDeselected(Graphics g) {
	if (image != null)
	    drawImage(g);
	drawString(g);
    }


    private void drawImage(Graphics g) {
	g.drawImage(image, location.x, location.y, browser);
    }


    private void drawString(Graphics g) {
	// The old text area is cleared first so that any inverse highlight underneath is removed.
	eraseString(g);
	g.setColor (textColor);
	g.drawString(text, stringLocation.x, stringLocation.y);
    }
    

    private void drawStringInverse(Graphics g) {
        FontMetrics fm = browser.getFontMetrics();

        g.setColor(textColor);
	// The rectangle top is baseline minus ascent, which covers the full text height behind the
	// text.
	g.fillRect(stringLocation.x, 
		   stringLocation.y - fm.getAscent(),
		   fm.stringWidth(text),
		   fm.getHeight());
        // The text is drawn in the background color over the filled box, which gives the inverted
        // look.
        g.setColor(browser.getViewportBackground());
        g.drawString(text, stringLocation.x, stringLocation.y);
    }


    private void eraseString(Graphics g) {
        FontMetrics fm = browser.getFontMetrics();
	g.setColor(browser.getViewportBackground());
	g.fillRect(stringLocation.x, 
		   stringLocation.y - fm.getAscent(),
		   fm.stringWidth(text),
		   fm.getHeight());
    }


    private void setStringLocation() {
	// Based on image, find locaion to write the string.
        FontMetrics fm = browser.getFontMetrics();
	stringLocation.x = location.x;
	// Without an image the baseline is one ascent below the top. With an image it sits at the
	// image bottom, shifted right past the image and gap. For example, location (10,20), a 16x16
	// image and gap 5 give (31,36). This runs only from setLocation, so later image or gap changes
	// take effect at the next setLocation.
	stringLocation.y = location.y + fm.getAscent();
	if (image != null) {
	    stringLocation.x += image.getWidth(browser) + gap;
	    stringLocation.y = location.y + image.getHeight(browser);
	}
    }


    /**
     * Returns version identification string.
     */
    public String getClassVersion() {
        return sccs_id;
    }
    
}
