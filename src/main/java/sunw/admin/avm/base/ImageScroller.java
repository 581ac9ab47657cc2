package sunw.admin.avm.base;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;

/**
  * This Scroller class displays an image when it is repainted.  
  * @version @(#)ImageScroller.java 1.12 96/11/13 SMI
  * @see sunw.admin.avm.base.Scroller
  */
public class ImageScroller extends Scroller {

    private Image image;

    private Dimension lastImageSize = new Dimension();
    
    private static final String sccs_id = "@(#)ImageScroller.java 1.12 96/11/13 SMI";
    /**
      * Constructs a scroller to display the specified image.  
      * @param image the Image to be scrolled.
      */
    public ImageScroller(Image image) {
	// lastImageSize starts at 0x0, so the first image never triggers a clear.
	setImage(image);
    }

    /**
      * Scrolls the image to the specified position.  
      * @param x the horizontal scroll position.
      * @param y the vertical scroll position.
      */
    public void scrollTo(int x, int y) {
	// Either scrollbar may be absent. The missing axis is skipped and the other one is still set.
	Scrollbar sbar = getVerticalScrollbar();
	if (sbar != null) {
	    sbar.setValue(y);
	}
	sbar = getHorizontalScrollbar();
	if (sbar != null) {
	    sbar.setValue(x);
	}
	repaint();
    }

    /**
      * Returns an instance of a Dimension object representing the size of the area being scrolled.  
      * @return the size of the scrollable area.
      */
    public Dimension getScrollAreaSize() {
	// The scroll area, preferred size and minimum size are all the same value: the image size plus
	// 4.
	return preferredSize();
    }
  
    /** 
      * Returns an instance of a Dimension object representing the preferred size of the scroller.  
      * @return the preferred size of the scroller.
      */
    public Dimension preferredSize() {
	return minimumSize();
    }
  
    /** 
      * Returns the image being scrolled.  
      * @return the image being scrolled.
      */
    public Image getImage() {
	return image;
    }
  
    /** 
      * Returns an instance of a dimension object indicating the minimum size of the viewport required to display the complete image.  
      * @return the minimum size of the viewport required to display the entire image.
      */
    public Dimension minimumSize() {
	// Reports the image size plus 4 pixels on each axis, e.g. a 100x50 image gives 104x54. AWT
	// returns -1 for a size that is not yet known, which would give 3.
	return new Dimension(image.getWidth(this) + 4, image.getHeight(this) + 4);
    }
  
    /** 
      * Repaints the scroller and draws the image into the viewport at the current scroll position.  
      * @param g the specified Graphics.
      */
    public void paint(Graphics g) {
	super.paint(g);
	Graphics vg = getViewport().getGraphics();
        // Drawing at the negated scroll values moves the image left and up. A horizontal value of
        // 30 puts image column 30 at viewport x 0.
        vg.drawImage(image, -getHorizontalScrollbar().getValue(), -getVerticalScrollbar().getValue(), this);
        vg.dispose();
    }
  
    /** 
      * Sets the specified image as the scroller's image. Call this method when the image to be scrolled has been changed.  
      * @param image the specified Image.
      */
    public synchronized void setImage(Image image) {

	this.image = image;

	Util.waitForImage(this, image);
	
	// clear the old image area if the new image is smaller
	Panel vport = getViewport();
	Dimension vportSize = vport.size();
	Graphics g = vport.getGraphics();

	Dimension imSize = new Dimension(image.getWidth(this), image.getHeight(this));
	// Clear only when the old image was larger on some axis. Otherwise the new image covers the
	// old area completely.
	boolean doClear = 
	    lastImageSize == null ||
	    lastImageSize.width > imSize.width ||
	    lastImageSize.height > imSize.height;

	// getGraphics returns null before the viewport is displayed, so no clearing happens then.
	if (g != null && doClear) {
	    // Clear with the old size so nothing of the larger previous image remains outside the new
	    // one.
	    g.clearRect(0,0,lastImageSize.width, lastImageSize.height);
	}
	if (g != null) {
	    g.dispose();
	}
	lastImageSize.width = imSize.width;
	lastImageSize.height = imSize.height;
	
	repaint();
    }
  
    /** 
      * Returns the version number of the current release. 
      * @return the version number of the current release.
      */
    public String getClassVersion() {
	return sccs_id;
    }

}
