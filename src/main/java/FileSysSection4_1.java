/*
 * Builds section 1.1, which lists file systems and their sizes in a scrolling two-column table
 * with Add, Modify and Remove buttons beneath it. The constructor lays out the directions panel
 * and fills the table with ten identical fixed rows. It also fills the graphics panel with a logo
 * and blue help text. updateTable later clears the table and refills it from the current profile's
 * partition list, one row per named partition. Modify and Remove start disabled.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import sunw.admin.avm.base.ALIGNMENT;
import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.Table;
import sunw.admin.avm.base.TaskSection;

// Extend TaskSection.
class FileSysSection4_1 extends TaskSection {

    Applet applet;
    Button  infoButton;
    Profile profile;
    /**
     * Created in the constructor and reused: updateTable clears and refills this same instance
     * rather than replacing it.
     */
    Table fsTable;
    Button addButton;
    Button modifyButton;
    Button removeButton;
    NetInstallFSConfTaskPage parentTaskPage; 

    public FileSysSection4_1(Applet applet, NetInstallFSConfTaskPage parentTaskPage) {

	this.applet = applet;
	this.parentTaskPage = parentTaskPage;

	Panel gPan = getGraphicsPanel();
	Container dPan = getDirectionsPanel();
	
	//----------------------------------------------
	// Turn off inset margins for this TaskSection.
	//----------------------------------------------
	Insets in = new Insets(0,0,0,0);
	((InsetPanel)gPan).setInsets(in);

	gPan.setLayout(new BorderLayout());
	dPan.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	gPan.setBackground(Color.black);

	//----------------------------------------------
	// The directions panel
	//--------------------------------------------
	Label l = new Label("1.1");
	l.setFont((Font)Context.getProperty("sectionNumFont"));
	
	dPan.add(l);
	//----------------------------------------------
	// Draw a horizontal separator.
	//--------------------------------------------
	dPan.add(new GenieHorizontalSeparator()); 
	
	//----------------------------------------------
	// Text message.
	//--------------------------------------------
	
	String maxText = "Here are the disks to be installed:                                               ";
	TextPanel tp = new TextPanel();
	tp.setMaxWidth(maxText);
	tp.addText("Here are the disks to be installed:");
	dPan.add(tp);

	//----------------------------------------------
	// The Table listing the file system and sizes.
	// Set the width of the file sytem list table.
	//--------------------------------------------
	profile = KnowledgeApplet.getProfile();
	InsetPanel tableInset = new InsetPanel();
	tableInset.setInsets(new Insets(10, 15, 10, 15));
	tableInset.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	fsTable = new Table(8);
	// Two columns, matching the two labels set below.
	fsTable.setNumColumns(2);
	
	Vector labels = new Vector();
	labels.addElement("File System");
	labels.addElement("Size");
	fsTable.setColumnLabels(labels);
	// The name column is 28 characters wide and left-aligned. The size column is 15 characters
	// wide and right-aligned.
	fsTable.setColumnWidthInChars(0, 28, ALIGNMENT.LEFT);
	fsTable.setColumnWidthInChars(1, 15, ALIGNMENT.RIGHT);
	fsTable.headerArea().setForeground(Color.white);
	fsTable.headerArea().setBackground(Color.blue);
	    
	// These ten rows remain until updateTable is first called, which clears them.
	for(int i=0; i<10; i++) {
		Vector data = new Vector();
		data.addElement("foo1");
		data.addElement("27 MB");
		fsTable.addRow(data);
	}
	
	fsTable.showHorizontalScrollbar(false);
	fsTable.showVerticalScrollbar(true);
	tableInset.add(fsTable);
	dPan.add(tableInset);
	
	// row of three buttons
	Container bp = new Panel();
	bp.setLayout(new ButtonLayout());
	addButton = new Button("Add...");
	modifyButton = new Button("Modify...");
	removeButton = new Button("Remove");
	bp.add(addButton);
	bp.add(modifyButton);
	bp.add(removeButton);
	dPan.add(bp);
	
	// disable modify and remove buttons
	modifyButton.disable();
	// Only Add is clickable when the section is first shown.
	removeButton.disable();
	
	dPan.add(new Label(""));
	dPan.add(new Label(""));
	dPan.add(new Label("NOT ACTIVE FOR BETA"));

	//----------------------------------------------
	// The graphics panel.
	//----------------------------------------------
	Image img = null;
	try { 
	    img = Context.getImage(applet.getDocumentBase(), 
				   "images/taskLogo.gif", applet); 
	} catch(Exception e) { System.err.println(e); }
	
	gPan.add("North", new ImageCanvas(img));
	

	//----------------------------------------------
	// The sample panel.
	//----------------------------------------------
	InsetPanel samplePan = new InsetPanel();
	samplePan.setInsets(new Insets(15, 15, 15, 15));
	samplePan.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	TextPanel sampleTxt = new TextPanel();
	sampleTxt.setMaxWidth("wwwwwwwwwwwwwwwww");
	sampleTxt.setFont(new Font("Dialog", Font.BOLD, 12));
	sampleTxt.setBackground(Color.blue);
	sampleTxt.setForeground(Color.white);
	sampleTxt.addText("To add a file system, click");
	sampleTxt.addText("the Add button.");
	sampleTxt.addBreak();
	sampleTxt.addText("To remove a file system,");
	sampleTxt.addText("select the file system");
	sampleTxt.addText("entry in the table and");
	sampleTxt.addText("click the Remove button.");
	sampleTxt.addBreak();
	sampleTxt.addText("To modify a file system,");
	sampleTxt.addText("select the file system");
	sampleTxt.addText("entry in the table and");
	sampleTxt.addText("click the Modify button.");
	samplePan.add(sampleTxt);
	samplePan.setBackground(Color.blue);

	gPan.add("Center", samplePan);

    }
    public void updateTable()
    {
	// Clearing first means repeated calls rebuild the table instead of appending duplicate rows.
	fsTable.clear();

	// This local shadows the profile field and is fetched fresh on each call, so the table
	// reflects the profile as it is now.
	Profile profile = KnowledgeApplet.getProfile();
	Vector partitionList = profile.getPartitionList(true); 
	// The vertical scrollbar is turned on again on every refresh.
	fsTable.showVerticalScrollbar(true);
	
	for(int i=0; i<partitionList.size();i++) {
	    PartitionInfo pi = (PartitionInfo)partitionList.elementAt(i);
	    // Partitions with a null name are skipped. For example, a list of three partitions with
	    // one unnamed entry yields two rows.
	    if( pi.getName() != null ) {
		// Add elements to the table.
		Vector data = new Vector();
		    data.addElement(pi.getName());
		// A size of 512 becomes "512 MB    "; in the right-aligned column the trailing spaces push
		// the text away from the right edge.
		data.addElement((pi.getSize()) + " MB    ");
		fsTable.addRow(data);
	    }
	}
    }

}
