package sunw.admin.avm.base;

import java.awt.Event;

/**
 * ImageButtonControllers are used to handle the mouse input of an
 * ImageButton.
 *
 * @see ImageButton
 */
public abstract class ImageButtonController implements MouseController {
    private static final String sccs_id = "@(#)ImageButtonController.java 1.7 96/10/02 SMI";

    /**
     * Set at construction and never changed.
     */
    private ImageButton button;

    /**
     * Create an ImageButtonController.
     *
     * @param button the ImageButton object associated with this controller
     */
    public ImageButtonController(ImageButton button) {
	// Subclasses reach the button only through getButton.
	this.button = button;
    }


    /**
     * Get the ImageButton associated with this controller.
     */
    public ImageButton getButton() {
	return button;
    }


    /**
     * Perform actions associated with a mouse down event.
     *
     * @param e the mouse event object
     * @param x the new x location of the mouse
     * @param y the new y location of the mouse
     */
    public abstract boolean mouseDown(Event e, int x, int y);


    /**
     * Perform actions associated with a mouse up event.
     *
     * @param e the mouse event object
     * @param x the new x location of the mouse
     * @param y the new y location of the mouse
     */
    public abstract boolean mouseUp(Event e, int x, int y);


    /**
     * Perform actions associated with a mouse move with the button down.
     *
     * @param e the mouse event object
     * @param x the new x location of the mouse
     * @param y the new y location of the mouse
     */
    public abstract boolean mouseDrag(Event e, int x, int y);


    public String getClassVersion() {
	return "@(#)ImageButtonController.java 1.7 96/10/02 SMI";
    }

}
