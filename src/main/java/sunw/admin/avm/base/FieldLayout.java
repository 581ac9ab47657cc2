package sunw.admin.avm.base;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;

/**
 * Two-column layout with labels on the left and fields on the right. A "Label" or "LabelTop"
 * component fills the current row's label, and a "Field" or "FieldExtend" component fills its
 * field and ends the row. A label must be added before its field.
 */
public class FieldLayout implements LayoutManager {
    
    private static final String
     sccs_id = "@(#)FieldLayout.java 1.8 96/10/02 SMI";

    int numfields;
    Component[] labels = new Component[32];
    Component[] fields = new Component[32];
    boolean[] center = new boolean[32];
    boolean[] extend = new boolean[32];

    int hgap;
    int vgap;
    
    /**
     * Creates a new field layout manager
     */
    public FieldLayout() {
		this(5, 5);
    }
    
    /**
     * create a new field layout manager with the indicated horizontal and
     * vertical gaps.
     */
    public FieldLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
    }
    /**
     * Adds the component as a label or a field, depending on its name.
     *
     * @param name the name of the component
     * @param comp the component to be added
     */
    public void addLayoutComponent(String name, Component comp) {
		// All four parallel arrays grow by 10 together so that they keep the same length.
		if(numfields >= labels.length) {
	        Component[] newlab = new Component[labels.length + 10];
	        System.arraycopy(labels, 0, newlab, 0, labels.length);
	        labels = newlab;
	
			Component[] newfld = new Component[fields.length + 10];
	        System.arraycopy(fields, 0, newfld, 0, fields.length);
	        fields = newfld;

	        boolean[] newctr = new boolean[center.length + 10];
	        System.arraycopy(center, 0, newctr, 0, center.length);
	        center = newctr;

	        boolean[] newext = new boolean[extend.length + 10];
	        System.arraycopy(extend, 0, newext, 0, extend.length);
	        extend = newext;
	        
        }
	// A "Label" label is centred vertically against its field, while a "LabelTop" label stays at
	// the row top.
	if( "Label".equals(name)) {
	    labels[numfields] = comp;
	    center[numfields] = true;
	}
	if( "LabelTop".equals(name)) {
	    labels[numfields] = comp;
	    center[numfields] = false;
	    return;
	}
	if( "Field".equals(name)) {
	    fields[numfields] = comp;
	    // numfields advances only when a field is added. A name matching none of the four strings
	    // is ignored.
	    extend[numfields++] = false;
	    return;
	}
	if( "FieldExtend".equals(name)) {
	    fields[numfields] = comp;
	    extend[numfields++] = true;
	}	
	
    }

    /**
     * Removes the specified component from the layout
     */
    public void removeLayoutComponent(Component comp) {
		int i;
		// Matching either the label or the field removes the whole row, and the later rows shift
		// down one slot.
		for(i = 0; i < numfields; i++)
		    if(comp == labels[i] || comp == fields[i])
			break;
	if(i == numfields)
	    return;
	numfields--;
	for(int j = i; j < numfields; j++) {
	    labels[j] = labels[j+1];
	    fields[j] = fields[j+1];
	    center[j] = center[j+1];
	    extend[j] = extend[j+1];
	}
    }

    /**
     * Computes the preferred size dimensions of the container using
     * this field layout manager.
     */
    public Dimension preferredLayoutSize(Container parent) {
		Dimension dim = new Dimension(0, 0);
		
		int widestLabel = 0;
		int widestField = 0;
		
		//	go through each kid, add up its dimensions height + vgap
		//	add the hgap to the field columns
		for(int i = 0; i < numfields; i++)
		{
		    Dimension ld = new Dimension(0, 0);
		    Dimension fd = new Dimension(0, 0);
		    // Every counted row needs both a label and a field, or the call here throws. Hidden
		    // components add no size.
		    if(labels[i].isVisible())
		    {
				ld = labels[i].preferredSize();
				widestLabel = Math.max(widestLabel, ld.width);
		    }
		    if(fields[i].isVisible())
		    {
				fd = fields[i].preferredSize();
				widestField = Math.max(widestField, fd.width);
		    }
		    // Each row is as tall as the taller of its label and field, plus vgap.
		    dim.height += Math.max(ld.height, fd.height) + vgap;
		}
		// For example, a widest label of 40, a widest field of 100, an hgap of 5 and zero insets
		// give 40 + 5 + 100 + 5 * 2 = 155.
		dim.width = widestLabel + hgap + widestField;

		Insets insets = parent.insets();

		// Add insets + hgap*2 to the total width
		dim.width += insets.left + insets.right + hgap * 2;
	
		//	Add insets + vgap to the total height
		dim.height += insets.top + insets.bottom + vgap;
	
		return dim;
    }

    /**
     * Computes the minimum size dimensions by using the minimum size of
     * each visible label and field.
     */
    public Dimension minimumLayoutSize(Container parent) {
	Dimension dim = new Dimension(0, 0);
	int widestLabel = 0;
	int widestField = 0;
	for(int i = 0; i < numfields; i++)
	{
	    Dimension ld = new Dimension(0, 0);
	    Dimension fd = new Dimension(0, 0);
	    if(labels[i].isVisible())
	    {
		ld = labels[i].minimumSize();
		widestLabel = Math.max(widestLabel, ld.width);
	    }
	    if(fields[i].isVisible())
	    {
		fd = fields[i].minimumSize();
		widestField = Math.max(widestField, fd.width);
	    }
	    dim.height += Math.max(ld.height, fd.height) + vgap;
	}
	dim.width = widestLabel + hgap + widestField;
	Insets insets = parent.insets();
	dim.width += insets.left + insets.right + hgap * 2;
	dim.height += insets.top + insets.bottom + vgap;
	return dim;
    }
    
    /**
     * Lays out the container.
     */
    public void layoutContainer(Container parent) {
	Insets insets = parent.insets();
	Dimension dim = parent.size();
	int x = 0;
	int y = insets.top;
	int offset = 0;

	int widestLabel = 0;
	// The label column width uses preferred sizes even when the container is smaller than
	// preferred.
	for(int i = 0; i < numfields; i++)
	{
	    if(labels[i].isVisible())
	    {
		Dimension d = labels[i].preferredSize();
		widestLabel = Math.max(widestLabel, d.width);
	    }
	}
	
	for(int i = 0; i < numfields; i++)
	{
	    Dimension ld = new Dimension(0, 0);
	    Dimension fd = new Dimension(0, 0);
	    Component l = labels[i];
	    Component f = fields[i];
	    if(l.isVisible())
	    {
		ld = l.preferredSize();
		x = insets.left;
		if(f.isVisible())
		    x += Math.max(widestLabel - ld.width, 0);
		offset = 0;
		if(f.isVisible() && center[i])
		{
		    fd = f.preferredSize();
		    // For example, a label 13 high beside a field 21 high gets offset (21 - 13) / 2 = 4. A
		    // taller label gets 0.
		    offset = Math.max(0, (fd.height - ld.height) / 2);
		}
		l.reshape(x, y + offset, ld.width, ld.height);
	    }
	    if(f.isVisible())
	    {
		fd = f.preferredSize();
		// Every visible field starts at the same x, right after the label column.
		x = insets.left + widestLabel + hgap;
		int w = fd.width;
		if(extend[i])
		    w = dim.width - x - hgap;
		f.reshape(x, y, w, fd.height);
	    }
	    
	    y += Math.max(ld.height, fd.height) + vgap;
	}
    }
    
    /**
     * Returns a String object representing this FieldLayout's values.
     */
    public String toString() {
    return (
	    getClass().getName() +
	    "[hgap=" + hgap + ",vgap=" + vgap + "]");
	}

    public String getClassVersion() {
	return(this.sccs_id);
    }
    
    private String getText(Component c) {
	String s = null;
    
	if (c instanceof Label)
	    s = ((Label) c).getText();
	if (c instanceof LinkLabel)
	    s = ((LinkLabel) c).getText();
	if (c instanceof Button)
	    s = ((Button) c).getLabel();
	
	return (s);
    
    }

    }
