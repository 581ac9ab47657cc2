/*
 * Builds a selection event whose parameter string gives a browser node's label followed by its
 * selection state.
 */
package sunw.admin.avm.base;

import java.awt.Event;

/*******************************************************/
/* BROWSER SELECTION EVENT
/*******************************************************/
public class BrowserSelectionEvent extends SelectionEvent {

    static private final String sccs_id = "@(#)BrowserSelectionEvent.java 1.6 96/10/02 SMI";

    public BrowserSelectionEvent(Object target, Event awtEvent, int type) {
        super(target, awtEvent, type);
    }


    /**
     * Returns parameter String.
     */
    protected String paramString() {	
        // The target must be a BrowserNode, or this cast throws ClassCastException.
        BrowserNode node = (BrowserNode)target;
	
	String text = node.getString();
	// The state is read when the string is built, not when the event was made, and no separator is
	// added, so a node labelled "Disk" gives "Diskselected".
	if (node.isSelected())
	    text += "selected";
	else
	    text += "deselected";
	return text;
    }
   

    /**
     * Returns version identification string.
     */
    public String getClassVersion() {
        return sccs_id;
    }
}
