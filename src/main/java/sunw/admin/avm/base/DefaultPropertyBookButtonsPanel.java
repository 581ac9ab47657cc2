/*
 * Builds Apply, Reset and Cancel buttons for a property book and forwards their presses to it.
 * Cancel is added and then detached at once, and handleCreateFlag re-adds it when create is true
 * and removes it otherwise. Apply pops the book down only if apply() throws nothing.
 */
package sunw.admin.avm.base;

import java.awt.Button;
import java.awt.Event;

class DefaultPropertyBookButtonsPanel extends PropertyBookButtonsPanel {
    
    private Button apply;
    private Button reset;
    private Button cancel;
    
    protected void handleCreateFlag(boolean create) {
	if (cancel != null) {
	    if (create)
		add(cancel);
	    else
		remove(cancel);
	    
	    // Re-lays out the panel so that the added or removed Cancel button is placed or its space
	    // is freed.
	    layout();
	}
    }
    protected void addButtons() {
	apply = addButton("Apply");
	reset = addButton("Reset");
	cancel = addButton("Cancel");
	remove(cancel);
    }

    protected void handleButtonEvent(Event evt, String label) {
	Assert.notFalse(getPropertyBook() != null);
	
	if (evt.target == apply) {
	    try {
		getPropertyBook().apply();
		getPropertyBook().popdown();
	    }
	    catch (Exception e) {
		return; // leave property box up
	    } 
	}
	else if (evt.target == reset) {
	    getPropertyBook().reset();
	}
	else if (evt.target == cancel) {
	    getPropertyBook().popdown();
	}
    }
}
