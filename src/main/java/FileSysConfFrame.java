import java.awt.Button;
import java.awt.Event;

import sunw.admin.avm.base.AvmFrame;

class FileSysConfFrame extends AvmFrame {

  FileSysConfFrame(String title, Options appl) {
	  super(title);
	  msgCatalog = new MessageCatalog("resources.GenieData");
	  applet = appl;
  }

  static MessageCatalog msgCatalog = null;
  Options applet;

  @Override
  public void hide() {
    super.hide();
    applet.hideFileSysFrame();
  }

  @Override
  public boolean handleEvent(Event evt) {
    switch (evt.id) {
      case Event.WINDOW_DESTROY:
        if (evt.target == this) {
          applet.fileSys.buttonPress(0);
          applet.fileSys.popdown();
          return true;
        }
        break;
      case Event.ACTION_EVENT:
        if (evt.target instanceof Button &&
           applet.fileSys.handleEvent(evt)) {
          // If the event is an action, dispatch it to the filesys panel
          // to process.
          return true;
        }
        break;
    }
    return super.handleEvent(evt);
  }

}
