package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

/**
 * Canvas for icons.
 *
 * @see Icon
 */
public class IconCanvas extends Panel
{
    static final private String sccs_id = "@(#)IconCanvas.java 1.7 96/10/24 SMI";


    /**
     * Egine used to select icons.
     *
     */
    private Selector selector;

    
    /**
     * Constructs an IconCanvas object.
     *
     */
    public IconCanvas() {
	// Selection is single by default.
	selector  = new SingleSelector();
	// Three rows with as many columns as needed; IconViewer replaces this layout.
	setLayout(new GridLayout(3, 0));
    }
    
    /**
     * Add an icon to this canvas. Only Icon components are accepted.
     */
    public Component add(Component comp) {
	if (comp instanceof Icon) {
	    return super.add(comp);
	} else {
	    // Any non-Icon component is rejected, so handleEvent and IconViewer can cast children to
	    // Icon.
	    throw new IllegalArgumentException("illegal component");
	}
    }
    
    
    /**
     * Select this icon.
     *
     * @param icon The icon that should be selected.
     */
    public void select(Icon icon) {
	selector.select(icon);
    }
    
    
    /**
     * Deselect this icon.
     *
     * @param icon The icon that should be deselected.
     */
    public void deselect(Icon icon) {
	selector.deselect(icon);
    }
    
    
    /**
     * Deselect all this icons.
     *
     */
    public void deselectAll() {
	selector.deselectAll();
    }
    
    
    /**
     * Get all selected icons.
     *
     */
    public Vector getSelected() {
	return selector.getSelected();
    }
    
    
    /**
     * Get the current selector.
     *
     * @see Selector
     */
    public Selector getSelector() {
	return selector;
    }
    
    
    /**
     * Set the current selector.
     *
     * @param s the new Selector to be used while selecting icons
     */
    public void setSelector(Selector s) {
	// The old selector clears its selection before it is replaced, so no icon stays marked
	// selected.
	selector.deselectAll();
	selector  = s;
    }
    
    
    /**
     * Paints nothing itself; the icons paint themselves.
     */
    public void paint(Graphics g) {
    }
    
    
    public void update(Graphics g) {
	paint(g);
    }
    
    
    /**
     * If an icon within the canvas gets selected, this icon is
     * only selecte and don't get deselected unless you select
     * another icon or you use deselectAll().
     */
    public boolean handleEvent(Event e) {
	Event evt;

	switch(e.id) {
	case Event.MOUSE_DOWN :
	    if (e.target instanceof Icon) {
		// Selects first, then posts a 701 event from this canvas with the icon as argument;
		// IconViewer.handleEvent turns it into a ContentSelectionEvent.
		select((Icon) e.target);
		// Notify the parent that the icon has been selected.
		evt = new Event(this, e.when, 701,
				e.x, e.y, e.key, e.modifiers, e.target);
		// The Event constructor takes no click count, so it is copied for receivers.
		evt.clickCount = e.clickCount;
		deliverEvent(evt);
	    }
	    break;
	default               :
	    break;
	}
	// Always false, so the original event keeps propagating.
	return false;
    }
    

    public String getClassVersion() {
	return "@(#)IconCanvas.java 1.7 96/10/24 SMI";
    }

}
