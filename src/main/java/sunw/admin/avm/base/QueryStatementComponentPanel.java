/*
 * A panel that reports its preferred size by laying out its children, then taking the lowest child
 * bottom edge plus the insets as height, and its grandparent's width.
 */
package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

class QueryStatementComponentPanel extends InsetPanel {
    
    public Dimension preferredSize() {
	int			y, nmembers;
	Component		m, p;
	LayoutManager		layout;
	Insets			insets;
	Dimension		d = new Dimension(0,0);
	
	p = getParent();
	if (p != null) {
	    // Width stays 0 when the panel has no parent.
	    d.width = p.getParent().size().width;
	}

	layout = getLayout();
	// Lay out first so child locations are current before their bottoms are measured.
	layout.layoutContainer(this);
	insets = insets();
	nmembers = countComponents();
	y = insets.top;
	for (int i = 0 ; i < nmembers ; i++) {
	    m = getComponent(i);
	    y = Math.max(y, m.location().y + m.size().height);
	}
	y += insets.bottom;
	d.height = y;
	
	return d;
    }
    
}
