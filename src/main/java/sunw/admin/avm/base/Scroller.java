package sunw.admin.avm.base;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.Scrollbar;

/**
 * A panel that shows part of a larger scroll area in its viewport, with a horizontal and a
 * vertical scrollbar that appear only when the area is larger than the viewport. The parts are
 * laid out by ScrollerLayout. Subclasses say how large the area is and how to show a position in
 * it; the scrollbar values are in pixels.
 */
public abstract class Scroller extends Panel {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    protected ViewPanel viewport;
    protected Scrollbar hbar;
    protected Scrollbar vbar;

    // The space ScrollerLayout leaves around the viewport.
    static final int BORDER = 5;

    public Scroller() {
	setLayout(new ScrollerLayout(this));
	add("Scroll", viewport = new ViewPanel());
	add("HorizontalScrollbar", hbar = new Scrollbar(Scrollbar.HORIZONTAL));
	add("VerticalScrollbar", vbar = new Scrollbar(Scrollbar.VERTICAL));
	hbar.hide();
	vbar.hide();
    }

    public ViewPanel getViewport() {
	return viewport;
    }

    public Scrollbar getHorizontalScrollbar() {
	return hbar;
    }

    public Scrollbar getVerticalScrollbar() {
	return vbar;
    }

    /**
     * Returns the size of the whole area that is scrolled.
     */
    public abstract Dimension getScrollAreaSize();

    /**
     * Shows the area from position x, y (in pixels) at the viewport's top left corner.
     */
    public abstract void scrollTo(int x, int y);

    /**
     * Shows each scrollbar only where the scroll area is larger than the viewport would be, and
     * sets its range, visible amount and value. ScrollerLayout calls this before it lays out.
     */
    public void manageScrollbars() {
	Dimension area = getScrollAreaSize();
	Dimension view = size();
	view.width -= BORDER;
	view.height -= BORDER;
	boolean needV = area.height > view.height;
	if (needV)
	    view.width -= vbar.preferredSize().width;
	boolean needH = area.width > view.width;
	if (needH) {
	    view.height -= hbar.preferredSize().height;
	    if (!needV && area.height > view.height) {
		needV = true;
		view.width -= vbar.preferredSize().width;
	    }
	}
	manageScrollbar(hbar, needH, area.width, view.width);
	manageScrollbar(vbar, needV, area.height, view.height);
    }

    /**
     * Shows or hides one scrollbar for an area of the given length seen through a view of the
     * given length.
     */
    void manageScrollbar(Scrollbar bar, boolean needed, int area, int view) {
	if (needed) {
	    int value = Math.max(0, Math.min(bar.getValue(), area - view));
	    bar.setValues(value, view, 0, area);
	    bar.setLineIncrement(10);
	    bar.setPageIncrement(Math.max(view, 1));
	    if (!bar.isVisible())
		bar.show();
	} else {
	    if (bar.isVisible())
		bar.hide();
	    bar.setValue(0);
	}
    }

    /**
     * Scrollbar events scroll to the bars' values; every other event goes on to the panel.
     */
    public boolean handleEvent(Event e) {
	if ((e.target == hbar || e.target == vbar) &&
	    (e.id == Event.SCROLL_ABSOLUTE ||
	     e.id == Event.SCROLL_LINE_UP || e.id == Event.SCROLL_LINE_DOWN ||
	     e.id == Event.SCROLL_PAGE_UP || e.id == Event.SCROLL_PAGE_DOWN)) {
	    scrollTo(hbar.getValue(), vbar.getValue());
	    return true;
	}
	return super.handleEvent(e);
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
