package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * An abstract class for which implements the table of contents panel for
 * the PropertyBook.  
 * The panel is very straight-forward: it has a label of <CODE>Sections</CODE>
 * and the sections names underneath.
 * Subclasses of this would provide a way to go to any of the sections.
 * Actions such as adding and deleting affect this panel.
 * Extend this class if you need a customized panel in conjunction
 * with the <code>PropertyBookSectionsPanel</code>,
 * otherwise use <code>DefaultPropertyBookIndexPanel</code>.
 *
 * @see PropertyBook
 * @see PropertyBookSectionsPanel
 * @see DefaultPropertyBookIndexPanel
 */
public abstract class PropertyBookIndexPanel extends Panel
{
    private static final String sccs_id =
    "@(#)PropertyBookIndexPanel.java 1.2 96/10/02 SMI";
    
    /**
     * The PropertyBook that we are associated to.
     */
    private PropertyBook propertyBook;
    /**
     * The actual panel that will be represented by this panel.
     */
    private Panel panel = new Panel();
    /** 
     * Title in this table of contents panel.
     */
    private Label title;
    
    /**
     * Adds an item to the panel.
     *
     * @param title the item name
     */
    public abstract void addItem (String title);
    /**
     * Deletes an item from the panel.
     *
     * @param index the index of the item
     */
    public abstract void delItem (int index);

    /**
     * Constructs a PropertyBookIndexPanel object.
     * The default title is "Sections".
     */
    public PropertyBookIndexPanel ()
    {
	// "Sections" is the title used when none is given.
	this ("Sections");
    }
    
    /**
     * Constructs a PropertyBookIndexPanel object.
     */
    public PropertyBookIndexPanel (String title)
    {
	// The layout is built during construction: the title goes North and the item panel goes
	// Center. Subclasses put their entries into getPanel(), not into this panel.
	setup (title);
    }

    /**
     * Sets the PropertyBook whis is associated with this Panel.
     * Must be called by the container PropertyBook.
     *
     * @param propertyBook the PropertyBook this Panel is in.
     * @see PropertyBook
     */
    public void setPropertyBook(PropertyBook propertyBook)
    {
	// This is assigned only after construction, so the back-reference is still null while subclass
	// constructors run.
	this.propertyBook = propertyBook;
    }

    /**
     * Sccs interface.
     */
    public String getClassVersion ()
    {
	return sccs_id;
    }

    /**
     * Returns the PropertyBook reference which is associated with this
     * Panel.
     *
     * @return Returns the PropertyBook.
     * 
     * @see PropertyBook
     */
    protected PropertyBook getPropertyBook()
    {
	return propertyBook;
    }

    /**
     * Gets the Panel that will hold the index.
     */
    protected Panel getPanel ()
    {
	// Index entries belong in this inner panel. The outer panel holds only the title and this
	// panel.
	return panel;
    }

    /*
     * Sets up the IndexPanel.
     */
    private void setup (String titleString)
    {
	setLayout (new BorderLayout());
	add("North", title = new Label(titleString));
	add("Center", panel);
	// The title font comes from the Context "labelFont", the same font the sections panel title
	// uses.
	title.setFont (Context.getFontProperty("labelFont"));
    }
}
