/*
 * Dialog window for the intro task page: closing it presses button 0 on the applet's page and pops
 * it down, and hiding it tells the applet to clear its reference.
 */
import java.awt.Event;

import sunw.admin.avm.base.AvmFrame;

class IntroConfFrame extends AvmFrame {

    static MessageCatalog msgCatalog = null;  
    IntroConfFrame(String title, IntroButtons applet) {
	super(title);
    msgCatalog = new MessageCatalog("resources.GenieData") ;
	this.applet = applet;
    }
    IntroButtons applet;

    public boolean handleEvent(Event hEvent) {
	switch(hEvent.id) {
	case Event.WINDOW_DESTROY:
	    if (hEvent.target == this) {
		applet.introPage.buttonPress(0);
		applet.introPage.popdown();
		return true;
	    }
	    break;
	}
	
	return super.handleEvent(hEvent);
    }
    
    public void hide() {
	super.hide();
	applet.hideIntroFrame();
    }

}
