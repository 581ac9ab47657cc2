package sunw.admin.avm.base;

import java.awt.Event;

/**
  * ContentSelectionEvents allow GUI components reflecting the state of AVMPanels 
  * to propagate notification of interactions with the user to components that 
  * are dependent on that state.
  */
public class ContentSelectionEvent extends SelectionEvent {
    /**
     * Adds no state of its own; only the class sets it apart from other SelectionEvents.
     */
    public ContentSelectionEvent(Object target, Event evt, int type) {
	super(target, evt, type);
    }
}
