/*
 * Builds the second page, a read-only summary of the chosen products. The constructor lays out the
 * "2." heading, a scroller that starts empty, the Finish/Back instructions at the bottom, and the
 * logo with a blue confirmation box. updatePanel rebuilds the scroller's contents from the live
 * checkbox states in taskPage.sec2. Each checked product is listed with its checked locales
 * indented beneath it, or a placeholder if nothing is checked. updatePanel must be called after
 * sec2 exists and whenever the selections may have changed.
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
import java.util.Enumeration;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.ComponentScroller;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.TaskSection;

class SolSec3 extends TaskSection {

    static MessageCatalog msgCatalog = null;

    Button infoButton;
    Applet applet;

    /**
     * Kept as a field so updatePanel can detach the scroller from it and reattach it.
     */
    Panel dp;
    /**
     * Replaced by a new panel on each updatePanel; the scroller object itself is reused.
     */
    Panel scrollMe;
    ComponentScroller scroller;

    SolsticeConfTaskPage taskPage;

    public SolSec3(Applet app, SolsticeConfTaskPage sp) {

	applet = app;
	
	msgCatalog = new MessageCatalog("resources.GenieData");

	taskPage = sp;

	// construct direction portion
	dp = getDirectionsPanel();
	dp.setLayout(new BorderLayout());

        //construct graphical portion
	ImageCanvas ic = null; 
	Image img;
	Panel  gp = getGraphicsPanel();

        gp.setBackground(Color.black);
	Insets insets = new Insets(0,0,0,0);
	((InsetPanel) gp).setInsets(insets);
	gp.setLayout(new BorderLayout());
	
	Panel p1 = new Panel();
	p1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	Label l = new Label(msgCatalog.getMessage("2."));
	l.setFont((Font) Context.getProperty("sectionNumFont"));
	p1.add(l);
	GenieHorizontalSeparator hs = new GenieHorizontalSeparator();
	p1.add(hs);

	TextPanel tp1 = new TextPanel();
	// The header width sample is "Selection Summary" padded with spaces; the instructions panel
	// below uses the same sample.
	tp1.setMaxWidth("Selection Summary                                                     ");
	tp1.setFont((Font) Context.getProperty("labelFont"));
	tp1.addBreak();
	tp1.addText(msgCatalog.getMessage("Selection Summary"));
	p1.add(tp1);
	dp.add("North", p1);

	scrollMe = new Panel();
	scrollMe.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	scroller = new ComponentScroller();
	scroller.setComponent(scrollMe);

	dp.add("Center", scroller);
	TextPanel tp2 = new TextPanel();
	tp2.setMaxWidth("Selection Summary                                                     ");
	tp2.addBreak();
	tp2.addText(msgCatalog.getMessage("If this configuration is satisfactory, click \"Finish\"."));
	tp2.addBreak();
	tp2.addText(msgCatalog.getMessage("If not, use the \"Back\" button to make changes to your"));
	tp2.addText(msgCatalog.getMessage("selections."));
	dp.add("South", tp2);

	
	img = null;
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
	TextPanel tp3 = new TextPanel();
	tp3.setMaxWidth("wwwwwwwwwwwwwwwww");
	tp3.setFont(new Font("Dialog", Font.BOLD, 12));
	tp3.setBackground(Color.blue);
	tp3.setForeground(Color.white);
	tp3.addText(msgCatalog.getMessage("Confirm that these are "));
	tp3.addText(msgCatalog.getMessage("the products you want"));
	tp3.addText(msgCatalog.getMessage("installed."));

        psp.add(tp3); 

	psp.setBackground(Color.blue);
	gp.add("Center", psp);
    }

    public void updatePanel() {

	Enumeration e;

	// The old contents are cleared and the scroller detached before rebuilding; it is added back
	// at Center once it holds the new panel.
	scrollMe.removeAll();
	dp.remove(scroller);

	scrollMe = new Panel();
	scrollMe.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	// Counts checked products only, for example two checked products with three checked locales
	// give i = 2 and five labels.
	int i = 0;
	// Reads each checkbox's state at call time, so taskPage.sec2 must already be constructed.
	e = taskPage.sec2.prodCheckBoxList.elements();
	TextPanel tp = new TextPanel();
	tp.setVerticalLineSpacing(4);
	while (e.hasMoreElements()) {
	    ProdCheckbox prod = (ProdCheckbox)e.nextElement();
	    if (prod.getState()) {
		// Products are indented two spaces and locales seven, which shows the nesting in a flat
		// list of labels.
		tp.addLabel("  " + prod.prod.getName());
		i ++;
		Enumeration localeEnum = prod.supportedLocales.elements();
		while (localeEnum.hasMoreElements()) {
		    ProdLocaleCheckbox prodLocale = 
			(ProdLocaleCheckbox)localeEnum.nextElement();
		    // A checked locale is listed only under a checked product; locales of unchecked
		    // products are never visited.
		    if (prodLocale.getState()) {
			tp.addLabel("       " + 
				prodLocale.getTheLocale().getDesc());
		    }
		}
	    }
	}
	// With no checked product, a single localized placeholder label is shown instead.
	if (i == 0) {
	    tp.addLabel(msgCatalog.getMessage("  No products selected"));
	}
	scrollMe.add(tp);

	scroller.setComponent(scrollMe);
	dp.add("Center", scroller);
    }
}
