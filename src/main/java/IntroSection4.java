/*
 * Builds the final summary step of the intro task page: a step number, a read-only summary of the
 * choices made in earlier sections, and instructions to click Finish or go Back. It also repeats
 * the same logo and blue help panel layout as the other sections. The summary itself comes from
 * IntroSummaryBox, which reads tp's sections whenever it paints. This constructor therefore needs
 * tp and its sec1 in place, while later edits in other sections still reach the summary.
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

class IntroSection4 extends TaskSection {
    /**
     * Shared by all instances and replaced on each construction.
     */
    static MessageCatalog msgCatalog = null;
    Applet applet;
    Button infoButton;

    public IntroSection4(Applet applet, IntroConfTaskPage tp) {
	this.applet = applet;
        msgCatalog = new MessageCatalog("resources.GenieData");
	Panel graphicsPanel = getGraphicsPanel();
	Container directionsPanel = getDirectionsPanel();
    
	Insets insets = new Insets(0,0,0,0);
	((InsetPanel)graphicsPanel).setInsets(insets);
	graphicsPanel.setLayout(new BorderLayout());
        graphicsPanel.setBackground(Color.black);
	directionsPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	Label l;
	// The number counts the earlier steps. One media kit with Power Management support gives 3,
	// and one kit without it gives 2. Several kits with support give 4, and several without give
	// 3.
	if (tp.sec1.hasOnlyOneMediaKit == true) {
	    if (tp.isEStarCompliant == true)
		l = new Label(msgCatalog.getMessage("3."));
	    else
		l = new Label(msgCatalog.getMessage("2."));
	} else {
	    if (tp.isEStarCompliant == true)
		l = new Label(msgCatalog.getMessage("4."));
	    else
		l = new Label(msgCatalog.getMessage("3."));
	}
	l.setFont((Font) Context.getProperty("sectionNumFont"));
	directionsPanel.add(l);

	directionsPanel.add(new GenieHorizontalSeparator());

	l = new Label(msgCatalog.getMessage("Selection Summary"));
	l.setFont((Font) Context.getProperty("labelFont"));
	directionsPanel.add(l);

	// The box keeps tp and rebuilds its text on paint, so selection changes made in earlier steps
	// appear here on the next repaint.
	directionsPanel.add(new IntroSummaryBox(tp));

        TextPanel tbox = new TextPanel();
        tbox.setMaxWidth("If not, use the \"Back\" button to make changes in your            ");
	tbox.addBreak();
        tbox.addText(msgCatalog.getMessage("If this information is satisfactory, click \"Finish\"."));
	tbox.addBreak();
        tbox.addText(msgCatalog.getMessage("If not, use the \"Back\" button to make changes in your"));
        tbox.addText(msgCatalog.getMessage("selections."));
	directionsPanel.add(tbox);

	// On failure the exception is printed and a null image is handed to ImageCanvas.
	Image img = null;
	try {
	    img = Context.getImage(applet.getDocumentBase(),
				   "images/taskLogo.gif", applet); 
	} catch (Exception e) {
	    System.err.println(e);
	}

	graphicsPanel.add("North", new ImageCanvas(img));

	InsetPanel infoPanel = new InsetPanel();
	infoPanel.setInsets(new Insets(15,15,15,15));
	infoPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        TextPanel textPanel = new TextPanel();
        textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	textPanel.setBackground(Color.blue);
	textPanel.setForeground(Color.white);

        textPanel.addText(msgCatalog.getMessage("This is your only chance"));
        textPanel.addText(msgCatalog.getMessage("to confirm that the "));
	textPanel.addText(msgCatalog.getMessage("information to the right"));
        textPanel.addText(msgCatalog.getMessage("is correct."));
	// Breaks split the help text into three paragraphs.
	textPanel.addBreak();
        textPanel.addText(msgCatalog.getMessage("Once you've clicked"));
        textPanel.addText(msgCatalog.getMessage("Finish, thus dismissing"));
        textPanel.addText(msgCatalog.getMessage("this window, the product box, password and other"));
        textPanel.addText(msgCatalog.getMessage("information you've"));
	textPanel.addText(msgCatalog.getMessage("provided can no longer"));
        textPanel.addText(msgCatalog.getMessage("be changed."));
	textPanel.addBreak();
        textPanel.addText(msgCatalog.getMessage("Then Solaris Web Start will give you the opportunity to make selections and install software."));
	infoPanel.add(textPanel);
	infoPanel.setBackground(Color.blue);

	graphicsPanel.add("Center", infoPanel);
    }

}
