/*
 * Builds the final confirmation section, labelled 2, which summarizes the chosen file system
 * configuration. Its only method is the constructor. It puts a heading, an FSSummaryBox built from
 * the given page, and instructions about Finish and Back into the directions panel. The graphics
 * panel gets a logo above a blue box asking the user to confirm. The page argument is used only to
 * build the summary box and is not kept as a field.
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

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.TaskSection;

class FileSysSection6 extends TaskSection {

    Applet applet;
    Button  infoButton;

    /**
     * page is handed to FSSummaryBox, which gets the summary content from it; this class does not
     * store it.
     */
    public FileSysSection6(Applet applet, NetInstallFSConfTaskPage page) {

	this.applet = applet;
	Panel gPan = getGraphicsPanel();
	// Use a ColumnLayout for the text components.
	Container dPan = getDirectionsPanel();

	//----------------------------------------------
	// Turn off inset margins for this TaskSection.
	//----------------------------------------------
	Insets in = new Insets(0,0,0,0);
	((InsetPanel)gPan).setInsets(in);

	gPan.setLayout(new BorderLayout());
	gPan.setBackground(Color.black);
	dPan.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	//----------------------------------------------
	// The directions panel
	//--------------------------------------------
	Label l = new Label("2.");
	l.setFont((Font)Context.getProperty("sectionNumFont"));
	
	dPan.add(l);
	//----------------------------------------------
	// Draw a horizontal separator.
	//--------------------------------------------
	dPan.add(new GenieHorizontalSeparator()); 
	
	//----------------------------------------------
	// Summary label
	//--------------------------------------------
	l = new Label("Selection Summary");
	// Casting the property to Font fails at run time if "labelFont" holds another type.
	l.setFont((Font)Context.getProperty("labelFont"));
	dPan.add(l);

	//----------------------------------------------
	// Summary text panel.
	//--------------------------------------------
	
	FSSummaryBox summaryBox = new FSSummaryBox(page);
	
	// Added after the heading label, so the summary appears directly beneath it in the column
	// layout.
	dPan.add(summaryBox);

	//----------------------------------------------
	// Heading Text message.
	//--------------------------------------------
	
	String maxText = "If not, you can use the \"Back\" button to make changes in          ";
	TextPanel tp = new TextPanel();
	// The width sample is the longest instruction line plus trailing spaces, so every line added
	// below fits within it.
	tp.setMaxWidth(maxText);
	// The leading break separates the instructions from the summary box above.
	tp.addBreak();
	tp.addText("If this configuration is satisfactory click \"Finish\"");
	tp.addBreak();
	tp.addText("If not, you can use the \"Back\" button to make changes in");
	tp.addText("your selections");
	dPan.add(tp);

	dPan.add(new Label(""));
	dPan.add(new Label("NOT ACTIVE FOR BETA"));

	
	//----------------------------------------------
	// The graphics panel.
	//----------------------------------------------
	Image img = null;
	// A failed image load is printed and leaves img null for the ImageCanvas.
	try { 
	    img = Context.getImage(applet.getDocumentBase(), 
				   "images/taskLogo.gif", applet); 
	} catch(Exception e) { System.err.println(e); }
	
	gPan.add("North", new ImageCanvas(img));

	//----------------------------------------------
	// The sample Panel.
	//----------------------------------------------
	InsetPanel samplePan = new InsetPanel();
	samplePan.setInsets(new Insets(15, 15, 15, 15));
	samplePan.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	TextPanel sampleTxt = new TextPanel();
	// The same 17-character width sample as the other sections keeps the tip boxes equally wide.
	sampleTxt.setMaxWidth("wwwwwwwwwwwwwwwww");
	sampleTxt.setFont(new Font("Dialog", Font.BOLD, 12));
	sampleTxt.setBackground(Color.blue);
	sampleTxt.setForeground(Color.white);
	sampleTxt.addText("Confirm that this is the");
	sampleTxt.addText("correct file system");
	sampleTxt.addText("configuration.");
	samplePan.add(sampleTxt);
	samplePan.setBackground(Color.blue);

	gPan.add("Center", samplePan);

    }
}
