import java.awt.Component;
import java.awt.Event;

import sunw.admin.avm.base.AvmFrame;

/**
  Frame that offers its events to the given parent component first
 */
public class
DialogFrame
extends AvmFrame
{
private Component parent;

public
DialogFrame(Component parent)
{
	this.parent = parent;
}	// DialogFrame

///////////////////////////////////////////////////////////////////////
//
// handleEvent
//
// This method handles events referenced to this Frame as a whole.
// Events are passed to the parent component first; only those it
// does not handle go to the default handling.
///////////////////////////////////////////////////////////////////////
public boolean
handleEvent(Event event)
{
	// Send events to the parent first, so that
	// it has a chance to process WINDOW_DESTROY.
	if (parent.handleEvent(event)) {
		return true;
	}
	// Reached only for events the parent did not handle.
	return super.handleEvent(event);
} // handleEvent
}
