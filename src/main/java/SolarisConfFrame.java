/*
 * Window frame for the Solaris configuration dialog that routes its events to applet.solaris.
 * Closing the frame itself calls buttonPress(0) and then popdown. Button actions are forwarded,
 * and unconsumed events go to the superclass. hide also notifies the applet through hideConfFrame.
 */
import java.awt.Button;
import java.awt.Event;

import sunw.admin.avm.base.AvmFrame;

class SolarisConfFrame extends AvmFrame {
    static MessageCatalog msgCatalog = null;
    Options applet;

    SolarisConfFrame(String title, Options applet) {
	super(title);
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.applet = applet;
    }

    public boolean handleEvent(Event e) {
	switch (e.id) {
	    case Event.WINDOW_DESTROY:
		if (e.target != this)
		    break;

		applet.solaris.buttonPress(0);
		applet.solaris.popdown();
		return true;

	    case Event.ACTION_EVENT:
		if (!(e.target instanceof Button))
		    break;

		if (applet.solaris.handleEvent(e)) {
		    return true;
		}
	}
	return super.handleEvent(e);
    }

    public void hide() {
	super.hide();
	applet.hideConfFrame();
    }
}
