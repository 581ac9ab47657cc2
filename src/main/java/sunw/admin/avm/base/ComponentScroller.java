package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Dimension;

/**
 * A Scroller whose area is one component, shown in the viewport at its preferred size and
 * scrolled by moving it. Without horizontal scrolling the component is made as wide as the
 * viewport, so only the vertical scrollbar can appear.
 */
public class ComponentScroller extends Scroller {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    private Component component;
    private boolean horizontalScrolling = true;

    public ComponentScroller() {
    }

    public ComponentScroller(Component component) {
	setComponent(component);
    }

    /**
     * Puts the component into the viewport in place of the one shown before.
     */
    public void setComponent(Component component) {
	if (this.component != null)
	    viewport.remove(this.component);
	this.component = component;
	if (component != null) {
	    viewport.add(component);
	    component.move(0, 0);
	    component.resize(component.preferredSize());
	}
	hbar.setValue(0);
	vbar.setValue(0);
	invalidate();
	validate();
    }

    public void setHorizontalScrolling(boolean horizontalScrolling) {
	this.horizontalScrolling = horizontalScrolling;
	invalidate();
    }

    /**
     * The component's preferred size; without horizontal scrolling, the width is the viewport's.
     */
    public Dimension getScrollAreaSize() {
	if (component == null)
	    return new Dimension(0, 0);
	Dimension d = component.preferredSize();
	if (!horizontalScrolling)
	    d.width = 0;
	return d;
    }

    /**
     * Sets the scrollbars and brings the component to its size and scroll position.
     */
    public void manageScrollbars() {
	super.manageScrollbars();
	if (component == null)
	    return;
	Dimension d = component.preferredSize();
	if (!horizontalScrolling)
	    d.width = size().width - BORDER - (vbar.isVisible() ? vbar.preferredSize().width : 0);
	component.resize(d);
	component.move(-hbar.getValue(), -vbar.getValue());
    }

    /**
     * Sets the vertical scrollbar again after the component changed its height.
     */
    public void manageVerticalScrollbar() {
	if (component == null)
	    return;
	int area = component.size().height;
	int view = viewport.size().height;
	manageScrollbar(vbar, area > view, area, view);
	component.move(component.location().x, -vbar.getValue());
    }

    public void scrollTo(int x, int y) {
	hbar.setValue(x);
	vbar.setValue(y);
	if (component != null)
	    component.move(-hbar.getValue(), -vbar.getValue());
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
