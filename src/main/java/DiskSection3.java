/*
 * Builds a wizard step with one checkbox for each standard file system and turns the checked set
 * into a new default partition layout when it differs from the profile. The checkboxes start from
 * the profile's partition list, and updateCheckList refreshes them the same way. The three /export
 * boxes are shown only for servers; otherwise they exist unchecked and are never added to the
 * panel. fixFSList compares each box with the profile and with sizes from a FileSystem built from
 * the original products, and it rewrites the profile's partitions only when something differs.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;

class DiskSection3 extends TaskSection {
    static MessageCatalog msgCatalog = null;
    Applet        applet;
    Button        infoButton;
    /**
     * Every field is non-null after construction, including the /export boxes on non-servers, so
     * updateCheckList and fixFSList can call them without null checks.
     */
    Checkbox      root, export, exportRoot, exportSwap, opt, usr, usrOW, var, swap;

    public DiskSection3(Applet a)
    {
	applet = a;
	msgCatalog = new MessageCatalog("resources.GenieData");

	Panel graphics = getGraphicsPanel();
	Container directions = getDirectionsPanel();
	Insets insets = new Insets(0,0,0,0);
	((InsetPanel)graphics).setInsets(insets);
	graphics.setLayout(new BorderLayout());
	directions.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	graphics.setBackground(Color.black);


	// create and add directions area and contents
	Component c = new Label(msgCatalog.getMessage("1.2                                                                "));
	c.setFont((Font)Context.getProperty("sectionNumFont"));
	directions.add(c);
	directions.add(new GenieHorizontalSeparator());

	TextPanel t =  new TextPanel();
 	t.setMaxWidth("Select the file systems you want to lay out.               ");
 	t.addBreak();
 	t.addText(msgCatalog.getMessage("Select the file systems you want to lay out."));

	directions.add(t);

	Panel p1 = new Panel();
	p1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	p1.add(new Label(""));
	// Root always starts checked and is disabled, so the user cannot clear it from this panel.
	root = new Checkbox("  /", null, true);
	root.disable();
	p1.add(root);
	directions.add(p1);

	Profile p = KnowledgeApplet.getProfile();
	Vector targetList = p.getPartitionList(true);

	if (p.isServer()) {
	    Panel p1a = new Panel();
	    p1a.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	    p1a.add(new Label(""));
	    export = new Checkbox("  /export", null, selected("/export", targetList));
	    p1a.add(export);
	    directions.add(p1a);

	    Panel p1b = new Panel();
	    p1b.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	    p1b.add(new Label(""));
	    exportRoot = new Checkbox("  /export/root", null, selected("/export/root", targetList));
	    p1b.add(exportRoot);
	    directions.add(p1b);

	    Panel byl = new Panel();
	    byl.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	    byl.add(new Label(""));
	    exportSwap = new Checkbox("  /export/swap", null, selected("/export/swap", targetList));
	    byl.add(exportSwap);
	    directions.add(byl);
	} else {
	    // Placeholders for non-servers: they are never shown, and fixFSList reads them only when
	    // the profile is a server.
	    export = new Checkbox("", null, false);
	    exportRoot = new Checkbox("", null, false);
	    exportSwap = new Checkbox("", null, false);
	}

	Panel p2 = new Panel();
	p2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	p2.add(new Label(""));
	opt = new Checkbox("  /opt", null, selected("/opt", targetList));
	p2.add(opt);
	directions.add(p2);

	Panel p3 = new Panel();
	p3.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	p3.add(new Label(""));
	usr = new Checkbox("  /usr", null, selected("/usr", targetList));
	p3.add(usr);
	directions.add(p3);

	Panel pby = new Panel();
	pby.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	pby.add(new Label(""));
	usrOW = new Checkbox("  /usr/openwin", null, selected("/usr/openwin", targetList));
	pby.add(usrOW);
	directions.add(pby);

	Panel p4 = new Panel();
	p4.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	p4.add(new Label(""));
	var = new Checkbox("  /var", null, selected("/var", targetList));
	p4.add(var);
	directions.add(p4);

	Panel p5 = new Panel();
	p5.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	p5.add(new Label(""));
	swap = new Checkbox("  swap", null, selected("swap", targetList));
	p5.add(swap);
	directions.add(p5);

	// get our task logo image
	Image logo = null;
	try {
	    logo = Context.getImage(applet.getDocumentBase(),
				    "images/taskLogo.gif", applet);
	} catch (Exception ex) { System.err.println(ex);}

	graphics.add("North", new ImageCanvas(logo));

	InsetPanel inset = new InsetPanel();
	inset.setInsets(new Insets(15,15,15,15));
	inset.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	t = new TextPanel();
	t.setMaxWidth("wwwwwwwwwwwwwwwww");
	t.setFont(new Font("Dialog",Font.BOLD,12));
	t.setBackground(Color.blue);
	t.setForeground(Color.white);
	t.addText(msgCatalog.getMessage("You will later be given"));
	t.addText(msgCatalog.getMessage("an opportunity to lay out"));
	t.addText(msgCatalog.getMessage("additional file systems"));
	t.addText(msgCatalog.getMessage("not listed here."));
	inset.add(t);

	inset.setBackground(Color.blue);
	graphics.add("Center", inset);

	Panel buttons = new Panel();

        buttons.setLayout(new ButtonLayout());
	buttons.setBackground(Color.blue);
	graphics.add("South", buttons);
    }

    /**
     * Resets every checkbox from the profile's current partition list. Unlike the constructor, it
     * sets root from the list too, so root shows unchecked if the profile has no "/" partition.
     */
    protected void updateCheckList() {
	Profile p = KnowledgeApplet.getProfile();
	Vector targetList = p.getPartitionList(true);

	root.setState(selected("/", targetList));

	if (KnowledgeApplet.getProfile().isServer()) {
	    export.setState(selected("/export", targetList));
	    exportRoot.setState(selected("/export/root", targetList));
	    exportSwap.setState(selected("/export/swap", targetList));
	} else {
	    export.setState(false);
	    exportRoot.setState(false);
	    exportSwap.setState(false);
	}

	opt.setState(selected("/opt", targetList));
	usr.setState(selected("/usr", targetList));
	usrOW.setState(selected("/usr/openwin", targetList));
	var.setState(selected("/var", targetList));
	swap.setState(selected("swap", targetList));
    }

    /**
     * Linear search for a PartitionInfo whose name matches exactly; the loop stops at the first
     * match, and an empty vector gives false.
     */
    private boolean selected(String name, Vector vec)
    {
	boolean ret = false;
	for (int i = 0; i < vec.size() && !ret; i++) {
	    PartitionInfo pi = (PartitionInfo)vec.elementAt(i);
	    if (pi.name.equals(name)) {
		ret = true;
	    }
	}
	return ret;
    }

    /**
     * Returns true if the caller passed changed = true, or if any checkbox disagrees with the
     * profile. A checked box disagrees when the profile lacks that file system or holds it smaller
     * than the FileSystem's computed size; an unchecked box disagrees when the profile has it.
     */
    protected boolean fixFSList(boolean changed)
    {
	boolean result = changed;	

	Profile p = KnowledgeApplet.getProfile();
	Vector products = KnowledgeApplet.getProductList();
	// Only products flagged orig feed the size computation, so the required sizes reflect those
	// products alone.
	Vector orig = new Vector();
	for (int i = 0; i < products.size(); i++) {
	    Product pr = (Product)products.elementAt(i);
	    if (pr.orig) {
		orig.addElement(pr);
	    }
	}

	FileSystem fs = new FileSystem(orig, p.getPartitionList(true));
	if (p.isServer()) {
	    // Sizes are scaled by the client count and 1024; for example a client root of 30 with 4
	    // clients passes 30 * 4 * 1024 = 122880.
	    fs.updateExport(p.getClientRoot() * p.getNumClients() * 1024,
			    p.getClientSwap() * p.getNumClients() * 1024,
			    p.getNumSupportedArch());
	}

	PartitionInfo pi = null;
	Vector flist = new Vector();

	// Each block below runs the same test; flist gathers the checked names in this fixed order and
	// is used only when a change is found.
	pi = p.findFilesys("/");
	if (root.getState()) {
	    flist.addElement("/");
	    if (pi == null || pi.getSize() < fs.getSize("/")) {
		result = true;
	    }
	} else if (pi != null) {
	    result = true;
	}

	if (p.isServer()) {
	    pi = p.findFilesys("/export");
	    if (export.getState()) {
		flist.addElement("/export");
		if (pi == null || pi.getSize() < fs.getSize("/export")) {
		    result = true;
		}
	    } else if (pi != null) {
		result = true;
	    }

	    pi = p.findFilesys("/export/root");
	    if (exportRoot.getState()) {
		flist.addElement("/export/root");
		if (pi == null || pi.getSize() < fs.getSize("/export/root")) {
		    result = true;
		}
	    } else if (pi != null) {
		result = true;
	    }

	    pi = p.findFilesys("/export/swap");
	    if (exportSwap.getState()) {
		flist.addElement("/export/swap");
		if (pi == null || pi.getSize() < fs.getSize("/export/swap")) {
		    result = true;
		}
	    } else if (pi != null) {
		result = true;
	    }
	}

	pi = p.findFilesys("/opt");
	if (opt.getState()) {
	    flist.addElement("/opt");
	    if (pi == null || pi.getSize() < fs.getSize("/opt")) {
		result = true;
	    }
	} else if (pi != null) {
	    result = true;
	}

	pi = p.findFilesys("/usr");
	if (usr.getState()) {
	    flist.addElement("/usr");
	    if (pi == null || pi.getSize() < fs.getSize("/usr")) {
		result = true;
	    }
	} else if (pi != null) {
	    result = true;
	}

	pi = p.findFilesys("/usr/openwin");
	if (usrOW.getState()) {
	    flist.addElement("/usr/openwin");
	    if (pi == null || pi.getSize() < fs.getSize("/usr/openwin")) {
		result = true;
	    }
	} else if (pi != null) {
	    result = true;
	}

	pi = p.findFilesys("/var");
	if (var.getState()) {
	    flist.addElement("/var");
	    if (pi == null || pi.getSize() < fs.getSize("/var")) {
		result = true;
	    }
	} else if (pi != null) {
	    result = true;
	}

	pi = p.findFilesys("swap");
	if (swap.getState()) {
	    flist.addElement("swap");
	    // For swap, a profile size of -2 skips the size comparison, so only a missing swap entry
	    // marks a change.
	    if (pi == null || (pi.getSize() != -2 && pi.getSize() < fs.getSize("swap"))) {
		result = true;
	    }
	} else if (pi != null) {
	    result = true;
	}

	// Only on a change is the profile's layout rebuilt from flist and marked as explicitly
	// partitioned; with no change the profile is left untouched.
	if (result) {
	    p.createDefaultPartitions(flist);
	    p.setExplicitPartitioning(true);
	}
	return result;
    }
}
