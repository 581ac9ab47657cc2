/*
 * Builds the summary step of a task panel, all in the constructor. The directions column stacks a
 * section number, a separator, a blank row, a "Selection Summary" heading, the summary label and
 * instructions to finish or go back. The graphics column shows a logo above a blue text box asking
 * the user to confirm where the information is stored. The summary label is created with empty
 * text and kept in a field; nothing here sets its text.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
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

class ProfSection3 extends TaskSection {
    Label summaryInfo;
    Applet applet;
    Button infoButton;

    public ProfSection3(Applet applet) {
        Label sectionNum;

        this.applet = applet;
        summaryInfo = new Label("");
        
	Panel graphicsPanel = getGraphicsPanel();
	Container directionsPanel = getDirectionsPanel();
	directionsPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 
						   0, 0));

        graphicsPanel.setBackground(Color.black);
        Insets insets = new Insets(0, 0, 0, 0);
	((InsetPanel) graphicsPanel).setInsets(insets);
        graphicsPanel.setLayout(new BorderLayout()); 

        sectionNum = new Label("2.");
        sectionNum.setFont(((Font) Context.getProperty("sectionNumFont")));
        directionsPanel.add(sectionNum);
	directionsPanel.add(new GenieHorizontalSeparator());
	// An empty label adds a blank row between the separator and the heading.
	directionsPanel.add(new Label(""));
        Label head = new Label("Selection Summary");
        head.setFont(((Font) Context.getProperty("labelFont")));
	directionsPanel.add(head);
        directionsPanel.add(summaryInfo);

        TextPanel tp = new TextPanel();
	tp.setMaxWidth("If this configuration is satisfactory, click \"Finish\".      ");
	tp.addBreak();
	tp.addText("If this configuration is satisfactory, click \"Finish\".");
	tp.addBreak();
	tp.addText("If not, you can use the \"Back\" button to make");
	tp.addText("changes in your selections.");
	directionsPanel.add(tp);

	Image image = null;
	// If loading fails, the error is printed and image stays null, so the canvas is built with a
	// null image.
	try {
	    image = Context.getImage(this.applet.getDocumentBase(), 
				     "images/taskLogo.gif", this.applet);
	} catch (Exception e1) {
	    System.err.println(e1);
	}
        graphicsPanel.add("North", new ImageCanvas(image));
        InsetPanel ip = new InsetPanel();
        // A new Insets object is used, so the graphics panel's zero insets are not changed by
        // these 15-pixel margins.
        insets = new Insets(15, 15, 15, 15);
        ip.setInsets(insets);
        ip.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        tp = new TextPanel();
	tp.setMaxWidth("wwwwwwwwwwwwwwwww");
	tp.setFont(new Font("Dialog", Font.BOLD, 12));
        tp.setBackground(Color.blue);
        tp.setForeground(Color.white);
	tp.addText("Confirm that this is");
	tp.addText("where you want to store");
	tp.addText("your jumpstart information.");
        ip.add(tp);
        // The inset panel matches the text panel's blue so the margins look like part of the same
        // box.
        ip.setBackground(Color.blue);
        graphicsPanel.add("Center", ip);
    }
}
