package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * An icon consisting of an image and a label.
 * The image or component is drawn centered with the label below it.
 * 
 * In addition commands can be associated as with any Command Buttons.
 *
 * @see Command
 */
public class Icon extends Panel implements Selectable
{
    static final private String sccs_id = "@(#)Icon.java 1.9 96/11/05 SMI";


    /**
     * The image drawn for this Icon.
     */
    private Image image;

    /**
     * The component drawn for this Icon.
     */
    private Component comp;

    /**
     * The label of this Icon.
     */
    private String label;

    /**
     * The ascent of characters of the label.
     *
     */
    private int ascent;
    /**
     * Measured in setFont; setLabel re-measures the width for the new text.
     */
    private int labelWidth;
    private int labelHeight;
    private Font font;

    /**
     * Set if this Icon has been selected.
     *
     */
    private boolean selected = false;

    /**
     * The width of the border to draw around the image.
     *
     */
    private int borderWidth = 2;

    /**
     * Commands
     */
    private Hashtable commandTable = new Hashtable();

    
    /**
     * Constructs an Icon object with an specified image and the
     * given label. This icon will have its label display in the
     * default font, not it has been changed.
     *
     * @param image the image to display in this icon
     * @param label the label associated with the image
     */
    public Icon(Image image, String label) {
	// The label must be set before setFont, which measures it with stringWidth.
	this.label = label;
	setFont(Context.getFontProperty("labelFont"));
	setImage(image);
    }


    /**
     * Constructs an Icon object with an specified component and the
     * given label using bulletin layout.
     * This icon will have its label display in the
     * default font, not it has been changed.
     *
     * @param comp the component to display in this icon
     * @param label the label associated with the component
     */
    public Icon(Component comp, String label) {
	// BulletinLayout leaves the child where paint moves it rather than stretching it.
	setLayout(new BulletinLayout());
	this.label  = label;
	setFont(Context.getFontProperty("labelFont"));
	add(comp);
	setComponent(comp);
    }

    
    /**
     * Select this icon.
     *
     */
    public void select() {
	selected = true;
	repaint();
    }
    
    
    /**
     * Deselect this icon.
     *
     */
    public void deselect() {
	selected = false;
	repaint();
    }
    
    
    /**
     * Test if this icon has been selected.
     *
     */
    public boolean isSelected() {
	return selected;
    }
    
    
    /**
     * Toggle the selected state of this icon.
     *
     */
    public void toggleSelection() {
	selected = !selected;
	repaint();
    }
    
    
    /**
     * Get the Commands associated with a commandType from this Icon.
     *
     * @param commandType a unique identifier determining a group
     * of commands using for example: <code> "popup" </code> to indicate
     * that the commands will be displayed in a popup menu.
     */
    public Command[] getCommands(String commandType) {
	// Returns null when nothing is stored under commandType; the stored array itself is returned.
	return (Command[]) commandTable.get(commandType);
    }
    
    
    /**
     * Set the Commands to a commandType.
     * If <code> null </code> is specified any reference to commands
     * associated with this commandType are removed.
     *
     * @param commandType a unique identifier determining a group
     * of commands using for example: <code> "popup" </code> to indicate
     * that the commands will be displayed in a popup menu.
     * @param commands the commands assoicated with this commandType
     * @returns The old commands associated with this commandType
     */
    public Command[] setCommands(String commandType, Command[] commands) {
	if (commands == null) {
	    // A null array removes the entry, and the previous array (or null) is returned either way.
	    return (Command[]) commandTable.remove(commandType);
	} else {
	    return (Command[]) commandTable.put(commandType, commands);
	}
    }
    
    
    /**
       Returns the component of the Icon. This value will be null,
       if the image is set.
    */
    public Component getComponent() {
	return comp;
    }
    
    
    /**
     * Returns the image of the Icon. This value will be null,
     * if the component is set.
     */
    public Image getImage() {
	return image;
    }
    
    
    /**
     * Returns the label of the Icon.
     */
    public String getLabel() {
	return label;
    }
    
    
    /**
     * Sets the font to use for the label associated with this icon.
     *
     * @param f the new font for this icon's label
     */
    public synchronized void setFont(Font f) {
	FontMetrics fm;

	font = f;

	fm = getToolkit().getFontMetrics(font);

	// Without font metrics, the previous label measurements are kept.
	if (fm != null) {
	    ascent = fm.getAscent();
	    labelWidth = fm.stringWidth(label);
	    labelHeight = fm.getHeight();
	}
	
	// Resize first, then revalidate the parent so its layout sees the new size.
	resize(preferredSize());

	// Invalidate parent, assumed to be a layout.
	Component p;
	if ((p = getParent()) != null) {
	    p.invalidate();
	    p.validate();
	}
    }
    
    
    /**
     * Sets the image associated with this Icon.
     *
     * @param image the new image for this icon
     */
    public synchronized void setImage(Image image) {
	this.image = image;

	// Make sure the image is scaled.
	Util.waitForImage(this, image);

	// Make sure new size is reflected. Again we reference a parent
	// component, hopefully nothing too odd has happened.
	Component p;

	// The image was waited for above so getWidth and getHeight report real sizes here rather than
	// -1.
	resize(preferredSize());

	if ((p = getParent()) != null) {
	    p.invalidate();
	    p.validate();
	}
    }
    
    
    /**
     * Sets the component associated with this Icon.
     *
     * @param comp the new component for this icon
     */
    public synchronized void setComponent(Component comp) {
	this.comp = comp;
	
	// change size of icon to be size of child component.
	comp.preferredSize();

	// The icon is sized to the child's preferred size plus label and borders.
	resize(preferredSize());

	// Invalidate parent
	Component p;
	if ((p = getParent()) != null) {
	    p.invalidate();
	    p.validate();
	}
    }
    
    
    /**
     * Sets the label associated with this icon.
     *
     * @param s the new label for this icon
     */
    public synchronized void setLabel(String s) {
	label = s;

	FontMetrics fm = getToolkit().getFontMetrics(font);
	if (fm != null) {
	    labelWidth = fm.stringWidth(label);
	}

	resize(preferredSize());

	// Invalidate parent
	Component p;
	if ((p = getParent()) != null) {
	    p.invalidate();
	    p.validate();
	}
    }
    
    
    /**
     * Returns the preferred size of an object. This is the sum of
     * the border width and the maximum width and height of the
     * image or component.
     */
    public Dimension preferredSize() {
	// The preferred size is always the minimum size.
	return minimumSize();
    }

    
    /**
     * Returns the minimum size of an object. This is the sum of
     * the border width and the maximum width and height of the
     * image or component.
     */
    public Dimension minimumSize() {
	int w = 0;
	int h = 0;
	// Example: a 32x32 image, a label 50 wide and 15 high and a border of 2 give 54 wide and 32 +
	// 6 + 15 = 53 high.
	int m =  2*borderWidth;

	if (image != null) {
	    w = Math.max(image.getWidth(this),labelWidth) + m;
	    h = image.getHeight(this) + 3*borderWidth + labelHeight;
	} else if (comp != null) {
	    Dimension d = comp.preferredSize();
	    w = Math.max(d.width,labelWidth) + m;
	    h = d.height + 3*borderWidth + labelHeight;
	}
	return new Dimension(w,h);
    }
    
    
    /**
     * Paints the Icon.
     *
     * @param g the graphics context to use for painting the icon
     */
    public void paint(Graphics g) {
	int x = 0;
	int y = 0;
	int w = 0;
	int h = 0;

	// Paint background.
	Dimension d = size();
	// The background is cleared here because update skips the default clearing.
	g.clearRect(0,0,d.width,d.height);

	if (image != null) {
	    w =  image.getWidth(this);
	    h =  image.getHeight(this);
	    // The image is centered horizontally and sits one border width below the top.
	    x = (d.width - w)/2;
	    g.drawImage(image, x, borderWidth, this);
	} else if (comp != null) {
	    Dimension s = comp.preferredSize();
	    w = s.width;
	    h = s.height;
	    x = (d.width - s.width) / 2;
	    // The child is repositioned on every paint; BulletinLayout keeps it there.
	    comp.move(x,1);
	}

	if (selected) {
	    g.setColor(Color.black);

	    // Two rectangles one pixel apart make a two-pixel-wide selection frame.
	    g.drawRect(x-2,0,w+3,h+3);

	    // Draw a slightly thicker so that the box made out of
	    // the lines surrounding the selected object is visible.
	    g.drawRect(x-1,1,w+1,h+1);
	}
	// A selected icon shows its label in inverted colors.
	Color fg = selected ? getBackground() : getForeground();
	Color bg = selected ? getForeground() : getBackground();

	x = (d.width - labelWidth)/2;
	// The label is bottom-aligned in the icon; y + ascent is its baseline.
	y = d.height - labelHeight;
	// paint the label background
	g.setColor(bg);
	g.fillRect(x,y,labelWidth,labelHeight);
	// set the gc to paint the label string in foreground
	g.setColor(fg);
	g.setFont(font);
	g.drawString(label, x, y + ascent);
    }
    
    
    public void update(Graphics g) {
	// Painting straight through avoids the default clear and flicker; paint clears by itself.
	paint(g);
    }


   /**
     * Events coming from the contained component are retargeted to
     * this icon. The event is never handled here.
     */
    public boolean handleEvent(Event e) {

	// Swallow if it came from component.
	if (e.target == comp) {
	    // Returning false lets the event travel on to the container with this icon as target,
	    // which IconCanvas checks for.
	    e.target = this;
	}
	
	return false;
    }
    
    
    public String getClassVersion() {
	return "@(#)Icon.java 1.9 96/11/05 SMI";
    }
    
    
    protected String paramString() {
	return super.paramString() + ",label=" + label
	    + ",image=" + image;
    }
}
