package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A image canvas.
 *
 */
public class ImageCanvas extends Canvas {
    static final private String sccs_id = "@(#)ImageCanvas.java 1.11 96/10/02 SMI";
    
 
    private Image image;
    
    
    /**
     * Creates a new ImageCanvas.
     *
     * @param image The image to display.
     */
    public ImageCanvas(Image image) {
	setImage(image);
    }
    
    
    /**
     * Get the image of this canvas.
     *
     */
    public Image getImage() {
	return image;
    }
    
    
    /**
     * Set the image of this canvas.
     *
     */
    public synchronized void setImage(Image image) {
	this.image = image;

	if (image != null) {
	    // Waiting first makes getWidth and getHeight return real sizes for the resize.
	    Util.waitForImage(this, image);
	    resize(image.getWidth(this), image.getHeight(this));
	} else {
	    // A null image collapses the canvas to 0x0.
	    resize(0, 0);
	}

	// Clear old image:
	Graphics g = getGraphics();

	// getGraphics is null while not displayed; otherwise the old image is erased at once, since
	// update does not clear.
	if (g != null) {
	    g.setColor(getBackground());
	    g.fillRect(0, 0, size().width, size().height);
	    g.dispose();
	}
	
	repaint();
    }
    
    
    public void paint(Graphics g) {
	if (image != null) {
	    g.drawImage(image, 0, 0, this);
	}
    }
    
    
    public void update(Graphics g) {
	// Skips the default background clear; setImage already erased the old image.
	paint(g);
    }
    
    
    public String getClassVersion() {
	return "@(#)ImageCanvas.java 1.11 96/10/02 SMI";
    }
    
    
    protected String paramString() {
	return super.paramString() + ",image=" + image;
    }
}
