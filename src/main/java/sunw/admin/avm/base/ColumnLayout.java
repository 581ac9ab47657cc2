package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children of a container top to bottom in the order they were added. The
 * alignment places each child across the column: EXPAND stretches it to the column's width,
 * LEFT, CENTER and RIGHT keep its preferred width, and FIT keeps its preferred width but no wider
 * than the column. vgap is the space between children and hgap the margin at each side.
 * RowLayout is the same, left to right.
 */
public class ColumnLayout implements LayoutManager {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    LAYOUT_ALIGNMENT alignment;
    int hgap;
    int vgap;
    ORIENTATION orientation = ORIENTATION.VERTICAL;

    public ColumnLayout() {
	this(LAYOUT_ALIGNMENT.LEFT);
    }

    public ColumnLayout(LAYOUT_ALIGNMENT alignment) {
	this(alignment, 5, 5);
    }

    public ColumnLayout(LAYOUT_ALIGNMENT alignment, int hgap, int vgap) {
	this.alignment = alignment;
	this.hgap = hgap;
	this.vgap = vgap;
    }

    /**
     * Names are accepted and ignored: the order of the children is the order of the column.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
	return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
	return layoutSize(parent, false);
    }

    /**
     * The widest child, the sum of the heights, the gaps and the insets (in a row the sum of the
     * widths and the tallest child).
     */
    Dimension layoutSize(Container parent, boolean preferred) {
	int along = 0;
	int across = 0;
	int count = 0;
	for (int i = 0; i < parent.countComponents(); i++) {
	    Component c = parent.getComponent(i);
	    if (!c.isVisible())
		continue;
	    Dimension d = preferred ? c.preferredSize() : c.minimumSize();
	    along += along(d);
	    across = Math.max(across, across(d));
	    count++;
	}
	if (count > 1)
	    along += (count - 1) * gapAlong();
	across += 2 * gapAcross();
	Insets insets = parent.insets();
	if (orientation == ORIENTATION.VERTICAL)
	    return new Dimension(across + insets.left + insets.right,
				 along + insets.top + insets.bottom);
	return new Dimension(along + insets.left + insets.right,
			     across + insets.top + insets.bottom);
    }

    public void layoutContainer(Container parent) {
	Insets insets = parent.insets();
	Dimension size = parent.size();
	boolean vertical = (orientation == ORIENTATION.VERTICAL);
	int pos = vertical ? insets.top : insets.left;
	int start = (vertical ? insets.left : insets.top) + gapAcross();
	int room = (vertical ? size.width - insets.left - insets.right
		    : size.height - insets.top - insets.bottom) - 2 * gapAcross();
	for (int i = 0; i < parent.countComponents(); i++) {
	    Component c = parent.getComponent(i);
	    if (!c.isVisible())
		continue;
	    Dimension d = c.preferredSize();
	    int length = across(d);
	    int offset = 0;
	    if (alignment == LAYOUT_ALIGNMENT.EXPAND)
		length = room;
	    else if (alignment == LAYOUT_ALIGNMENT.FIT)
		length = Math.min(length, room);
	    else if (alignment == LAYOUT_ALIGNMENT.CENTER)
		offset = (room - length) / 2;
	    else if (alignment == LAYOUT_ALIGNMENT.RIGHT
		     || alignment == LAYOUT_ALIGNMENT.BOTTOM)
		offset = room - length;
	    if (vertical)
		c.reshape(start + offset, pos, length, d.height);
	    else
		c.reshape(pos, start + offset, d.width, length);
	    pos += along(d) + gapAlong();
	}
    }

    int along(Dimension d) {
	return (orientation == ORIENTATION.VERTICAL) ? d.height : d.width;
    }

    int across(Dimension d) {
	return (orientation == ORIENTATION.VERTICAL) ? d.width : d.height;
    }

    int gapAlong() {
	return (orientation == ORIENTATION.VERTICAL) ? vgap : hgap;
    }

    int gapAcross() {
	return (orientation == ORIENTATION.VERTICAL) ? hgap : vgap;
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
