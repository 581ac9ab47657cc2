package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The panel in PropertyBook which contains the sections themselves.
 *
 * @see PropertyBook
 */
public class PropertyBookSectionsPanel extends Panel
{
    private static final String sccs_id =
    "@(#)PropertyBookSectionsPanel.java 1.3 96/10/02 SMI";
    /**
     * The sections.
     */
    private Vector sections = new Vector();
    /**
     * The section titles.
     */
    private Vector titles = new Vector();
    /**
     * Association between PropertySections and their titles.
     */
    private Hashtable titleAssoc = new Hashtable();

    /**
     * Title in this sections panel.
     */
    private Label panelTitle = new Label ("Properties");
    
    /**
     * Sections panel where the sections will be stashed.
     */
    private Panel sectionsPanel = new Panel();

    /**
     * A ComponentScroller to scroll through the Panel itself.
     */
    private ComponentScroller scroller;

    /**
     * The PropertyBook that we are associated to.
     */
    private PropertyBook propertyBook;
    
    /**
     * Constructs a PropertyBookSectionsPanel object.
     */
    public PropertyBookSectionsPanel ()
    {
	setLayout (new BorderLayout());
	// Each section is stacked in one column below its own TitleBar. The scroller wraps the whole
	// column.
	sectionsPanel.setLayout (new ColumnLayout (LAYOUT_ALIGNMENT.EXPAND));
	panelTitle.setFont (Context.getFontProperty("labelFont"));
	scroller = new ComponentScroller(sectionsPanel);
	add("North", panelTitle);
	add("Center", scroller);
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
	this.propertyBook = propertyBook;
    }

    /**
     * Add a new section to this book.
     *
     * @param title the string name to associate with the section
     * @param section the PropertySection to add
     */
    public void addSection (String title, PropertySection section)
    {
  	TitleBar t = new TitleBar(title);
        // setPropertyBook() must have been called before the first addSection(), because the
        // section font comes from the book.
        t.setFont(propertyBook.getSectionFont());
	// Each section is expected to be added only once. titleAssoc holds exactly one title bar per
	// section, and deleteSection() uses it to find that title bar.
	titleAssoc.put (section, t);
	sectionsPanel.add (t);
	sectionsPanel.add (section);
	sections.addElement (section);
	// sections and titles grow in step, so entry n of one belongs to entry n of the other.
	// getSectionLocation() depends on this.
	titles.addElement (t);
    }

    /**
     * Add a new section to this book. (new signature)
     *
     * @param title the string name to associate with the section
     * @param section the PropertySection to add
     */
    public void addSection(String title,
	PropertySection subsection,
	PropertySection section) { }

    /**
     * Get a section.
     *
     * @param num the index of the section, the first is 0
     */
    public PropertySection getSection (int num)
    {
	// num must be in 0..size-1. The same range applies to scrollToSection().
	Assert.notFalse (num >= 0 && num < sections.size());
	return (PropertySection) sections.elementAt (num);
    }

    /**
     * Get the sections.
     */
    public Enumeration getSections ()
    {
	return sections.elements();
    }

    /**
     * Delete the section.
     *
     * @param section the section to delete
     */
    public void deleteSection (PropertySection section)
    {
	TitleBar t = (TitleBar) titleAssoc.get (section);
	titleAssoc.remove (section);
	sectionsPanel.remove (t);
	sectionsPanel.remove (section);
	sections.removeElement (section);
	titles.removeElement (t);
    }

    /**
     * Scrolls to the section.
     *
     * @param section the section to which we should go to
     * @see PropertyBookIndexPanel
     */
    public void scrollToSection (int section)
    {
	Assert.notFalse (section >= 0 && section < sections.size());
	Point loc = getSectionLocation (section);
	// loc.y is the title's position inside the column. For example, a title at y=120 moves the
	// column to y=-120, which brings the section to the top.
	sectionsPanel.move (0, -loc.y);
	Scrollbar sbar = scroller.getVerticalScrollbar ();
	// A null scrollbar means the panel is only moved. Otherwise the scrollbar value is set to 120
	// in the example above, so it agrees with the moved column.
	if (sbar != null) {
	    // loc.y is the Y coordinate of this section's
	    // title in the sections panel.
	    sbar.setValue (loc.y);
	}
    }

    /**
     * Returns number of sections.
     */
    public int getNumSections ()
    {
	return sections.size ();
    }

    /**
     * Retrieves the section number for the specified PropertySection.
     *
     * @see #getSection(int)
     */
    public int indexOf (PropertySection section)
    {
	return sections.indexOf (section);
    }

    /**
     * Calls apply() on all sections.
     *
     * @see PropertySection
     */
    public void apply ()
    {
	// Sections are applied in the order they were added. reset() uses the same order.
	Enumeration e = sections.elements ();
	while (e.hasMoreElements()) {
	    ((PropertySection) e.nextElement()).apply ();
	}
    }

    /**
     * Calls reset() on all sections.
     *
     * @see PropertySection
     */
    public void reset ()
    {
	Enumeration e = sections.elements ();
	while (e.hasMoreElements()) {
	    ((PropertySection) e.nextElement()).reset ();
	}
    }

    /**
     * Sccs interface.
     */
    public String getClassVersion ()
    {
	return sccs_id;
    }

    /*
     * Gets the location of the section.
     */
    protected Point getSectionLocation (int section) 
    {
	// The location is relative to the sections panel, so it is only meaningful once that panel has
	// been laid out.
	return ((Component) titles.elementAt (section)).location ();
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
}
