package sunw.admin.avm.base;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Vector;

/*
 * A container for two lists side by side, with buttons to move members
 * between them.  The list on the left contains the unselected members, and
 * the one on the right contains the selected members.  The containers in the
 * middle will contain a series of buttons that facilitate the selection or
 * deselection of list members.
 */

public class SortOrderPanel extends MemberSelectorPanel {
    static private final String sccs_id = "@(#)SortOrderPanel.java 1.8 96/10/02 SMI";

    private Checkbox ascending;
    private Checkbox descending;
    private SORT_ORDER sortOrder = SORT_ORDER.ASCENDING;

    /**
     * Constructs a <code>SortOrderPanel</code> object.
     */

    public SortOrderPanel() {
	super("Available Attributes", "Sort Order");
	createSortOptions();
    }

    /**
     * Constructs a <code>SortOrderPanel</code> object with items initialized
     * with the specified names.
     *
     * @param outItems	the members to occur in the out list.
     * @param inItems	the members to initially occur in the 'in' list.
     * @see Object
     */

    public SortOrderPanel(String[] outItems, String[] inItems) {
	super("Available Attributes", "Sort Order", outItems, inItems);
	createSortOptions();
    }

    /**
     * Constructs a <code>SortOrderPanel</code> object with items initialized
     * with the names in the vectors passed in.
     *
     * @param outItems	the members to occur in the out list.
     * @param inItems	the members to initially occur in the 'in' list.
     * @see Object
     */

    public SortOrderPanel(Vector outItems, Vector inItems) {
	super("Available Attributes", "Sort Order", outItems, inItems);
	createSortOptions();
    }

    /**
     * Both the checkbox and the field are updated, so the buttons and getSortOrder() agree. A
     * value that matches neither constant still gets stored, but neither box changes.
     */
    public synchronized void setSortOrder(SORT_ORDER order) {
	if (order == SORT_ORDER.ASCENDING)
	    ascending.setState(true);
	else if (order == SORT_ORDER.DESCENDING)
	    descending.setState(true);
	sortOrder = order;
    }

    public SORT_ORDER getSortOrder() {
	return sortOrder;
    }

    /**
     * Handle user events.  This method sets the sort order based on which
     * radio button the user pressed.
     */

    public boolean handleEvent(Event evt) {
	switch(evt.id) {

	    case Event.ACTION_EVENT:

	    // A box counts only if it is now checked. A handled event returns true and never reaches
	    // the superclass. Every other event falls through to super.handleEvent.
	    if (evt.target == ascending && ascending.getState() == true) {
		sortOrder = SORT_ORDER.ASCENDING;
		return true;
	    }
	    if (evt.target == descending && descending.getState() == true) {
		sortOrder = SORT_ORDER.DESCENDING;
		return true;
	    }
	    break;
	}
	return super.handleEvent(evt);
    }

    /**
     * Get the version string for this class.
     *
     * @see Object
     */

    public String getClassVersion() {
	return sccs_id;
    }

    /**
     * Get the string representation of this object.
     *
     * @return	the string representation of this object.
     * @see Object
     */

    protected String paramString() {
	// Any order other than ASCENDING is reported as descending.
	if (sortOrder == SORT_ORDER.ASCENDING)
	    return super.paramString() + ",sortOrder=ascending";
	else
	    return super.paramString() + ",sortOrder=descending";
    }

    /**
     * Create the radio buttons displayed on the right-hand side of the
     * panel that determine sort order.
     */

    protected void createSortOptions() {
	// The action panel must already use a GridBagLayout and contain movePanel, or the cast or
	// lookup fails. Its constraints are reused, so the sort panel lands in the same column.
	GridBagLayout gridBag =  (GridBagLayout)actionPanel.getLayout();
	GridBagConstraints c = gridBag.getConstraints(movePanel);
	// RELATIVE makes movePanel next-to-last in its column. This leaves the last row for the sort
	// panel, which takes REMAINDER below.
	c.gridheight = GridBagConstraints.RELATIVE;
	gridBag.setConstraints(movePanel, c);
	Panel sortPanel = new Panel();
	CheckboxGroup sortOrderSetting = new CheckboxGroup();
	sortPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 2, 2));
	// Ascending starts checked, matching the initial value of sortOrder.
	sortPanel.add(ascending =
	    new Checkbox("Ascending", sortOrderSetting, true));
	ascending.setFont(Context.getFontProperty("labelFont"));
	sortPanel.add(
	    descending = new Checkbox("Descending", sortOrderSetting, false));
	descending.setFont(Context.getFontProperty("labelFont"));
	c.weighty = 0.05;
	c.gridheight = GridBagConstraints.REMAINDER;
	// The small weight and SOUTH anchor keep the radio buttons at the bottom of the column.
	c.anchor = GridBagConstraints.SOUTH;
	gridBag.setConstraints(sortPanel, c);
	actionPanel.add(sortPanel);
    }
}
