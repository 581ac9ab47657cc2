/*
 * Builds the page section that asks whether file systems should be laid out manually, and
 * afterwards limits the profile's used-disk list to the boot disk. The constructor fills the
 * directions panel with the question, a Yes/No radio pair and a boxed warning. It fills the
 * graphics panel with a logo and a blue tip box. It also reads the profile and disk info from
 * KnowledgeApplet and stores the root disk in the static bootDisk. fixUsediskList uses both
 * profile and bootDisk, so it must only be called after a constructor has run.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;

class FileSysSection4 extends TaskSection {
    Applet applet;
	Button infoButton;
	/**
	 * Holds both the Yes and No checkboxes, so at most one of them can be selected at a time.
	 */
	CheckboxGroup cbgroup;
	Profile profile;
	DiskInfo dinfo;
	/**
	 * Static, so every constructor call overwrites it and all instances read the most recently
	 * stored root disk.
	 */
	static String bootDisk;
	
	public FileSysSection4(Applet applet) {

		this.applet = applet;
	
	// The graphics panel is cast to InsetPanel just below, so getGraphicsPanel must return an
	// InsetPanel or a ClassCastException is thrown.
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

	profile = KnowledgeApplet.getProfile();
        dinfo  = KnowledgeApplet.getDiskInfo();
	// Stored here because fixUsediskList compares the profile's used disks against this value.
	bootDisk = dinfo.getRootDisk();

	//----------------------------------------------
	// The directions panel
	//--------------------------------------------
	Label l = new Label("1.");
	// Context.getProperty returns an Object; the cast fails at run time if "sectionNumFont" holds
	// anything other than a Font.
	l.setFont((Font)Context.getProperty("sectionNumFont"));
	
	dPan.add(l);
	//----------------------------------------------
	// Draw a horizontal separator.
	//--------------------------------------------
	dPan.add(new GenieHorizontalSeparator()); 
	
	String maxText = 
	    "By default, file systems will be created and automatically        ";
	TextPanel tp = new TextPanel();
	// maxText is passed to setMaxWidth as a sample string; its trailing spaces make it longer than
	// the longest line added below.
	tp.setMaxWidth(maxText);
	tp.addText("By default, file systems will be created and automatically");
	tp.addText("laid out.");
	tp.addBreak();
	tp.addText("Do you want to specify the file systems manually?");
	dPan.add(tp);

	//-------------------------------------------------
	// radio button yes
	//-------------------------------------------------
	boolean def = false; // by default, don't select "yes" checkbox
	cbgroup = new CheckboxGroup();
	Panel pYesCheckBox = new Panel();
	pYesCheckBox.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	// An empty label fills the first slot of the row, ahead of the checkbox.
	pYesCheckBox.add(new Label(""));
	// With def false, Yes starts unchecked and No starts checked via !def; flipping def swaps
	// which one is preselected.
	pYesCheckBox.add(new Checkbox("  Yes", cbgroup, def));
	dPan.add(pYesCheckBox);
	
	//-------------------------------------------------
	// radio button no (by default, make this true)
	//-------------------------------------------------
	Panel pNoCheckBox = new Panel();
	pNoCheckBox.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	pNoCheckBox.add(new Label(""));
	pNoCheckBox.add(new Checkbox("  No", cbgroup, !def));
	dPan.add(pNoCheckBox);

	//----------------------------------------------
	// Warning Label.
	//----------------------------------------------
	InsetPanel pRect = new InsetPanel();
	// Unlike the graphics panel, the warning box keeps 20-pixel top and bottom margins and
	// 28-pixel side margins.
	pRect.setInsets(new Insets(20, 28, 20, 28));
	pRect.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	pRect.add(new GenieHorizontalSeparator()); 
	
	// Insert inner text panel
	InsetPanel pin = new InsetPanel();
	pin.setInsets(new Insets(3, 5, 0, 5));
	TextPanel warnTxtPan = new TextPanel();
	
	warnTxtPan.setMaxWidth("If you have not already selected your Solaris"); 
	warnTxtPan.addText("If you have not already selected your Solaris");
	warnTxtPan.addText("Software Group and Co-Packaged Software, we");
	warnTxtPan.addText("recommend you do this before proceeding");
	warnTxtPan.addText("to lay out file systems.");
	    
	pin.add(warnTxtPan);
	pRect.add(pin);
	pRect.add(new GenieHorizontalSeparator());
	
	dPan.add(pRect)	;
	dPan.add(new Label(""));

	dPan.add(new Label("NOT ACTIVE FOR BETA"));

	//----------------------------------------------
	// The graphics panel.
	//----------------------------------------------
	Image img = null;
	try { 
	    // If loading fails, the exception is printed and img stays null, which is still handed to
	    // ImageCanvas.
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
	// A 17-character run of wide letters is used as the width sample for the tip text.
	sampleTxt.setMaxWidth("wwwwwwwwwwwwwwwww");
	sampleTxt.setFont(new Font("Dialog", Font.BOLD, 12));
	sampleTxt.setBackground(Color.blue);
	sampleTxt.setForeground(Color.white);
	sampleTxt.addText("Manually laying out");
	sampleTxt.addText("file systems requires");
	sampleTxt.addText("advanced system");
	sampleTxt.addText("administration skills.");
	samplePan.add(sampleTxt);
	samplePan.setBackground(Color.blue);

	gPan.add("Center", samplePan);

    }
    // Makes the boot disk the only used disk; returns true if other
    // disks had to be removed for that
    public boolean fixUsediskList()
    {
	// Three cases follow. For example, [boot] is left alone and returns false. An empty list gets
	// boot added yet still returns false. Both [other] and [boot, other] are cleared, refilled
	// with boot and return true.
	Vector usedisk = profile.getUsediskVector();
	boolean updated;
	
	if( ( usedisk.size() == 1 ) && ( usedisk.contains(bootDisk) ) )
	    updated = false;
	else {

	    if( usedisk.size() == 0 ) {
		profile.addUsedisk(bootDisk);
		updated = false;
	    }
	    else {
		updated = true;
		// Everything is removed before boot is re-added, so bootDisk ends up the only entry even
		// if it was already present.
		profile.removeAllUsedisk();
		profile.addUsedisk(bootDisk);
	    }
	}
	return updated;
    }

}
