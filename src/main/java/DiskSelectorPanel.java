/*
 * Member selector that, after the superclass handles an event, asks the owning DiskSection2 to
 * recompute its totals on every action event.
 */
import java.awt.Event;
import java.util.Vector;

import sunw.admin.avm.base.MemberSelectorPanel;

class DiskSelectorPanel extends MemberSelectorPanel {

    static MessageCatalog msgCatalog = null;

    public DiskSelectorPanel(String s1, String s2, Vector v1, Vector v2,
			     DiskSection2 sec2) {
	super(s1, s2, v1, v2);
	sec = sec2;
    }

    public boolean handleEvent(Event e) {
	// The superclass result is returned unchanged, so recomputing totals never alters how the
	// event propagates.
	boolean result = super.handleEvent(e);
	if (e.id == Event.ACTION_EVENT) {
	    sec.recomputeTotals();
	}
	return result;
    }

    DiskSection2 sec;
}
