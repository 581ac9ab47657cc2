package sunw.admin.avm.base;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * A viewer for displaying tables as icons. This class displays icons
 * on a canvas which is scrollable.
 *
 */
public class IconViewer extends ContentManagerViewer
{
    static final private String sccs_id = "@(#)IconViewer.java 1.1 96/10/23 SMI";


    private ComponentScroller cscroll;
    private IconCanvas canvas;
    private Image iconImage;
    /**
     * Defaults to column 0 of each row.
     */
    private int iconLabelColumn;
    /**
     * Defaults to 0 until setIconSpacing is called.
     */
    private int iconSpacing;
    
    
    /**
     * Constructs an IconViewer object.
     *
     */
    public IconViewer(ContentManager cm, Image iconImage) {
	super(cm);
	this.iconImage = iconImage;
	cscroll = new ComponentScroller();
	cscroll.setComponent(canvas = new IconCanvas());
	add("Center",  cscroll);
    }
    
    
    /**
     * Get the iconCanvas.
     *
     */
    public IconCanvas getIconCanvas() {
	return canvas;
    }
    
    
    /**
     * Set the iconCanvas.
     *
     */
    public void setIconCanvas(IconCanvas canvas) {
	ComponentScroller cscroll = this.cscroll;
	this.canvas = canvas;
	cscroll.setComponent(canvas);
    }
    
    
    /**
     * Get the iconImage.
     *
     */
    public Image getIconImage() {
	return iconImage;
    }
    
    
    /**
     * Set the iconImage.
     *
     */
    public void setIconImage(Image image) {
	iconImage = image;
    }
    
    
    /**
     * Get the label column of the icon.
     *
     */
    public int getIconLabelColumn() {
	return iconLabelColumn;
    }
    
    
    /**
     * Set the column index used to determine the label of the icon.
     *
     */
    public void setIconLabelColumn(int col) {
	iconLabelColumn = col;
    }
    
    
    /**
     * Get space between icons.
     *
     */
    public int getIconSpacing() {
	return iconSpacing;
    }
    
    
    /**
     * Set space between icons.
     *
     */
    public void setIconSpacing(int space) {
	iconSpacing = space;
	// The grid is rebuilt so the new gaps and column count apply.
	canvas.setLayout(iconLayout());
    }
    
    
    public Vector getSelected() {
	return canvas.getSelected();
    }
    
    
    /**
     * Update ContentManagerViewer. The string "deselect" clears the
     * selection; TableData replaces the icons with one per row.
     *
     */
    public synchronized void update(Observable o, Object arg) {
	if (arg instanceof String && ((String) arg).equals("deselect")) {
	    canvas.deselectAll();
	    return;
	} else if (arg instanceof TableData) {
	    TableData td = (TableData) arg;
	    String label;
	    Vector v;
	    
	    // Add icons.
	    canvas.setLayout(null);
	    // The layout is null while icons are removed and added, then a fresh grid is built from
	    // the first icon's size.
	    canvas.removeAll();
	    for (Enumeration e = td.elements(); e.hasMoreElements(); ) {
		v = (Vector) e.nextElement();
		// Each row is a Vector whose label column must hold a String; a shorter row throws
		// ArrayIndexOutOfBoundsException.
		label = (String) v.elementAt(iconLabelColumn);
		
		canvas.add(new Icon(iconImage,label));
	    }
	    canvas.setLayout(iconLayout());
	    validate();
	    return;
	}
    }


    public boolean handleEvent(Event evt) {
	Event ev;

	switch(evt.id) {
	case 701 :
	    // 701 comes from IconCanvas on a click on an icon; it is repackaged for the content
	    // manager, and false keeps the original moving.
	    ev = new ContentSelectionEvent(getContentManager(), evt, 1);
	    deliverEvent(ev);
	    return false;
	default               :
	    return super.handleEvent(evt);
	}
    }
    

    public void reshape(int x, int y, int width, int height) {
	super.reshape(x, y, width, height);
	// The column count depends on the viewer's width, so it is recomputed on every reshape.
	canvas.setLayout(iconLayout());
    }

    
    private LayoutManager iconLayout() {
	int ncols = 1;
	
	if (canvas.countComponents() > 0) {
	    Dimension d = size();
	    Dimension i = ((Icon)canvas.getComponent(0)).size();
	    
	    // All icons are assumed the size of the first; for example, a width of 400, icons 54 wide
	    // and a spacing of 6 give 400 / 60 = 6 columns, never fewer than 1.
	    ncols = Math.max(d.width / (i.width + iconSpacing), 1);
	}
	
	// Zero rows lets GridLayout add rows as needed.
	return new GridLayout(0, ncols, iconSpacing, iconSpacing);
    }
    
    
    public String getClassVersion() {
	return "@(#)IconViewer.java 1.1 96/10/23 SMI";
    }

}
