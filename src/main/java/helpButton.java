/*
 * A Help image button that opens Config.helpURL in the browser window named help when released.
 */
import java.awt.Event;
import java.awt.Image;

import sunw.admin.avm.base.Util;

class helpButton extends SwapCanvas {

  public helpButton(Image up, Image down) {
    super(up, down, null, "Help");
  }

  public boolean mouseUp(Event e, int x, int y) {
    super.mouseUp(e , x , y);
    // A release outside the button, or an unset help URL, opens nothing.
    if (inside(x, y) && Config.helpURL != null) {
      Util.findApplet(this).getAppletContext().showDocument(Config.helpURL, "help");
    }
    return true;
  }

}
