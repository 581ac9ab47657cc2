package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * Leaves each visible child where it was moved, at its preferred size, like notes on a bulletin
 * board. The preferred size reaches the lower right corner of the furthest child.
 */
public class BulletinLayout implements LayoutManager {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    public BulletinLayout() {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
	Dimension dim = new Dimension(0, 0);
	for (int i = 0; i < parent.countComponents(); i++) {
	    Component c = parent.getComponent(i);
	    if (!c.isVisible())
		continue;
	    Point p = c.location();
	    Dimension d = c.preferredSize();
	    dim.width = Math.max(dim.width, p.x + d.width);
	    dim.height = Math.max(dim.height, p.y + d.height);
	}
	return dim;
    }

    public Dimension minimumLayoutSize(Container parent) {
	return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
	for (int i = 0; i < parent.countComponents(); i++) {
	    Component c = parent.getComponent(i);
	    if (c.isVisible())
		c.resize(c.preferredSize());
	}
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
