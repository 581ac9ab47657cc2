/*
 * Shows a clickable image that swaps to a pressed image while the mouse is held down, shows a
 * status-bar message and hand cursor on hover, and opens its URL on release inside its bounds. The
 * images come either directly from the constructor or are loaded by name in addNotify once the
 * canvas has a peer.
 */
import java.applet.Applet;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;

import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.Util;

public class SwapCanvas extends ImageCanvas {
    String up, down, urlString, msg;
    Image upImage, downImage;
    boolean isDown;

    public
    SwapCanvas(String up, String down, String urlString, String msg) {
	// Starts with no image; the name-based constructor leaves both images null until addNotify
	// loads them.
	super(null);

	this.up = up;
	this.down = down;
	this.urlString = urlString;
	this.msg = msg;
    }

    public
    SwapCanvas(Image upImage, Image downImage, String urlString, String msg) {
	super(null);

	this.upImage = upImage;
	this.downImage = downImage;
	setImage(this.upImage);
	this.urlString = urlString;
	this.msg = msg;
    }

    public void
    setURL(String urlString) {
	this.urlString = urlString;
    }

    public boolean
    mouseDown(Event evt, int x, int y) {
	if (downImage != null)
	    setImage(downImage);
	isDown = true;
	return true;
    }

    public boolean
    mouseUp(Event evt, int x, int y) {
	isDown = false;
	if (upImage != null)
	    setImage(upImage);
	// Releasing outside the canvas cancels the click, so a press dragged off and released opens
	// nothing.
	if (inside(x, y) && urlString != null)
	    try {
		Util.showPage(urlString, this);
	    } catch (Exception e) {
	    }
	return true;
    }

    public boolean
    mouseExit(Event evt, int x, int y) {
	Applet a = Util.findApplet(this);
	if (a != null)
	    a.showStatus("");
	// isDown stays true while dragging out, so the up image returns on exit and mouseEnter
	// restores the down image.
	if (isDown && upImage != null)
	    setImage(upImage);
	Frame f = Util.findFrame(this);
	if (f != null)
	    f.setCursor(Frame.DEFAULT_CURSOR);
	return true;
    }


    public boolean
    mouseEnter(Event evt, int x, int y) {
	Applet a = Util.findApplet(this);
	if (a != null && msg != null)
	    a.showStatus(msg);
	if (isDown && downImage != null)
	    setImage(downImage);
	Frame f = Util.findFrame(this);
	if (f != null)
	    f.setCursor(Frame.HAND_CURSOR);
	return true;

    }

    public void addNotify () {
	// Loads only when neither image was passed in; if loading fails, upImage stays null and no
	// image is set.
	if (upImage==null && downImage==null) {
	    try {
		upImage=Context.getImage(up, this);
		downImage=Context.getImage(down, this);
	    } catch (Exception e) { }
	    if (upImage!=null) setImage(upImage);
	}
	super.addNotify();
    }
}
