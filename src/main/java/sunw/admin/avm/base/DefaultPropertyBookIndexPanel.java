/*
 * Shows section titles in a list inside the panel and scrolls the owning property book to a
 * section when its entry is selected. The selected row's index is passed straight to
 * scrollToSection, so entries must be added in section order.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.List;

class DefaultPropertyBookIndexPanel extends PropertyBookIndexPanel {
    private static final String sccs_id = 
	"@(#)PropertyBook.java 1.23 96/11/25 SMI";

    private List list;

    public DefaultPropertyBookIndexPanel() {
	list = new List();
	getPanel().setLayout(new BorderLayout());
	getPanel().add("Center", list);
	list.setForeground(Context.getColorProperty("linkInactive"));
    }

    public void addItem(String text) {
	list.addItem(text);
    }

    public void delItem(int index) {
	Assert.notFalse((index >= 0) && (index < list.countItems()));

	list.delItem(index);
    }

    public boolean handleEvent(Event evt) {
	if (evt.id == Event.LIST_SELECT) {
	    // For LIST_SELECT, the event argument holds the selected row index as an Integer.
	    int index = ((Integer) evt.arg).intValue();
	    getPropertyBook().scrollToSection(index);
	    return true;
	}
	else 
	    return super.handleEvent(evt);
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
