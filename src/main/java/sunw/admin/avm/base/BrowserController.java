package sunw.admin.avm.base;

import java.awt.Event;

/**
 * This controller will pass mouse events to the correct node in a browser.
 */
public class BrowserController implements MouseController {
        private static final String sccs_id = "@(#)BrowserController.java 1.3 96/10/10 ACME";

	private Browser browser;

	//
	// constructor
	//
	public BrowserController(Browser browser) {
		this.browser = browser;
		// Constructing a controller is enough to attach it to the browser.
		browser.setController(this);
	}

	/**
	 * Return the Browser that this controller is attached to.
	 *
	 * @return Browser 	The browser that this controller is attached to.
	 */
	protected Browser getBrowser() {
		return browser;
	}

	/**
	 * Pass a mouse down to the node under the pointer; double clicks go
	 * to handleDoubleClick.
	 */
	public boolean mouseDown(Event e, int x, int y) {
		BrowserNode node = getBrowser().getPainter().nodeAt(x, y);

		// A double click goes to handleDoubleClick even over empty space, and never reaches the
		// node. Subclasses override handleDoubleClick to act on it.
		if (e.clickCount == 2)
			return handleDoubleClick(e, x, y);

		if (node != null) 
			node.mouseDown(e, x, y);

		// Reports the event as handled only when a node was under the pointer.
		if (node == null)
	            return false;
		else
		    return true;
   	}

	/**
	 * Not handled here.
	 */
	public boolean mouseUp(Event e, int x, int y) {
		return false;
   	}

	/**
	 * Not handled here.
	 */
	public boolean mouseDrag(Event e, int x, int y) {
		return false;
   	}

	/**
	 * Not handled here.
	 */
	public boolean handleDoubleClick(Event e, int x, int y) {
		return false;
   	}
}
