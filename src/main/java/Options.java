/*
 * Builds the customization page for a custom install, with three numbered step links and Install
 * (or Save Profile) and Back buttons on the left, and read-only tables on the right that summarize
 * the current profile. init lays out both sides and registers the applet with KnowledgeApplet,
 * which then calls updateInfo to refill the tables whenever the profile changes. paint shrinks the
 * software table one row at a time while the right side is too tall. handleEvent checks each link
 * or button press with buttonPressOK and then opens the matching step window. Each window is held
 * in a static field, so an open window is brought to the front instead of being built again, and
 * the hide methods clear those fields. Install first runs an automatic disk layout when none has
 * been done since the last profile change.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.ALIGNMENT;
import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.ComponentScroller;
import sunw.admin.avm.base.Header;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.Table;
import sunw.admin.avm.base.Util;

/**
 * Options.java
 * Lets the user choose between the custom installation steps:
 * Select software, Configure Solaris and Lay out file systems,
 * and then install or save a profile.
 *
 */

public class Options extends GenieApplet implements Updatable
{
    // Static class variables
    static MessageCatalog msgCatalog = null;    // Message catalog for internationalization
    /**
     * These static fields are shared by every instance. A non-null value means that step's window
     * is open: buttonPressOK reads them to block other actions, each show method reuses them, and
     * each hide method nulls them.
     */
    static SolarisConfFrame solarisFrame  = null;   // Configuration Frame
    static ProfileFrame profFrame  = null;  // Create profile frame
    static SolsticeConfFrame solsticeFrame = null;  // Software selection frame
    static DiskConfFrame diskFrame = null;  // Disk layout frame
    static FileSysConfFrame fileSysFrame = null;    // File system layout frame

    /**
     * Each task page is created together with its frame in the matching show method and stays null
     * until then; handleEvent forwards window-close events and some button events to these pages.
     */
    SolarisConfTaskPage      solaris;
    SolsticeConfTaskPage     solstice;
    DiskConfTaskPage         disk;
    NetInstallFSConfTaskPage        fileSys;
    CreateProfileTaskPage    profile;
    ReadOnlyTable            solTable;  // Profile display
    ReadOnlyTable            prodTable; // Profile display
    /**
     * Only one of fsMsgTable and fsInfoTable sits in the right panel at a time, chosen by
     * KnowledgeApplet.fsState in updateInfo and paint.
     */
    ReadOnlyTable            fsMsgTable; // Should we lay out file systems message 
    ReadOnlyTable            fsInfoTable; // File system table
    DiskConfPanel            dcp;
    InsetPanel               right;
    Panel                    pageArea;
    /**
     * Set true only after Install has built a default profile without error, and reset to false by
     * every updateInfo call, so a profile change makes the next Install lay out disks again.
     */
    static boolean           defpfrun = false; // True if default profile has been run

    /**
     * The label is " Save Profile... " in net-install state and " Install... " otherwise;
     * handleEvent tells the buttons apart by this localized text, not by reference.
     */
    Button installButton;   // Button for invoking installer during install time
    Button backButton;
    Header header; // "Steps" header

// Constructor

    public Options()
    {
	// The catalog is stored in a static field so the static buttonPressOK can use it; each new
	// instance replaces it.
	msgCatalog = new MessageCatalog("resources.GenieData");
	setDomain(msgCatalog.getMessage("Customize"));
    }

// GenieApplet overrides

    public void init ()
    {
	System.gc();

	Panel         content;

        // Layout an panel for centering self in appletviewer
	content = new Panel();
	content.setLayout(new BorderLayout());
	add("Center", content);

	// Left side: step links and buttons, placed in a scroller.
	Panel buttonPanel;

	buttonPanel = new Panel();
	buttonPanel.setLayout(new BorderLayout());

	Font f = new Font("Dialog", Font.BOLD, 12);
	FontMetrics fm = (Toolkit.getDefaultToolkit()).getFontMetrics(f);

	// The widths of these two localized labels decide below whether the buttons fit side by side
	// or must be stacked.
	int installWidth = fm.stringWidth(msgCatalog.getMessage(" Install... "));
	int backWidth = fm.stringWidth(msgCatalog.getMessage(" Back "));

	pageArea = new Panel();
	pageArea.setLayout(new BorderLayout(15,0));

	// Steps header
	header = new Header(msgCatalog.getMessage("Steps"));
	header.setBackground(new Color(204,00,00));
	pageArea.add("North", header);

	InsetPanel ipatPanel = new InsetPanel();
	ipatPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 15));
	ipatPanel.setInsets(new Insets(5 ,5, 0, 5));  // enforce left padding
	
	ImageLink current = 
	    new ImageLink("images/check.gif", 
			  msgCatalog.getMessage("1. Select Software"), 
			  this);
	ipatPanel.add(current);
	current = 
	    new ImageLink("images/solaris.gif", 
			  msgCatalog.getMessage("2. Configure Solaris"),
			  this);
	ipatPanel.add(current);
	current = 
	    new ImageLink("images/disk.gif", 
			  msgCatalog.getMessage("3. Lay Out File Systems"), 
			  this);
	ipatPanel.add(current);

	buttonPanel.add("Center", ipatPanel);

	// We use a different layout manager depending on
	// the languages install buttons        
	InsetPanel insetPanel = new InsetPanel();
	// In net-install state the first button saves a profile instead of installing.
	if (KnowledgeApplet.getNetInstallState())
	{
	    // For example, widths of 60 and 70 pixels sum to 130, so the buttons go in one row; 80 and
	    // 70 sum to 150, so they are stacked in a column. The test always uses the " Install... "
	    // width, even when the button will read " Save Profile... ".
	    if (installWidth + backWidth < 135)
	    {
		insetPanel.setInsets(new Insets(10, 0, 0, 0));
		insetPanel.setLayout(new FlowLayout());
	    }
	    else
	    {
		insetPanel.setInsets(new Insets(0, 0, 0, 0));
		insetPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 4));
	    }
	    installButton = Util.Button(msgCatalog.getMessage(" Save Profile... "));
	}
	else
	{
	    if (installWidth + backWidth < 135)
	    {
		insetPanel.setInsets(new Insets(25, 14, 0, 5));
		insetPanel.setLayout(new ButtonLayout());
	    }
	    else
	    {
		insetPanel.setInsets(new Insets(15, 14, 0, 5));
		insetPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 4));
	    }
	    installButton = Util.Button(msgCatalog.getMessage(" Install... "));
	}

	insetPanel.add(installButton);
        backButton = Util.Button(msgCatalog.getMessage(" Back "));
	insetPanel.add(backButton);
	buttonPanel.add("South", insetPanel);

	// we want to make the scrollbar go away.
	ComponentScroller scroller = new ComponentScroller();
	scroller.setHorizontalScrolling(false);
	scroller.setComponent(buttonPanel);
	// The scroller gets a fixed starting size of 204 by 100 pixels; horizontal scrolling is off,
	// so the link column scrolls only vertically.
	scroller.resize(204, 100);

	pageArea.add("Center", scroller);
	content.add("West", pageArea);

        // Right side holds the profile summary tables.
        right = new InsetPanel();
	right.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 11));

	// Top/Left/Bottom/Right
	right.setInsets(new Insets(1, 10, 0, 0));

	// Eleven rows are visible at first; paint lowers this count when the right side is too tall.
	prodTable = new ReadOnlyTable(10);
	prodTable.setNumColumns(1);
	prodTable.showHorizontalScrollbar(true);
	Vector v = new Vector();
	v.addElement(msgCatalog.getMessage("Software Selections:"));
	prodTable.setColumnLabels(v);
	prodTable.setColumnWidthInChars(0, 34, ALIGNMENT.LEFT);
	prodTable.setVisibleRows(11);

	// Every table is filled with placeholder rows before any real data exists; updateInfo clears
	// the software and Solaris tables before filling them.
	dummyData(prodTable);
	right.add(prodTable);

        solTable = new ReadOnlyTable(7);
	solTable.setNumColumns(1);
	solTable.showHorizontalScrollbar(false);
	Vector w = new Vector();
	w.addElement(msgCatalog.getMessage("Solaris Configuration:"));
	solTable.setColumnLabels(w);
	solTable.setColumnWidthInChars(0, 34, ALIGNMENT.LEFT);

	dummyData(solTable);
	right.add(solTable);

	fsMsgTable = new ReadOnlyTable(6);
	fsMsgTable.setNumColumns(1);
	fsMsgTable.showHorizontalScrollbar(false);
	Vector vv = new Vector();
	vv.addElement(msgCatalog.getMessage("File Systems:"));
	fsMsgTable.setColumnLabels(vv);
	fsMsgTable.setColumnWidthInChars(0, 34, ALIGNMENT.LEFT);

	dummyData(fsMsgTable);

	// fs information
	dcp = new DiskConfPanel(this, false, 6);
	fsInfoTable = (ReadOnlyTable)dcp.getTable();
	// Only columns 1 to 3 are relabeled and resized; column 0 keeps the settings DiskConfPanel
	// gave it.
	fsInfoTable.setColumnLabel(1, msgCatalog.getMessage("File Systems:"));
	fsInfoTable.setColumnLabel(2, "");
	fsInfoTable.setColumnWidthInChars(1, 17, ALIGNMENT.LEFT);
	fsInfoTable.setColumnWidthInChars(2, 10, ALIGNMENT.RIGHT);
	fsInfoTable.setColumnWidthInChars(3, 1, ALIGNMENT.LEFT);


	right.add(fsMsgTable);
	
	content.add("Center", right);

	// From here on, KnowledgeApplet calls updateInfo on every profile change; the tables hold only
	// placeholder rows until that first call.
	KnowledgeApplet.addToUpdateList(this); // Update when profile changes        
	repaint();
    }

    // Implementation of Updatable.updateInfo
    public void updateInfo( Profile p, Vector prodList )
    {
	// Clear tables
	solTable.scrollTo(0,0);
	// Each table is scrolled to the top before clearing so the new rows are shown from the first
	// line.
	solTable.clear();

	prodTable.scrollTo(0,0);
	prodTable.clear();

	// Products that are not original software selections appear in the Solaris table only when
	// their cluster equals this profile cluster.
	String clusterStr = p.getCluster();
	int numOrigProducts = 0;
 
	// Insert solstice products selected into table
	for (int i=0; i<prodList.size(); i++) {
	    Table tableToUse = null;
	    
            Product prod = (Product) prodList.elementAt(i);
	    // For example, an original product whose file is "pd.x" goes to the software table and is
	    // counted; a non-original product whose cluster equals clusterStr goes to the Solaris
	    // table; any other product is not listed.
	    if ((prod.orig == true) && (prod.file.startsWith("pd.")))
	    {
		tableToUse = prodTable;
		numOrigProducts++;
	    }
	    else if ((prod.cluster != null) && (prod.cluster.equals(clusterStr)))
	    {
		tableToUse = solTable;
	    }

	    if (tableToUse != null)
	    {
		    Vector row = new Vector();
		    row.addElement(prod.getName());
		    tableToUse.addRow(row);

		    // now, list off locales associated with this product.
		    String listoflocales = null, myloc;
                    // Each required locale adds an indented row under its product, but only when
                    // KnowledgeApplet has a description for it; locales without one are skipped.
                    Enumeration localeEnum = prod.getReqLocales_v().elements();
                    while (localeEnum.hasMoreElements())
                    {
                        myloc=KnowledgeApplet.getLocaleDesc((String)localeEnum.nextElement());
                        if (myloc != null)
                        {
			    row = new Vector();
			    row.addElement(new StringBuffer("     ").append(myloc).toString());
			    tableToUse.addRow(row);
                        }
                    }
	    }
	}

	// Show 'no products' line if none selected
	if ( numOrigProducts == 0 )
	{
		Vector row = new Vector();
		row.addElement(msgCatalog.getMessage("No products selected"));
		prodTable.addRow(row);
	}

	// Client info
	if (p.isServer()) {
	    Vector row = new Vector();
	    row.addElement(msgCatalog.getMessage("Diskless/AutoClient support:"));
	    solTable.addRow(row);

	    row = new Vector();
	    row.addElement(new StringBuffer("  ").append(p.getNumClients()).append(msgCatalog.getMessage(" clients")).toString());
	    solTable.addRow(row);

	    row = new Vector();
	    row.addElement(new StringBuffer("  ").append(p.getClientRoot()).append(msgCatalog.getMessage(" MB root space per client")).toString());
	    solTable.addRow(row);

	    row = new Vector();
	    row.addElement(new StringBuffer("  ").append(p.getClientSwap()).append(msgCatalog.getMessage(" MB swap space per client")).toString());
	    solTable.addRow(row);

	    row = new Vector();
	    row.addElement(msgCatalog.getMessage("  Supported architectures:"));
	    solTable.addRow(row); 

            // Get list of architectures
            Enumeration archEnum = p.getAllSupportedArch();
            while (archEnum.hasMoreElements())
            {
	        row=new Vector();
	        row.addElement(new StringBuffer("    ").append(archEnum.nextElement()).toString());
	        solTable.addRow(row); 
            }
	} else { // Not server
	    Vector row = new Vector();
	    row.addElement(msgCatalog.getMessage("Diskless and AutoClient systems not"));
	    solTable.addRow(row);

	    row = new Vector();
	    row.addElement(msgCatalog.getMessage("  configured"));
	    solTable.addRow(row);
	} // client info

	// Lay out file systems information
	if (KnowledgeApplet.fsState())
	{
	    // With file systems laid out, the panel's table is refreshed and then swapped in for the
	    // message table.
	    dcp.updateTable();
	    
	    // get the fs size to be right
	    fsInfoTable.resize(fsMsgTable.size());
	    
	    // Both tables are removed before one is added back, so exactly one ends up in the panel
	    // whichever was there before; removing a component that is not a child does nothing.
	    right.remove(fsMsgTable);
	    right.remove(fsInfoTable);	
	    right.add(fsInfoTable);
	} else {
	    right.remove(fsMsgTable);
	    right.remove(fsInfoTable);	
	    right.add(fsMsgTable);

	    // The message table is cleared only here, so its two lines replace the placeholder rows
	    // each time this branch runs.
	    fsMsgTable.clear();
	    Vector row = new Vector();
	    row.addElement(msgCatalog.getMessage("File systems will be laid out"));
	    fsMsgTable.addRow(row);

	    row = new Vector();
	    row.addElement(msgCatalog.getMessage("automatically."));
	    fsMsgTable.addRow(row);
	}

	// Any profile change undoes the earlier default layout flag, so the next Install lays out file
	// systems again if none are defined.
	defpfrun = false;
	// validate is needed because children were removed and added; without it the swapped table
	// would not be laid out.
	right.validate();
	repaint();
    }

    public void start()
    {
	super.start();
	// The header color is set again each time the applet starts, matching the color set in init.
	header.setBackground(new Color(204,00,00));
    }

    /**
     * The frame references are only cleared here, not hidden or disposed, so a window still open
     * stops blocking buttonPressOK.
     */
    public void destroy()
    {
	solarisFrame = null;
	profFrame = null;
	solsticeFrame = null;
	diskFrame = null;
        fileSysFrame = null;
    }

// Helpers

    public void dummyData( ReadOnlyTable displayTable )
    {
	// The loop adds ten more rows than are visible, each with a long string ending in its index;
	// 11 visible rows give 21 rows, numbered 0 to 20.
	int rows = displayTable.getVisibleRows();

	for( int i=0; i < rows+10; i++ )
	{
	    Vector row = new Vector();
	    row.addElement(new StringBuffer("A very, very, very long data element to make sure that a horizontal scrollbar is created").append(i).toString());
	    displayTable.addRow(row);
	}
    }

// Handle Events

    public boolean handleEvent( Event e )
    {
	switch( e.id )
	{
            // A close request from a step window is handed to that window's task page, and its
            // result is returned; a close from any other window falls through and returns false.
            case Event.WINDOW_DESTROY:
		// Determine which frame has focus and ask it if it is 
		// OK to close the window
		if( e.target instanceof SolarisConfFrame )
		{
		    return solaris.handleEvent(e);
		}
		else if( e.target instanceof SolsticeConfFrame )
		{
		    return solstice.handleEvent(e);
		}
		else if( e.target instanceof DiskConfFrame )
		{
                    return disk.handleEvent(e);
                }
                else if( e.target instanceof FileSysConfFrame )
		{
                    return fileSys.handleEvent(e);
                }
		else if( e.target instanceof ProfileFrame )
		{
                    return profile.handleEvent(e);
                }
                break;

            case Event.ACTION_EVENT:
		if (e.target instanceof Button)
		{

		    // The Install test comes first and always returns true once matched, so no later
		    // branch sees an Install press.
		    if( e.arg.equals(msgCatalog.getMessage(" Install... ")))
		    {
			if (!buttonPressOK(e.arg)) return true;
	    		// The automatic layout runs only when it has not run since the last profile change
	    		// and no file systems are laid out; otherwise Install goes straight to the
	    		// multiple-disk question.
	    		if( !defpfrun && !KnowledgeApplet.fsState() )
	    		{
	        	    GenieWorkingDialog gwd = new GenieWorkingDialog(Util.findFrame(this),msgCatalog.getMessage("Solaris Web Start Message"), msgCatalog.getMessage("Laying out file systems; please wait..."));
	        	    gwd.show();
	        	    boolean err = false;
	        	    Profile tmpp = KnowledgeApplet.getProfile();
	        	    // createDefaultProfile returns true on success; on false, the profile's
	        	    // pending changes are reset and a failure dialog is shown, worded differently
	        	    // for server profiles.
	        	    err = tmpp.createDefaultProfile();
	        	    gwd.quit();
	        	    gwd = null;
	        
	        	    if (!err )
	        	    {
	            	        System.err.println("Could not create default profile");
	                        tmpp.resetChanges();
	           		MessageDialog messageDialog;
	        		if( !KnowledgeApplet.getProfile().isServer() )
				{
				    messageDialog = MessageDialog.getMessageDialog(Util.findFrame(this), 
									     msgCatalog.getMessage("Disk Layout Failed"),
									     msgCatalog.getMessage("You have not allowed enough disk space to install the software you have selected.  Please select more disk space or choose to install fewer products."));
				}
	        		else
	        		{
				    messageDialog = MessageDialog.getMessageDialog(Util.findFrame(this),  
										 msgCatalog.getMessage("Disk Layout Failed"), 
										 msgCatalog.getMessage("There is not enough disk space to accommodate both your auto client systems and the software you've selected.  Please take one or more of the following actions:"));
				    TextPanel tp = messageDialog.getTextPanel();
				    // The wrap width of the list comes from this fixed sample string, and list
				    // items hang under the given indent.
				    tp.setMaxWidth("There is not enough disk space to accommodate both"); 
				    tp.setHangingIndentWidth("   -  ");
				    tp.addListItem (msgCatalog.getMessage("Select more disk space"));
				    tp.addListItem (msgCatalog.getMessage("Choose to install fewer products"));
				    tp.addListItem (msgCatalog.getMessage("Reduce either the number of auto client systems or the space you've reserved for each."));
	        		}
				messageDialog.pack();
	        		messageDialog.show();

	        	    }
	        	    else
	        	    {
	        		// On success the flag is set before the changes are applied, so a second
	        		// Install press skips the layout until the profile changes again.
	        		defpfrun = true;
				tmpp.applyChanges();

				// Should we ask user about multiple disks ? 
				if (MultipleDiskConfirmDialog.confirmMultipleDisks(this))
				{
				    showConfDialog();
				}
	        	    }
	    		} // defpfrun
			else { // Has been run or a fs's defined already
			    if (MultipleDiskConfirmDialog.confirmMultipleDisks(this))
			    {
				showConfDialog();
			    }
			}

			return true;
		    }

            	    // The Back button sends the browser to the main page. Other buttons are
            	    // offered first to the disk page and then to the file-system page, each only
            	    // when that page exists, before the Save Profile label is checked.
            	    if( e.arg.equals( msgCatalog.getMessage(" Back ") ))
			getAppletContext().showDocument( Config.mainURL );

		    else if (e.target instanceof Button && disk != null && disk.handleEvent(e))
                        return true;

                    else if (e.target instanceof Button && fileSys != null && fileSys.handleEvent(e))
                        return true;

                    else if( e.arg.equals( msgCatalog.getMessage(" Save Profile... ")))
		    {
			if (!buttonPressOK(e.arg)) return true;
		        showProfFrame();
			return true;
	    	    }
		}
		else if (e.target instanceof ImageLink)
		{
		    // Each step link is identified by its localized label, and buttonPressOK may refuse it
		    // while another step's window is open.
		    if( e.arg.equals( msgCatalog.getMessage("2. Configure Solaris")) )
		    {
			if (!buttonPressOK(e.arg)) return true;
		        showConfFrame();
			return true;
		    }
                    else if( e.arg.equals( msgCatalog.getMessage("1. Select Software")) )
		    {
			if (!buttonPressOK(e.arg)) return true;
		        showSolsticeFrame();
			return true;
		    }
		    else if( e.arg.equals(  msgCatalog.getMessage("3. Lay Out File Systems")))
		    {
			if (!buttonPressOK(e.arg)) return true;
			// Step 3 opens the file-system window in net-install state and the disk window
			// otherwise.
			if (KnowledgeApplet.getNetInstallState())
			{
		            showFileSysFrame();
			}
			else
			{
			    showDiskFrame();
			}
			return true;
		    }
		}
		break;
	}

	return false;
    }

    public boolean buttonPressOK(Object label)
    {
        // This overload looks up the applet's enclosing Frame to own any warning dialog.
        return buttonPressOK(label, Util.findFrame(this));
    }

    /**
     * Open windows are checked in a fixed order (profile, Solaris, software, disk, file systems),
     * and the first open one that the pressed label would not itself open blocks the action. For
     * example, with the Solaris window open, pressing "1. Select Software" gives "configuring
     * Solaris" and "software selection", shows the warning, raises the Solaris window and returns
     * false; pressing "2. Configure Solaris" passes, so showConfFrame just raises it.
     */
    public static boolean buttonPressOK(Object label, Frame mainFrame)
    {
	String action =null;
	String activityLabel = null;
	String tmp = null;
	// tmp is so we can return the window to front when needed
	Window tmpWin = null;
	String lString = (String)label;


	// Presumes all the child frames are closed by the time
	// we're (Options) destroyed.
	if (profFrame != null && 
	    !lString.equals(msgCatalog.getMessage(" Save Profile... ")))
	{
	    tmpWin = profFrame;
	    tmp = msgCatalog.getMessage("saving your profile");
	}
	else if (solarisFrame != null && 
		 !lString.equals(msgCatalog.getMessage("2. Configure Solaris")))
	{
	    tmpWin = solarisFrame;
	    tmp = msgCatalog.getMessage("configuring Solaris");
	}
	else if (solsticeFrame != null && 
		 !lString.equals(msgCatalog.getMessage("1. Select Software")))
	{
	    tmpWin = solsticeFrame;
	    tmp = msgCatalog.getMessage("selecting software");
	}
        else if (diskFrame != null && 
		 !lString.equals(msgCatalog.getMessage("3. Lay Out File Systems")))
	{
	    tmpWin = diskFrame;
	    tmp = msgCatalog.getMessage("laying out file systems");
	}
        else if (fileSysFrame != null && 
		 !lString.equals(msgCatalog.getMessage("3. Lay Out File Systems")))
	{
	    tmpWin = fileSysFrame;
	    tmp = msgCatalog.getMessage("laying out file systems");
	}

	// A null tmp means no open window conflicts with this label.
	if (tmp == null) {
	    // If tmp == null, it means you're ok pressing the button.
	    return true;
	}
	activityLabel = tmp;

	// The action phrase names what the user tried to start; a label matching none of these leaves
	// action null when it is formatted into the message.
	if (lString.equals(msgCatalog.getMessage("1. Select Software")))
	{
	    action = msgCatalog.getMessage("software selection");
	}
	else if (lString.equals(msgCatalog.getMessage("2. Configure Solaris")))
	{
	    action = msgCatalog.getMessage("configuration of Solaris");
	}
	else if (lString.equals(msgCatalog.getMessage("3. Lay Out File Systems")))
	{
	    action = msgCatalog.getMessage("file system lay out");
	}
	else if( lString.equals( msgCatalog.getMessage( " Install... " ) ) ||
		 lString.equals( msgCatalog.getMessage( " Install Now " ) ))
	{
	    action = msgCatalog.getMessage("installation");
	}
	else if (lString.equals(msgCatalog.getMessage(" Save Profile... ")))
	{
	    action = msgCatalog.getMessage("saving your profile");
	}

	// The message joins "You are currently", the blocking window's activity and the formatted
	// sentence naming the requested action, all from the catalog.
	String message = new StringBuffer().append(msgCatalog.getMessage("You are currently ")).append(activityLabel).append(msgCatalog.getFormattedMessage(".  You should complete this task before proceeding with {0}.", action)).toString();

	MessageDialog messageDialog = MessageDialog.getMessageDialog(
	    mainFrame,
	    msgCatalog.getMessage("Solaris Web Start"),
	    message);
	messageDialog.pack();
        messageDialog.show();

	// tmpWin is set in every branch that sets tmp, so the window that blocked the action is raised
	// after the warning is shown.
	if (tmpWin != null) tmpWin.toFront();

	// Don't let the button action proceed; a warning has been shown.
	return false;
    }


    public void showProfFrame()
    {
	if (profFrame == null)
	{
            // A busy cursor is shown while the frame and its task page are built, then cleared.
            Util.setBusy(true, this);

	    profFrame = new ProfileFrame (msgCatalog.getMessage ("Create a Profile"), this);
	    profile = new CreateProfileTaskPage (this);
    	   
	    // better window "fill"
	    profFrame.add("Center", profile);
	    profFrame.resize (565, 500);
	    profFrame.show ();

            Util.setBusy(false, this);
	}
	else
	{
	    // now, force frame to front in case of problems
	    profFrame.toFront();
	}
    }

    public void hideProfFrame()
    {
	if( profFrame != null )
	{
	    // The static field is cleared before the window is hidden and disposed, so buttonPressOK
	    // and showProfFrame treat it as closed at once; the local copy keeps the frame for those
	    // calls.
	    Frame f = profFrame;
	    profFrame = null;

	    f.hide();
	    f.dispose();
	}
	System.gc();
    }

    public void showConfDialog()
    {
            Util.setBusy(true, this);
	    // The confirmation page is shown through the applet context, with a busy cursor around the
	    // request.
	    getAppletContext ().showDocument (Config.customInstallConfirmURL);
            Util.setBusy(false, this);
    }

    public void showConfFrame()
    {
	if (solarisFrame == null)
	{
        	Util.setBusy(true, this);

	    // Same pattern as showProfFrame: the Solaris frame and its task page are built once, and
	    // while the frame is open later calls only raise it.
	    solarisFrame = new SolarisConfFrame(msgCatalog.getMessage("Custom Install"), this);
	    solaris = new SolarisConfTaskPage(this);
    	   
	    // better window "fill"
	    solarisFrame.add("Center", solaris);
	    solarisFrame.resize (610, 500);
	    solarisFrame.show ();

	    Util.setBusy(false, this);
	}
	else
	{
	    // now, force frame to front in case of problems
	    solarisFrame.toFront();
	}
    }

    public void hideConfFrame()
    {
	if( solarisFrame != null )
	{
	    Frame f = solarisFrame;
	    // As in hideProfFrame, the field is cleared first so the Solaris step counts as closed.
	    solarisFrame = null;

	    f.hide();
	    f.dispose();
	}
	System.gc();
    }

    public void showSolsticeFrame()
    {
	if (solsticeFrame == null)
	{
        	Util.setBusy(true, this);

	    // The software frame is built once and reused while open; its task page gets this applet.
	    solsticeFrame = new SolsticeConfFrame ( msgCatalog.getMessage("Custom Install"), this);
	    solstice = new SolsticeConfTaskPage (this);
    	   
	    // better window "fill"
	    solsticeFrame.add("Center", solstice);
	    solsticeFrame.resize (600, 500);
	    solsticeFrame.show ();

	    Util.setBusy(false, this);
	}
	else
	{
	// now, force frame to front in case of problems
	    solsticeFrame.toFront();
	}
    }

    public void hideSolsticeFrame()
    {
	if( solsticeFrame != null )
	{
	    Frame f = solsticeFrame;
	    // Clearing the field first lets the software link and other buttons pass buttonPressOK
	    // again.
	    solsticeFrame = null;

	    f.hide();
	    f.dispose();
	}
	System.gc();
    }

    public void showDiskFrame()
    {
	if (diskFrame == null)
	{
        	Util.setBusy(true, this);

	    // The disk layout frame is used only outside net-install state, as chosen in handleEvent.
	    diskFrame = new DiskConfFrame (msgCatalog.getMessage("Custom Install"), this);
	    disk = new DiskConfTaskPage (this);
    	   
	    // better window "fill"
	    diskFrame.add("Center", disk);
	    diskFrame.resize (625, 500);
	    diskFrame.show ();

	    Util.setBusy(false, this);
	}
	else
	{
	    // now, force frame to front in case of problems
	    diskFrame.toFront ();
	}
    }

    public void hideDiskFrame()
    {
	if( diskFrame != null )
	{
	    Frame f = diskFrame;
	    // The field is cleared before hiding so step 3 counts as closed right away.
	    diskFrame = null;

	    f.hide();
	    f.dispose();
	}
	System.gc();
    }

    public void showFileSysFrame()
    {
        if (fileSysFrame == null)
        {
                Util.setBusy(true, this);

            // The file-system frame is used only in net-install state; it is built once and raised
            // on later calls.
            fileSysFrame = new FileSysConfFrame (msgCatalog.getMessage("Custom Install"), this);
            fileSys = new NetInstallFSConfTaskPage (this);

            // better window "fill"
            fileSysFrame.add("Center", fileSys);
            fileSysFrame.resize (615, 500);
            fileSysFrame.show ();

            Util.setBusy(false, this);
        }
        else
        {
            // now, force frame to front in case of problems
            fileSysFrame.toFront ();
        }
    }

    public void hideFileSysFrame()
    {
        if( fileSysFrame != null )
        {
            Frame f = fileSysFrame;
            // As with the other hide methods, the static field is cleared first, then the frame is
            // hidden and disposed.
            fileSysFrame = null;

            f.hide();
            f.dispose();
        }
	System.gc();
    }


// Painting
    public void paint( Graphics g )
    {
	super.paint(g);

	// The needed height is the sum of the software table, the Solaris table and whichever
	// file-system table fsState selects, plus a 23-pixel margin.
	int hNeeded = solTable.size().height + prodTable.size().height;

	if (KnowledgeApplet.fsState())
	{
	    hNeeded += fsInfoTable.size().height;
	} else {
	    hNeeded += fsMsgTable.size().height;
	}

	hNeeded += 23;


	// If the tables don't fit, shrink the product table and re-layout.
	if (hNeeded > 401)
	{
	    // Shrink the product table by one row.
	    prodTable.setVisibleRows(prodTable.getVisibleRows()-1);

	    // All tables are removed and added back in a fixed order so the software table stays first
	    // and the file-system table matches the current fsState.
	    right.remove(prodTable);
	    right.remove(solTable);
	    right.remove(fsInfoTable);
	    right.remove(fsMsgTable);

	    right.add(prodTable);
	    right.add(solTable);
	    if (KnowledgeApplet.fsState())
	    {
	        right.add(fsInfoTable);
	    }
	    else
	    {
	        right.add(fsMsgTable);
	    }

	    right.validate();
	}
    }

}
