package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * ImageButton is a canvas that is drawn with an image and an etched 
 * border. Using an ImageButtonController, ImageButton can be used
 * as a basic button.
 *
 */
public class ImageButton extends Canvas {
    private static final String sccs_id = "@(#)ImageButton.java 1.11 96/10/02 SMI";

    /**
     * The shift between raised and inset image positions, also subtracted from the size.
     */
    private static int _insetOffset = 2;
    private static int _defaultThickness = 2;

    private PaintedRectangle border = new PaintedRectangle(this);

    private int width;
    private int height;
    private int shadowThickness;
    private ImageButtonController controller = new SpringyImageButtonController(this);
    private Image image;

    /**
     * Create an ImageButton that is of the given image and a 2 pixel
     * border.
     *
     * @param image the image used for this button
     */
    public ImageButton(Image image) {
	this(image, _defaultThickness);
    }


    /**
     * Create an ImageButton that is of the given image and a border
     * of the given thickness.
     *
     * @param image the image used for this button
     * @param shadowThickness the thickness of the border to be drawn around
     *	this button
     */
    public ImageButton(Image image, int shadowThickness) {
	// The thickness is stored before setImage, which uses it for sizing.
	border.setThickness(this.shadowThickness = shadowThickness);
	setImage(image);
    }


    /**
     * Set the image to be drawn for this button.
     *
     * @param image the new image to be used for this button
     */
    public void setImage(Image image) {
        if (image != null) {
            this.image = image;
	    Util.waitForImage(this, image);
            // Example: a 20x20 image with a thickness of 2 gives 20 + 4 - 2 = 22 in each
            // direction.
            width  = image.getWidth(this) + 2 * shadowThickness - _insetOffset;
            height = image.getHeight(this) + 2 * shadowThickness - _insetOffset;
        } else {
            // A null image keeps the previous image field; only the size shrinks, to 2 for the
            // default thickness.
            width  = 2 * shadowThickness - _insetOffset;
            height = 2 * shadowThickness - _insetOffset;
        }
    }
    
    
    /**
     * Get the minimum size of this button.
     */
    public Dimension minimumSize() {
	// The button never shrinks below its preferred size.
	return preferredSize();
    }
    
    
    /**
     * Get the preferred size of this button.
     */
    public Dimension preferredSize() {
	return new Dimension(width, height);
    }
    
    
    /**
     * Get the shadow used for this button.
     */
    public SHADOW getShadow() {
	return border.getShadow();
    }
    

    // We don't use Canvas.paint(Graphics) because we need an additional
    // parameter (the shadow) and we don't need a Graphics argument.
    /**
     * Paint this button using the given shadow.
     *
     * @param shadow the shadow to be used for drawing this button
     */
    public void paint(SHADOW shadow) {
	// First clear the border area:
	border.clearInterior();

	// Next add our image:
	if (shadow == SHADOW.INSET) {
	    // Inset draws the image at the thickness offset; raised shifts it up-left by the inset
	    // offset, and other shadows draw no image.
	    Graphics g = getGraphics();
	    g.drawImage(image, shadowThickness, shadowThickness, this);
	    g.dispose();
	} else if (shadow == SHADOW.RAISED) {
	    Graphics g = getGraphics();
	    g.drawImage(image, shadowThickness-_insetOffset,
				    shadowThickness-_insetOffset, this);
	    g.dispose();
	}

	// Finally draw our border.
	border.paint(shadow);
    }


    /**
     * Paint this button.
     *
     * @param g the graphics context used for painting this button
     */
    public void paint(Graphics g) {
	// The Graphics argument is ignored; drawing goes through getGraphics with the border's current
	// shadow.
	paint(border.getShadow());
    }


    /**
     * Resize this button.
     *
     * @param w the new width of this button
     * @param h the new height of this button
     */
    public void resize(int w, int h) {
	super.resize(w, h);

	// The border is resized as well so it keeps framing the whole button.
	border.resize(w, h);
    }


    /**
     * Reshape this button.
     *
     * @param x the new x origin of this button
     * @param y the new y origin of this button
     * @param w the new width of this button
     * @param h the new height of this button
     */
    public void reshape(int x, int y, int w, int h) {
	super.reshape(x, y, w, h);

	border.resize(w, h);
    }


    /**
     * Return true if point (x, y) is inside this button.
     *
     * @param x the x location of the point being tested
     * @param y the y location of the point being tested
     */
    public boolean isInside(int x, int y) {
	Dimension size = size();

	// In the button's own coordinates, with the right and bottom edges excluded.
	if (x >= 0 && x < size.width && y >= 0 && y < size.height) {
	    return true;
	} else {
	    return false;
	}
    }
    
    
    /**
     * Set the controller for this button. With a null controller this
     * button will no longer respond to mouse events.
     *
     */
    public void setController(ImageButtonController controller) {
	this.controller = controller;
    }

    /**
     * Get the controller associated with this button.
     *
     */
    public ImageButtonController getController() {
	return controller;
    }

    
    /**
     * Handle a mouse down event.
     *
     * @see MouseController
     */
    public boolean mouseDown(Event event, int x, int y) {
	// With no controller, mouse events are not consumed.
	if (controller != null)
	    return controller.mouseDown(event, x, y);
	else
	    return false;
    }


    /**
     * Handle a mouse up event.
     *
     * @see MouseController
     */
    public boolean mouseUp(Event event, int x, int y) {
	if (controller != null)
	    return controller.mouseUp(event, x, y);
	else
	    return false;
    }


    /**
     * Handle a mouse move with the button down.
     *
     * @see MouseController
     */
    public boolean mouseDrag(Event event, int x, int y) {
	if (controller != null)
	    return controller.mouseDrag(event, x, y);
	else
	    return false;
    }
   

    public String getClassVersion() {
	return "@(#)ImageButton.java 1.11 96/10/02 SMI";
    }


}
