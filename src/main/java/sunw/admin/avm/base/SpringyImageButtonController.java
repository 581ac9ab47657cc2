package sunw.admin.avm.base;

import java.awt.Event;

/*
 * <code>SpringyImageButtonController</code> controls a 3D button that behaves
 * like a spring-loaded button.  This kind of button inverts while selected
 * but returns to its un-inverted state when deselected.
 */

public class SpringyImageButtonController extends ImageButtonController {
    static private final String sccs_id = "@(#)SpringyImageButtonController.java 1.7 96/10/02 SMI";

    /**
     * Creates a new <code>SpringyImageButtonController</code> object.
     */

    public SpringyImageButtonController(ImageButton ib) {
	super(ib);
	// Hands this controller to the button so later mouse events come here.
	ib.setController(this);
    }

    /**
     * Handle mouse up events.  The button once again becomes un-inverted
     * to a raised shadow.
     */

    public boolean mouseUp(Event event, int x, int y) {
	getButton().paint(SHADOW.RAISED);
	return false;
    }

    /**
     * Handle mouse down events.  The button becomes inverted to an inset
     * shadow.
     */

    public boolean mouseDown(Event event, int x, int y) {
	getButton().paint(SHADOW.INSET);
	return false;
    }

    /**
     * Handle mouse drag events.  If the mouse is dragged outside of the
     * button, the button is un-inverted to a raised shadow.  When it is
     * dragged back inside the button, it is inverted to an inset shadow.
     */

    public boolean mouseDrag(Event event, int x, int y) {
	// A repaint happens only when the shadow must change. Repeated drag events on the same side of
	// the edge repaint nothing. Dragging out shows the button raised, and dragging back in shows
	// it inset again.
	if (getButton().getShadow() != SHADOW.RAISED) {
	    if (!getButton().isInside(x, y))
		getButton().paint(SHADOW.RAISED);
	} else
	    if (getButton().isInside(x, y))
		getButton().paint(SHADOW.INSET);
	return false;
    }

    /**
     * Get the version string for this class.
     *
     * @see Object
     */

    public String getClassVersion() {
	return sccs_id;
    }
}
