package sunw.admin.avm.base;

import java.awt.Event;

/*
 * <code>StickyImageButtonController</code> controls a 3D button that behaves
 * like a push button.  Instead of changing back to its un-inverted state
 * when selected, it stays in the selected mode.  To de-select the button,
 * the user simply presses on it again, and it reverts to its un-selected
 * state.
 */

public class StickyImageButtonController extends ImageButtonController {
    /**
     * True when the last press left the button raised, meaning that press turned it off. mouseDrag
     * uses it to show either the state the press produced or the state before it.
     */
    private boolean buttonUpOnLastMouseDown;
    static private final String sccs_id = "@(#)StickyImageButtonController.java 1.7 96/10/02 SMI";

    public StickyImageButtonController(ImageButton ib) {
	super(ib);
	ib.setController(this);
    }

    /**
     * Handle mouse down events.  If the shadow is raised, it is inverted
     * to an inset shadow; if the shadow is currently inset, it is changed
     * to a raised shadow
     */

    public boolean mouseDown(Event event, int x, int y) {
	if (getButton().getShadow() != SHADOW.RAISED)
	    getButton().paint(SHADOW.RAISED);
	else
	    getButton().paint(SHADOW.INSET);
	// This is read after the paint call above, so it captures the shadow as this press left it.
	buttonUpOnLastMouseDown = getButton().getShadow() == SHADOW.RAISED;
	return false;
    }

    /**
     * Handle mouse up events.  Since sticky buttons don't change upon
     * mouse up, this method does nothing.
     */

    public boolean mouseUp(Event event, int x, int y) {
	return false;
    }

    /**
     * Handle mouse drag events.  When the mouse is dragged outside of
     * the button, its shadow inverts.  When it is dragged back inside, it
     * inverts again.
     */

    public boolean mouseDrag(Event event, int x, int y) {
	// Inside the button, the state this press produced is shown. Outside, the opposite state is
	// shown, which is the state before the press. mouseUp changes nothing, so whatever is showing
	// on release stays.
	if (getButton().isInside(x, y)) {
	    if (buttonUpOnLastMouseDown) {
		if (getButton().getShadow() != SHADOW.RAISED)
		    getButton().paint(SHADOW.RAISED);
	    } else {
		if (getButton().getShadow() == SHADOW.RAISED)
		    getButton().paint(SHADOW.INSET);
	    }
	} else {
	    if (buttonUpOnLastMouseDown) {
		if (getButton().getShadow() == SHADOW.RAISED)
		    getButton().paint(SHADOW.INSET);
	    } else {
		if (getButton().getShadow() != SHADOW.RAISED)
		    getButton().paint(SHADOW.RAISED);
	    }
	}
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
