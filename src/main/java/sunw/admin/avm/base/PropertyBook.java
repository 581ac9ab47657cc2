package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;

/** 
 * <ul>
 * <li>Pages: <code>PropertySection</code>
 * <li>Tabs: title bar
 * <li>TOC: index of sections
 * <li>Buttons: Apply, Reset, Help, and Cancel
 * <li>Body: combination of the above
 * </ul>
 * @see PropertySection
 * @see Data
 */
public class PropertyBook extends Panel {
    private static final String sccs_id = "@(#)PropertyBook.java 1.23 96/11/25 SMI";
    
    /**
     * While params is null, getParameters() asks Context for the parameters stored under
     * getContextName().
     */
    private static Hashtable params = null;
    private boolean createFlag = false;
    private PropertyBookIndexPanel    indexPanel;   // Index of sections.
    private PropertyBookSectionsPanel sectionsPanel;// Property sections.
    private PropertyBookButtonsPanel  buttonsPanel; // Buttons.
    private Panel northPanel = new Panel();
    private Component identityPanel;
    private TitleMenuBar tbar;
    /**
     * The fonts are read from Context once, when the book is constructed. Sections and panels ask
     * the book for them through the getters.
     */
    private Font sectionFont = Context.getFontProperty("sectionFont");
    private Font labelFont = Context.getFontProperty("labelFont");

    /**
     * Create an empty PropertyBook. 
     * You must add at least one section before displaying and using the book.
     *
     */
    public PropertyBook() {
	this(new DefaultPropertyBookIndexPanel(),
	     new PropertyBookSectionsPanel(),
	     new DefaultPropertyBookButtonsPanel());
    }

    /**
     * Create an empty PropertyBook. 
     * You must add at least one section before displaying and using the book.
     *
     */
    public PropertyBook(PropertyBookIndexPanel indexPanel,
			PropertyBookSectionsPanel sectionPanel,
			PropertyBookButtonsPanel buttonsPanel) {
	// assignPanels() must run before the adds below. It replaces null panels with defaults and
	// gives each panel its back-reference, which addSection() needs.
	setLayout(new BorderLayout());
	assignPanels(indexPanel, sectionPanel, buttonsPanel);
	northPanel.setLayout(new BorderLayout());
	// tbar is created here. All the title, icon and menu setters delegate to it.
	northPanel.add("North",(tbar = new TitleMenuBar()));
	add("North", northPanel);
	add("West", this.indexPanel);
	add("Center", this.sectionsPanel);
	add("South", this.buttonsPanel);
    }

    /**
     * PropertyBook shall always be initialized first before anything else.
    */
    public void initParams() {
    }
    public static Hashtable getParameters()
    {
	if (params == null)
	    return Context.getParameters(getContextName());
	return params;
    }

    /*
     * Set the policy for the resulting PropertyBook layout.
     * @param policy  the layout policy.
     */
    public void setPolicy(String policy) {
    }
   
    /**
     * Add a new section to this book.
     *
     * @param title the string name to associate with the section
     * @param section the PropertySection to add
     */
    public void addSection(String title, PropertySection section) {
	// The index entry and the section are appended in the same order, so an index position matches
	// a section position. deleteSection() depends on this.
	indexPanel.addItem (title);
	sectionsPanel.addSection(title, section);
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
     * Retrieve a section.
     * <p>
     * This method aids in cloaning pages.
     * 
     * @param sectionNum  number of section
     * @see #getSections
     */
    public PropertySection getSection(int sectionNum) {
	return sectionsPanel.getSection(sectionNum);
    }

    /**
     * Retrieve all sections.
     * <p>
     * This method aids in cloaning pages.
     * 
     * @see #getSection
     */
    public Enumeration getSections() {
	return sectionsPanel.getSections();
    }

    /**
     * Remove a section.
     *
     * @param section the section to remove
     */
    public void deleteSection (PropertySection section) {
	// The index has to be looked up before the section is removed.
	int index = sectionsPanel.indexOf (section);
	sectionsPanel.deleteSection (section);
	// For a section that is not in the book, indexOf() returns -1, and that value is passed
	// straight to delItem().
	indexPanel.delItem (index);
    }

    public TitleMenuBar getTitleBar() {
    	return tbar;
    }
    
    /**
     * Register this book's icon for the titlebar.
     *
     * @param icon
     */
    public void setIcon(Image icon) {
	tbar.setIcon(icon);
    }     
    /**
     * Register this book's icon for the titlebar.
     *
     * @param iconName
     */
    public void setIcon(String iconName) {
	tbar.setIcon(iconName);
    } 
    /**
     * Registers this book's title.
     * <p>
     * This method configures the title of our
     * title bar.
     *
     * @param ttl
     */
    public void setTitle(String ttl) {
	tbar.setTitle(ttl);
    }
    /**
     * Add a Component to the display.  Specifically, this Component is 
     * used to create exemplars from ContentManager toplevel.
     *
     * @param menu menubar to display
     * @see ContentManager
     */
    public void setCreateMenu(Component menu) {
	tbar.setCreateMenu(menu);
    }
    public Component getCreateMenu() {
	return tbar.getCreateMenu();
    }
    /**
     * Add a Component to the display.  Specifically, this Component is 
     * used to add additional buttons to the assist in the functioning
     * of ControlPanel.
     *
     * @param control control panel for user
     * @see ContentManager
     */
    public void setControl(Component control) {
	tbar.setControl(control);
    }
    public Component getControl() {
	return tbar.getControl();
    }
    /**
     * Add a selected Component to the toplevel menubar.
     *
     * @param m component to inform viewer of complete selection
     */
    public void setSelectedMenu(Component m) {
	tbar.setSelectedMenu(m);
    }
    public Component getSelectedMenu() {
	return tbar.getSelectedMenu();
    }
    /**
     * Sccs interface.
     */
    public String getClassVersion() {
	return sccs_id;
    }

    /**
     * Add a panel for display along the title bar.
     */
    public void setIdentityPanel(Component c) {
	// The previous identity panel is removed first, so the Center of northPanel holds at most one
	// component. Passing null just clears it.
	if (identityPanel != null)
	    northPanel.remove(identityPanel);
	if (c != null)
	    northPanel.add("Center", c);

	identityPanel = c;
	validate();	
    }

    /**
     * Move to a particular page when requested.
     *
     * @param section section to move to
     */
    public void scrollToSection(int section) {
	sectionsPanel.scrollToSection(section);
    }

    /**
     * @param evt  the event passed in
     * @see AvmFrame
     * @see AvmDialog
     */
    public boolean handleEvent(Event evt) {
	switch(evt.id) {
	    // Closing the window hides the parent Frame or Dialog. It is not disposed.
	    case Event.WINDOW_DESTROY:
		popdown();
		return true;
	    default:
		return super.handleEvent(evt);
	}
    }
    
    /**
     * The user wants to apply the modifications.
     *
     * @see #reset
     * @see PropertySection
     */
    public void apply() {
	sectionsPanel.apply();
    }

    /**
     * User wished to go back to the original values.
     *
     * @see #apply
     * @see PropertySection
     */
    public void reset() {
	sectionsPanel.reset();
    }

    /**
     * Help file pointer.
     */
    public void help() { 
    }

    /**
     * Sets whether this is a create/modify box.
     *
     */
    public void setCreateFlag(boolean flag) { 
	createFlag = flag;
	// Only the default buttons panel is told about the create flag. A custom panel has to read
	// getCreateFlag() itself.
	if (buttonsPanel instanceof DefaultPropertyBookButtonsPanel)
	    ((DefaultPropertyBookButtonsPanel) buttonsPanel).handleCreateFlag(flag);
    }
    public boolean getCreateFlag() { 
	return createFlag;
    }
    /**
     * Shows the window.
     * <p>
     * This method will either show the book in its own frame or in
     * a panel depending on whether this is a create/modify box.
     * For a create/modify box, container is ignored.  The title of 
     * the frame will be the name provided.
     *
     * @param name the name of the object
     * @param window  components to add us to for display
     */
    public void display(String name, Container window) {
	// In create mode the book gets its own 400x500 frame and window is ignored. Otherwise window
	// must be non-null, and it is resized to the same 400x500.
	if (createFlag) {
	    AvmFrame f = new AvmFrame(name);
	    f.add("Center", this);
	    f.resize(400, 500);
	    f.show();
	    return;
	}
	window.add("Center", this);
	window.resize(400, 500);
	
	// Try to set the name of the frame.
	Frame frame = Util.findFrame(window);
	// The title is set only when Util.findFrame() returns a frame for window.
	if (frame != null)
	    frame.setTitle(name);
    }
    public void popdown() {
	// Only a book placed directly in a Frame or Dialog is hidden. A book inside any other
	// container stays visible.
	if (this.getParent() instanceof Frame ||
	    this.getParent() instanceof Dialog)
	    this.getParent().hide();
    }
    public Font getSectionFont() {
	return sectionFont;
    }
    public Font getLabelFont() {
	return labelFont;
    }

    protected String paramString() {
	// The number of sections is appended to the debug string.
	return super.paramString() + ",numsections=" +
	    sectionsPanel.getNumSections();
    }

    /*
     * Assigns the PropertyBookIndexPanel, PropertyBookSectionsPanel
     * and PropertyBookButtonsPanel to the PropertyBook.  These instances
     * must be unique (not assigned to other PropertyBooks).
     */
    private void assignPanels(
			      PropertyBookIndexPanel indexPanel, 
			      PropertyBookSectionsPanel sectionsPanel,
			      PropertyBookButtonsPanel buttonsPanel) {
	// A null argument is replaced by a default panel. setPropertyBook() overwrites each panel's
	// back-reference, so one panel instance cannot serve two books.
	if (indexPanel == null) { 
	    this.indexPanel = new DefaultPropertyBookIndexPanel();
	} else { 
	    this.indexPanel = indexPanel;
	}
	if (sectionsPanel == null) { 
	    this.sectionsPanel = new PropertyBookSectionsPanel();
	} else { 
	    this.sectionsPanel = sectionsPanel;
	}
	if (buttonsPanel == null) { 
	    this.buttonsPanel = new DefaultPropertyBookButtonsPanel();
	} else { 
	    this.buttonsPanel = buttonsPanel;
	}

	this.indexPanel.setPropertyBook(this);
	this.sectionsPanel.setPropertyBook(this);
	this.buttonsPanel.setPropertyBook(this);
    }
    private final static String getContextName()
    {
	return "sunw.admin.avm.app.base.PropertyBook";
    }
}
