/*
 * Image canvas that, after SwapCanvas handles a mouse release, opens its URL in the browser window
 * named "help" through the enclosing applet, but only when the release lands inside the canvas.
 */
import java.applet.Applet;
import java.awt.Event;
import java.awt.Image;
import java.net.URL;

import sunw.admin.avm.base.Util;

class HelpImageCanvas extends SwapCanvas {
    public URL url;
    public HelpImageCanvas(Image image, Image hotImage, URL url, String frame) {
	super(image, hotImage, null, frame); 
	this.url = url;
    }
    public boolean mouseUp(Event evt, int x, int y) {
	super.mouseUp(evt,x,y);
	if (inside(x, y)) {
	    Applet applet = Util.findApplet(this);
	    applet.getAppletContext().showDocument(url, "help");
	}
	return true;
    }
}
