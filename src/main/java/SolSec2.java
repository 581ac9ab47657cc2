/*
 * Builds the first page, where the user picks co-packaged software. A vertically scrolling list
 * gets one ProdCheckbox for each product from KnowledgeApplet whose file name starts with "pd.",
 * with that product's locale checkboxes indented beneath it. Each row sits in a MouseOverPanel
 * that is given the product's help file path and the shared blue textPanel on the graphics side.
 * prodCheckBoxList keeps the created checkboxes, and SolSec3.updatePanel reads them to build its
 * summary. setDefaultDSInfo fills textPanel with the default hint text.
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
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.ComponentScroller;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;
import sunw.admin.avm.base.Util;

class SolSec2 extends TaskSection {
    static MessageCatalog msgCatalog = null;
    Applet applet;

    Button infoButton;
    /**
     * The description area shared by every MouseOverPanel; setDefaultDSInfo resets it to the hint
     * text.
     */
    TextPanel textPanel;
    /**
     * Holds only the "pd." products' checkboxes, in product-list order.
     */
    Vector prodCheckBoxList;

    public SolSec2(Applet applet) {
	Image img;

	this.applet = applet;

	msgCatalog = new MessageCatalog("resources.GenieData");
	Panel  gp = null;
	Container dp = null;
	gp = getGraphicsPanel();
	dp = getDirectionsPanel();

	Insets insets = new Insets(0,0,0,0);
	((InsetPanel) gp).setInsets(insets);

	gp.setLayout(new BorderLayout());
	
        // Construct graphics portion
	ImageCanvas ic = null; 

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

	textPanel = new TextPanel();
	textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	textPanel.setBackground(Color.blue);
	textPanel.setForeground(Color.white);
	// Must run after textPanel is assigned, because setDefaultDSInfo dereferences it.
	setDefaultDSInfo();
        psp.add(textPanel); 

	psp.setBackground(Color.blue);
	gp.add("Center", psp);

// More info button
	Panel gButtPanel = new Panel();
	gButtPanel.setLayout(new ButtonLayout());
	infoButton = Util.Button(msgCatalog.getMessage(" More Info... "));

	infoButton.setBackground(Color.lightGray);
	gButtPanel.add(infoButton);
	gButtPanel.setBackground(Color.blue);
	gp.add("South", gButtPanel);

	gp.setBackground(Color.black);

// We've finish constructing the graphical portion
        
// construct direction portion

	dp.setLayout(new BorderLayout());

	Panel p1 = new Panel();
	p1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	Label l = new Label(msgCatalog.getMessage("1."));
	l.setFont((Font) Context.getProperty("sectionNumFont"));
	p1.add(l);
	p1.add(new GenieHorizontalSeparator());

	TextPanel tp1 = new TextPanel();
	tp1.setMaxWidth("Select the co-packaged software you want installed:          ");

	tp1.addBreak();
	tp1.addText(msgCatalog.getMessage("Select the co-packaged software you want installed:"));

	p1.add(tp1);

	dp.add("North", p1);

	ComponentScroller sp = new ComponentScroller();
	// Horizontal scrolling is off, so the list scrolls only vertically.
	sp.setHorizontalScrolling(false);
	Panel p2 = new Panel();
	p2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	Enumeration e = KnowledgeApplet.getProductList().elements();

	prodCheckBoxList = new Vector();

	while (e.hasMoreElements()) {
	    Product prod = (Product)e.nextElement();
	    // Filter: a product with file "pd.x" gets a row, one with file "x" gets none and is also
	    // left out of prodCheckBoxList.
	    if (prod.file.startsWith("pd.")) {
		ProdCheckbox prodCheckBox = new ProdCheckbox(prod.getName(),
		        null, prod.orig, prod);
		prodCheckBoxList.addElement(prodCheckBox);

		// Help path is the product path + "/help/" + its mouse-over file; the panel is also given
		// the shared textPanel.
		MouseOverPanel mp = new MouseOverPanel(prod.path
			+ "/help/" + prod.getMouseOverHelpFile(),
			textPanel, "wwwwwwwwwwwwwwwww", 18);
		mp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

		InsetPanel ip = new InsetPanel();
		// Product rows are inset 20 on the left, locale rows 45, so locales sit 25 further right
		// under their product.
		ip.setInsets(new Insets(0, 20, 0, 77));
		ip.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
		ip.add(prodCheckBox);
		mp.add(ip);

		mp.setFocusComponent(prodCheckBox);
		// Add supported locales
		if (!prodCheckBox.getLocales().isEmpty()) {
		    Enumeration localeEnum = 
			prodCheckBox.getLocales().elements();
		    while (localeEnum.hasMoreElements()) {
			ProdLocaleCheckbox prodLocaleCheckBox = 
				(ProdLocaleCheckbox)localeEnum.nextElement();
			InsetPanel ip1 = new InsetPanel();
			ip1.setInsets(new Insets(0, 45, 0, 57));
			ip1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
			ip1.add(prodLocaleCheckBox);
			mp.add(ip1);
		    }
		}

		prodCheckBox.size();
		p2.add( mp );
	    }
	}

	sp.setComponent(p2);
	dp.add("Center", sp);
    }

    public void setDefaultDSInfo() {
	// Old labels are removed first so the hint replaces whatever text was shown, then four breaks
	// push it down before the three lines.
	textPanel.removeAllLabels();
	textPanel.addBreak();
	textPanel.addBreak();
	textPanel.addBreak();
	textPanel.addBreak();
	textPanel.addText(msgCatalog.getMessage("Move the cursor over the"));
	textPanel.addText(msgCatalog.getMessage("item for a product"));
	textPanel.addText(msgCatalog.getMessage("description."));
	// Resizing to the minimum size and repainting makes the new labels visible immediately.
	textPanel.resize(textPanel.minimumSize());
	textPanel.repaint();
    }

}
