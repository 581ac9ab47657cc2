/*
 * Frame that holds the disk configuration page of an Options applet and routes its window events.
 * Closing it presses button 0 of applet.disk and pops it down. Moves go to a DiskConfTaskPage
 * child, and button actions go to applet.disk first.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Event;

import sunw.admin.avm.base.AvmFrame;

class
DiskConfFrame
extends	AvmFrame
{

	DiskConfFrame(String title, Options applet)
	{
		super(title);

		msgCatalog = new MessageCatalog("resources.GenieData");

		this.applet	= applet;
	}

static MessageCatalog msgCatalog = null;

Options		applet;

	public void
	hide()
	{
		super.hide();
		// Runs after the frame is hidden, so the applet learns of every hide.
		applet.hideDiskFrame();
	}

	public boolean
	handleEvent(Event event)
	{
		switch(event.id){
			case Event.WINDOW_DESTROY:
				if( event.target == this ){
					applet.disk.buttonPress(0);
					applet.disk.popdown();
					return true;
				} //if
				break;

			// let the DiskConfTaskPage deal with this
		case Event.WINDOW_MOVED:
			try {
				// The first DiskConfTaskPage child handles the move, and its answer is returned.
				// Exceptions fall through to default handling.
				Component[] children = this.getComponents();
				for( int i = 0 ; i < children.length ; i++ )
					if( children[i] instanceof DiskConfTaskPage )
						return((DiskConfTaskPage)children[i]).handleEvent(event);
			} catch( Exception e ) { ; }
			break;

		case Event.ACTION_EVENT:
			if( event.target instanceof Button &&
				applet.disk.handleEvent(event) == true )
				return true;
			break;
		} //switch

		return super.handleEvent(event);
	}


}
