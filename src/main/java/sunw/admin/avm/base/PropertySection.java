package sunw.admin.avm.base;

import java.awt.Insets;

/**
 * PropertySection is a panel which goes into a PropertyBook.
 * It implements a default layout which uses a FieldLayout.
 *
 * @see PropertyBook
 * @see Data
 */
public abstract class PropertySection extends InsetPanel {
    /**
     * PropertyBookSectionsPanel calls apply() and reset() on every section in turn. Subclasses
     * override both, and the defaults do nothing.
     */
    private static final String sccs_id = 
		"@(#)PropertySection.java 1.7 96/10/02 SMI";
    
    /**
     * Sets the layout to FieldLayout, and using
     * 5 pixels in each insets vector.
     */
    public PropertySection() {
	setLayout (new FieldLayout());
	setInsets (new Insets (5, 5, 5, 5));
    }
 
    /**
     * The user wants to apply the modifications.
     * Does nothing.
     *
     * @see #reset
     */
    public void apply() {
    }

    /**
     * User wished to go back to the original values.
     * Does nothing.
     *
     * @see #apply
     */
    public void reset() {
    }

    /**
     * Sccs interface.
     */
    public String getClassVersion() {
	return sccs_id;
    }
}
