/*
 * Builds the third page of a configuration task when constructed; nothing is rebuilt afterwards.
 * The directions side stacks the heading "3.", a separator, a "Selection Summary" label, a
 * SolarisSummaryBox bound to the task page, and the Finish/Back instructions. The graphics side
 * shows the task logo at the top and a blue box asking the user to confirm the configuration.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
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

class Section6 extends TaskSection {
    /**
     * Static, so all instances share one catalog; each constructor replaces it with a new catalog
     * for the same bundle.
     */
    static MessageCatalog msgCatalog = null;
    Applet applet;

    Button infoButton;

    public Section6(Applet app, SolarisConfTaskPage tp) {
	Image img;

	applet = app;
	msgCatalog = new MessageCatalog("resources.GenieData");

	ImageCanvas ic = null; 
	Panel gp = getGraphicsPanel();
	Panel dp = getDirectionsPanel();
	// Zero insets are applied through a cast, so getGraphicsPanel must return an InsetPanel or the
	// constructor throws ClassCastException.
	Insets insets = new Insets(0, 0, 0, 0);

	((InsetPanel) gp).setInsets(insets);
	gp.setLayout(new BorderLayout());
	gp.setBackground(Color.black);
	dp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	Label l = new Label(msgCatalog.getMessage("3."));
	l.setFont((Font) Context.getProperty("sectionNumFont"));
	dp.add(l);
	dp.add(new GenieHorizontalSeparator());
	l = new Label(msgCatalog.getMessage("Selection Summary"));
	l.setFont((Font) Context.getProperty("labelFont"));
	dp.add(l);
	// The box receives the task page itself, so the summary text is read from that page's sections
	// when the box paints, not here.
	dp.add(new SolarisSummaryBox(tp));

	TextPanel tp1;
	tp1 = new TextPanel();
	// The width sample is the longest instruction line's lookup key with trailing spaces appended,
	// passed as text rather than as a number.
	tp1.setMaxWidth(msgCatalog.getMessage("If not, use the \"Back\" button to make changes in your            "));
	tp1.addBreak();
	tp1.addText(msgCatalog.getMessage("If this configuration is satisfactory, click \"Finish\"."));
	tp1.addBreak();
	tp1.addText(msgCatalog.getMessage("If not, use the \"Back\" button to make changes in your"));
	tp1.addText(msgCatalog.getMessage("selections."));
	dp.add(tp1);

	img = null;
	// If loading the logo throws, the exception is printed to standard error, img stays null and
	// the canvas is still built with it.
	try {
	    img = Context.getImage(applet.getDocumentBase(),
		"images/taskLogo.gif", applet);
	} catch (Exception e) { 
	    System.err.println(e);
	}

	ic = new ImageCanvas(img);
	gp.add("North", ic);

	InsetPanel psp = new InsetPanel();
	psp.setInsets(new Insets(15, 15, 15, 15));
	psp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	TextPanel tp2 = new TextPanel();
	tp2.setMaxWidth("wwwwwwwwwwwwwwwww");
	tp2.setFont(new Font("Dialog", Font.BOLD, 12));
	tp2.setBackground(Color.blue);
	tp2.setForeground(Color.white);
	tp2.addText(msgCatalog.getMessage("Confirm that this is the"));
	tp2.addText(msgCatalog.getMessage("configuration you want")); 
	tp2.addText(msgCatalog.getMessage("installed."));

        psp.add(tp2); 

	psp.setBackground(Color.blue);
	gp.add("Center", psp);
	
    }

}
