package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

/**
 * Places the visible buttons of a panel in one row, in the order they were added, at their
 * preferred sizes, with the row centered in the panel. Hidden buttons take no room. An empty
 * panel keeps a small preferred size, so it can stand as a spacer.
 */
public class ButtonLayout extends RowLayout {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    public ButtonLayout() {
	super(LAYOUT_ALIGNMENT.CENTER, 10, 5);
    }

    Dimension layoutSize(Container parent, boolean preferred) {
	Dimension d = super.layoutSize(parent, preferred);
	d.width = Math.max(d.width, 10);
	return d;
    }

    public void layoutContainer(Container parent) {
	super.layoutContainer(parent);
	int shift = (parent.size().width - preferredLayoutSize(parent).width) / 2;
	for (int i = 0; i < parent.countComponents(); i++) {
	    Component c = parent.getComponent(i);
	    if (c.isVisible() && shift > 0)
		c.move(c.location().x + shift, c.location().y);
	}
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
