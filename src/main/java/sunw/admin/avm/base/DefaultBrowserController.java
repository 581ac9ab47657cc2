package sunw.admin.avm.base;

import java.awt.Event;

/**
  * A BrowserController that does not handle double clicks.
  */
class DefaultBrowserController extends BrowserController {
    
    public DefaultBrowserController(Browser browser) {
	super(browser);
    }

    /**
     * Double clicks are never handled; false reports that to the caller.
     */
    public boolean handleDoubleClick(Event evt, int x, int y) {
	return(false);
    }

}
