package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * View a hierarchical directory of (sometimes expandable) BrowserItems.
 * The directory is a tree structure.  Each node contains a collection of BrowserNodes.
 * These BrowserNodes can, in turn, be folders.
 */
public class BrowserFolder implements BrowserNode, FolderNode, Expandable {

    /**
     * Version identification string returned by getClassVersion; it is never parsed here.
     */
    static private final String sccs_id = "@(#)BrowserFolder.java 1.15 96/11/05 SMI";

// Data
// Instance Variables    
    private BrowserItem item;
    /**
     * Draws the plus or minus box at the folder's own location, to the left of the item.
     */
    private BrowserFolderExpandControl expandControl;
    private VectorNode node = new VectorNode(); // vector of BrowserNodes within the folder
    private Point location = new Point(0, 0); 
    /**
     * A new folder always starts collapsed, so the closed image is shown first.
     */
    private COLLAPSE collapsed = COLLAPSE.COLLAPSED;
    private Image openImage, closedImage;
    private Hashtable commandTable = new Hashtable();


    /**
     * Returns insets with 0 for each side
     */   
    public Insets insets() {
	return new Insets(0, 0, 0, 0);
    }


    /**
     * Construct a folder that may contain browser nodes.  Use the default
     * open and closed images.
     *
     *@param browser Dynamically uses Browser's foreground color.
     *@param text Text that labels Folder.
     */
    public BrowserFolder(Browser browser, String text) {
	this (browser, text, null, null);
    }

    /**
     * Construct a folder that may contain browser nodes. 
     *
     *@param browser Dynamically uses Browser's foreground color.
     *@param text Text that labels folder.
     *@param theOpenImage Use this image to describe an open folder.
     *@param theClosedImage Use this image to describe a closed folder.
     */
    public BrowserFolder(Browser browser, 
			 String text, 
			 Image theOpenImage, 
			 Image theClosedImage) {
	// The item must exist before anything that calls getBrowser(), because the folder's browser is
	// the item's browser. assignImages and the expand control both depend on this.
	item = new BrowserItem(browser, text, theOpenImage);
        expandControl = new BrowserFolderExpandControl(this);
	assignImages(theOpenImage, theClosedImage);
	// Both images are non-null from here on because assignImages falls back to the browser
	// defaults.
	Assert.notFalse(openImage != null && closedImage != null);
	item.setImage(getImage());
    }


    /**
     * Make the folder collapsed.  If the folder is already collapsed, there
     * is no affect.
     */
    public void collapse() {
	collapsed = COLLAPSE.COLLAPSED;
    }


    /**
     * Make the folder expanded.  If the folder is already epanded, there
     * is no affect.
     */
    public void expand() {
	collapsed = COLLAPSE.EXPANDED;
    }


    /**
     * Returns true if the folder is collapsed.
     */
    public boolean isCollapsed() {
	// COLLAPSE has only two instances, so this and isExpanded always give opposite answers.
	if (collapsed != COLLAPSE.COLLAPSED)
	    return false;
	return true;
    }


    /**
     * Returns true if the folder is expanded.
     */
    public boolean isExpanded() {
	if (collapsed != COLLAPSE.EXPANDED)
	    return false;
	return true;
    }

    
    /**
     * @see BrowserNode
     */
    public int numChildren() {
	return node.numChildren();
    }


    /**
     * @see BrowserNode
     */
    public Node first() {
	return node.first();
    }


    /**
     * @see BrowserNode
     */
    public Node last() {
	return node.last();
    }
    

    /**
     * @see BrowserNode
     */
    public boolean isEmpty() {
	return node.isEmpty();
    }
    
    
    /**
     * @see BrowserNode
     */
    public int indexOf(Node aNode) {
	return node.indexOf(aNode);
    }
    

    /**
     * @see BrowserNode
     */
    public Node nodeAt(int index) {
	return node.nodeAt(index);
    }
    

    /**
     * @see BrowserNode
     */
    public boolean contains(Node aNode) {
	return node.contains(aNode);
    }
    

    /**
     * @see BrowserNode
     */
    public Enumeration elements() {
	return node.elements();
    }


    /**
     * @see BrowserNode
     */
    public void setLineTo(BrowserNode node) {
	item.setLineTo(node);
    }


    /**
     * @see BrowserNode
     */
    public void setImage(Image image) {
	item.setImage(image);
    }


    /**
     * @see BrowserNode
     */
    public void setString(String text) {
	item.setString(text);
    }


    /**
     * @see BrowserNode
     */
    public void setGap(int gap) {
	item.setGap(gap);
    }


    /**
     * @see BrowserNode
     */
    public void setTextColor(Color textColor) {
	item.setTextColor(textColor);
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
    public BrowserNode getLineTo() {
	return item.getLineTo();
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
    public Browser getBrowser() {
	return item.getBrowser();
    }


    /**
     * @see BrowserNode
     */
    public String getString() {
	return item.getString();
    }


    /**
     * @see BrowserNode
     */
    public int getGap() {
	return item.getGap();
    }


    /**
     * @see BrowserNode
     */
    public Color getTextColor() {
	return item.getTextColor();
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
    public void select() {
	item.select();
    }


    /**
     * @see BrowserNode
     */
    public void deselect() {
	item.deselect();
    }


    /**
     * @see BrowserNode
     */
    public boolean isSelected() {
	return item.isSelected();
    }


    /**
     * @see BrowserNode
     */
    public void toggleSelection() {
	item.toggleSelection();
    }


    /**
     * @see BrowserNode
     */
    public Command[] getCommands(String commandType) {
	// Returns null when no commands were set for this type.
	return (Command[])commandTable.get(commandType);
    }


    /**
     * @see BrowserNode
     */
    public Command[] setCommands(String commandType, Command[] commands) {
	// Passing null removes the entry. The return value is the array previously stored for the
	// type, or null.
	if (commands == null)
	    return (Command[])commandTable.remove(commandType);
	else
	    return (Command[])commandTable.put(commandType, commands);
    }


    /**
     * @see BrowserNode
     */
    public void show() {
	item.show();
    }


    /**
     * @see BrowserNode
     */
    public void hide() {
	item.hide();
    }


    /**
     * @see BrowserNode
     */
    public boolean isVisible() {
	return item.isVisible();
    }


    /**
     * @see BrowserNode
     */
    public int lineY() {
	// Bottom row of the expand control. For example, a 9-pixel-high control at y=20 gives 28.
	return location.y + expandControl.getSize().height - 1;
    }


    /**
     * @see BrowserNode
     */
    public void setLocation(Point p) {
	location.x = p.x;
	location.y = p.y;
	// The item sits right of the control plus the gap. For example, p.x=10, control width 9 and
	// gap 5 put the item at x=24.
	int x = p.x + expandControl.getSize().width + getGap(); 
	item.setLocation(new Point(x, p.y));
    }


    /**
     * @see BrowserNode
     */
    public boolean isInside(Point p) {
	Dimension size = getSize();
	// The bounds are strict, so points on the edges count as outside.
	if (p.x > location.x  && p.x < location.x + size.width &&
	    p.y > location.y && p.y < location.y + size.height)
	    return true;
	return false;
    }


    /**
     * Returns true if the specified point is inside the expand control.
     */
    public boolean isInsideExpandControl(Point p) {
	return expandControl.isInside(p);
    }
    
    
    /**
     * Returns the size of the Folder.
     */
    public Dimension getSize() {
	Dimension size = item.getSize();
	// item.getSize returns a fresh Dimension, so changing it here does not touch the item.
	size.width += expandControl.getSize().width + getGap();
	// Make the folder at least as tall as the expand image.
	if (size.height < expandControl.getSize().height)
	    size.height = expandControl.getSize().height;
	return size;
    }


    /**
     * Returns the size of the expand control.
     */
    public Dimension expandControlSize() {
        return expandControl.getSize();
    }
    

    /**
     * Paints the string, image, and ability to collapse of the node.
     */
    public void paint() {
	Graphics g = item.getBrowser().getImageGraphics();

	// Draw the line
	int x = location.x + (expandControl.getSize().width / 2);
	int y = location.y + (expandControl.getSize().height / 2); 
	g.setColor(getBrowser().getLineColor());
	g.drawLine(x, y, x + (expandControl.getSize().width / 2) + 
		   getGap() + (getImage().getWidth(getBrowser()) / 2), y);

	// Draw the control
	item.setImage(getImage());
	// The item and control are painted after the line, so they cover its ends.
	item.paint();
	expandControl.paint(g);
    }


    /**
     * Erase canvas where the item is.
     */
    public void erase() {
	Graphics g = item.getBrowser().getImageGraphics();
	expandControl.erase(g);
	item.erase();
    }


    /**
     * Simple way to erase then repaint.
     */
    public void repaint() {
	erase();
	paint();
    }


    /**
     * @see BrowserNode
     */
    public void mouseDown(Event evt, int x, int y) {
	Point p = new Point(x, y);
	Browser browser = getBrowser();

	// A click that hits neither the control nor the folder image only selects, and only when it
	// lands on the item. A click on the control or the image toggles expansion.
	if (!isInsideExpandControl(p) && !item.isInsideImage(p)) {
	    if (item.isInside(p))
		browser.select(evt, this);
	    return;
	}
	// The state changes before the browser is told, so the browser sees the new state.
	if (isExpanded()) {
	    collapse();
	    browser.nodeCollapsed(this);
	    return;
	}
	expand();
	browser.nodeExpanded(this);
    }


    /**
     * @return the image for the given state (collapsed or expanded).
     */
    public Image getImage() {
	if (collapsed == COLLAPSE.COLLAPSED)
	    return closedImage;
	return openImage;
    }


    /**
     *@see Node
     */
    public void insertAt(Node insertMe, int index) throws ArrayIndexOutOfBoundsException{
	node.insertAt(insertMe, index);
	// The parent is set only after a successful insert. An out-of-range index throws first and
	// leaves the parent unchanged.
	insertMe.setParent(this);
    }


    /**
     *@see Node
     */
    public void append(Node appendMe) {
	node.append(appendMe);
	appendMe.setParent(this);
    }


    /**
     *@see Node
     */
    public void printSubnodes() {
	System.out.print(this);
	node.printSubnodes();
	System.out.println();
    }


    /**
     *@see Node
     */
    public boolean remove(Node aNode) {
	// The parent is cleared even when aNode is not a child and false is returned.
	aNode.setParent(null);
	return node.remove(aNode);
    }


    /**
     *@see Node
     */
    public void removeAllNodes() {
	// Parents are cleared while the children are still listed, because the enumeration is taken
	// from the list that is emptied next.
	Enumeration nodes = elements();
	while (nodes.hasMoreElements()) {
	    Node nextNode = (Node)nodes.nextElement();
	    nextNode.setParent(null);
	}
	node.removeAllNodes();
    }


    /**
     * Null arguments fall back to the browser's default folder images. This needs item to be set
     * already.
     */
    private void assignImages(Image openImage, Image closedImage) {
        // Assign Open Image
	if (openImage != null) 
	    this.openImage = openImage;
	else 
	    this.openImage = getBrowser().getDefaultOpenFolderImage();

	// Assign Closed Image
	if (closedImage != null) 
	    this.closedImage = closedImage;
	else 
	    this.closedImage = getBrowser().getDefaultClosedFolderImage();
	
    }


    /**
     * String description of item
     */
    public String toString() {
	// Reports the child count and the COLLAPSE name, for example "... children=3
	// sunw.admin.avm.base.COLLAPSE.EXPANDED".
	return super.toString() + " children=" +
	       numChildren() + " " + collapsed;
    }

    
    /**
     * Returns version identification string.
     */
    public String getClassVersion() {
        return sccs_id;
    }

}
