/*
 * Window whose close button acts on the shared Options applet: closing it presses button 0 of
 * applet.profile and pops the profile down, and every hide also calls applet.hideProfFrame.
 */
import java.awt.Event;

import sunw.admin.avm.base.AvmFrame;

class ProfileFrame extends AvmFrame {

    ProfileFrame(String title, Options o) {
    super(title);
    // for all messages needing translation
    msgCatalog = new MessageCatalog("resources.GenieData");

    applet = o;
    }

    static MessageCatalog msgCatalog = null;

    Options applet;

    public boolean handleEvent(Event ent) {
    
        switch (ent.id) {
            case Event.WINDOW_DESTROY :
        if (ent.target == this) {
                applet.profile.buttonPress(0);
            applet.profile.popdown();
            return true;
        }
            default :
                break;
        }
        return super.handleEvent(ent);
    }

    public void hide() {
    super.hide();
    applet.hideProfFrame();
    }

}
