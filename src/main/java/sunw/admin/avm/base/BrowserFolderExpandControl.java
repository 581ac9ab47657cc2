package sunw.admin.avm.base;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

/**
 * Encapsulates the work that a BrowserFolder has to do for the item on
 * the left hand side of the folder.
 * <p>
 *
 */
public class BrowserFolderExpandControl {
    static private final String sccs_id = "@(#)BrowserFolderExpandControl.java 1.6 96/10/02 SMI";

// Class Data
    private static Image _plusImage;
    /**
     * The images are shared by every control. They are fetched from the first folder's browser
     * only, and later browsers reuse them.
     */
    private static Image _minusImage;
    
// Data
    private BrowserFolder folder;
    private Image plusImage, minusImage;

    /**
     * Create a control for a folder in much the same way as an item
     * on a menu.
     */
    public BrowserFolderExpandControl(BrowserFolder folder) {
	this.folder = folder;
	// folder.getBrowser() is called here, so the folder's item must already exist.
	getImages();
    }


    /**
     * Paint the '-' for an expanded or '+' for a collapsed
     * folder.
     */
    public void paint(Graphics g) {
	ImageObserver observer;
	Point location;
        
	// Init stuff
	observer = folder.getBrowser();
	// The control is drawn at the folder's own origin, with the item placed to its right.
	location = folder.getLocation();
	
	// Paint item
        if (folder.isCollapsed())
	    g.drawImage(plusImage, location.x, location.y, observer);
        else
            g.drawImage(minusImage, location.x, location.y, observer);
    }


    /**
     * Fill with the background color.
     */
    public void erase(Graphics g) {
	Point location = folder.getLocation();
	// The size comes from the plus image in both states, so the minus image is cleared over the
	// same rectangle.
	Dimension size = getSize();
	g.clearRect(location.x, location.y, size.width, size.height);
    }


    /**
     * Returns the size of the expand image.
     */
    public Dimension getSize() {
	// The plus image alone defines the control's size for layout, hit testing and erasing.
	return new Dimension(plusImage.getWidth(folder.getBrowser()), 
			     plusImage.getHeight(folder.getBrowser()));
    }


    /**
     * Return true if the point lies within control's region.
     */
    public boolean isInside(Point p) {
	Point location = folder.getLocation();
	Dimension size = getSize();
	// The bounds are strict, so edge points are outside.
	if (p.x > location.x  && p.x < location.x + size.width &&
	    p.y > location.y && p.y < location.y + size.height)
	    return true;
	return false;
    }


    /**
     * Returns version identification string.
     */
    public String getClassVersion() {
	return sccs_id;
    }

        
    /**
     * Should images and colors change, recompute cached values.
     */
    protected void getImages() {
	// Set up default images if they don't exist
	if (_plusImage == null)
	    _plusImage = folder.getBrowser().getDefaultPlusImage();
	if (_minusImage == null)
	    _minusImage = folder.getBrowser().getDefaultMinusImage();
	
        plusImage = _plusImage;
	minusImage = _minusImage;
    }
}
