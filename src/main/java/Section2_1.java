/*
 * Builds section 2.1, which collects per-client root and swap space and the client count in three
 * integer fields seeded from the profile, plus client architecture checkboxes. It reads the
 * install machine's architecture from the first line of uname.out under Config.installDir, falling
 * back to "sun4u" when FileClient fails, and stores it in installArch. Architectures listed by the
 * profile start checked, and the install architecture is forced on and disabled. When installArch
 * is "i86pc", the architecture rows, their hint lines and the More Info button are left out, but
 * all five checkboxes are still created. countSupportedArchs depends on the constructor having
 * created them.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.FieldLayout;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;
import sunw.admin.avm.base.Util;

/**
 * <P> This class represents a section of the task page
 * @see TaskSection
 */
class Section2_1 extends TaskSection {

	/**
	 * Static and reassigned on every construction, so all instances share the catalog created
	 * last.
	 */
	static MessageCatalog msgCatalog = null;

	Applet applet;	
	Button infoButton;
        /**
         * Kept as fields so the entered values can be read after construction; each field is built
         * from a profile default and a width of 5.
         */
        MyIntegerField numClients;
        MyIntegerField clientRoot;
        MyIntegerField clientSwap;
	/**
	 * All five boxes always exist, but only the four sun4 boxes are ever added to a panel; i86pc
	 * is still set and counted.
	 */
	Checkbox sun4d;
	Checkbox sun4c;
	Checkbox sun4m;
	Checkbox sun4u;
	Checkbox i86pc;
	/**
	 * Set once from uname.out or the fallback, and used to decide which parts of the page appear.
	 */
	String installArch;

  public Section2_1(Applet applet) {
	this.applet = applet;
	msgCatalog = new MessageCatalog("resources.GenieData");

	Panel graphicsPanel = getGraphicsPanel();
 	Container directionsPanel = getDirectionsPanel();

	Insets insets = new Insets(0, 0, 0, 0);
	((InsetPanel)graphicsPanel).setInsets(insets);
	graphicsPanel.setLayout(new BorderLayout());
    	directionsPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	graphicsPanel.setBackground(Color.black);

	Label sectionNumber = new Label(msgCatalog.getMessage("2.1"));
	sectionNumber.setFont((Font) Context.getProperty("sectionNumFont"));
	directionsPanel.add(sectionNumber);
	directionsPanel.add(new GenieHorizontalSeparator());
	TextPanel directionsPanel1 = new TextPanel();
	directionsPanel1.setMaxWidth("Please supply the requested client information:                    ");
	directionsPanel1.addBreak();
	directionsPanel1.addText(
		msgCatalog.getMessage("Please supply the requested client information:"));
	directionsPanel.add(directionsPanel1);

	// Fields for entering the number of clients,
        // root space, swap space

	InsetPanel clientInfo = new InsetPanel();
	clientInfo.setInsets(new Insets(0, 10, 0, 10));
        clientInfo.setLayout(new FieldLayout());
        // The second argument is Label.RIGHT, so each label lines up against its field.
        Label l1 = new Label(msgCatalog.getMessage("Root space per client (MB):"), 2);
        Font f = (Font) Context.getProperty("labelFont");
        l1.setFont(f);
        // FieldLayout receives alternating "Label" and "Field" entries, so each label pairs with
        // the field added after it.
        clientInfo.add("Label", l1);
	int rootSpaceDefault = KnowledgeApplet.getProfile().getClientRoot();
	clientRoot = new MyIntegerField(rootSpaceDefault, 5);
        clientInfo.add("Field", clientRoot);
        Label l2 = new Label(msgCatalog.getMessage("Swap space per client (MB):"), 2);
        l2.setFont(f);
        clientInfo.add("Label", l2);
	int swapSpaceDefault = KnowledgeApplet.getProfile().getClientSwap();
	clientSwap = new MyIntegerField(swapSpaceDefault, 5);
        clientInfo.add("Field", clientSwap);
	Label l3 = new Label(msgCatalog.getMessage("Total number of clients:"), 2);
	l3.setFont(f);
        clientInfo.add("Label", l3);
	int numClientsDefault = KnowledgeApplet.getProfile().getNumClients();
        numClients = new MyIntegerField(numClientsDefault, 5);
        clientInfo.add("Field", numClients);
	directionsPanel.add(clientInfo);

	// Selecting client architectures
	String arch;
	// The trimmed first line is the install architecture; for example, " sun4m " becomes "sun4m".
	// Only FileClientException selects the sun4u fallback.
	try {
		   FileClient fo = new FileClient();
		   fo.readOpen(Config.installDir + "/uname.out");
		   arch = fo.readLine().trim();
		   fo.close();
		   fo = null;
	}
	catch (FileClientException e) {
		System.err.println(e);
		arch = "sun4u";
	}
	installArch = arch;

	// Both containers are created in every case, but they get layouts and content only when the
	// architecture is not i86pc.
	Container labels = new Panel();
	Container labels1 = new Panel();

	if (!installArch.equals("i86pc")) {
	    TextPanel directionsPanel2 = new TextPanel();
	    directionsPanel2.setMaxWidth("Please supply the requested client information:                ");
	    directionsPanel2.addBreak();
	    directionsPanel2.addText(
		msgCatalog.getMessage("Select as many client architectures as apply:"));
	    directionsPanel.add(directionsPanel2);

	    // Reassigning clientInfo leaves the first panel in directionsPanel; this second panel
	    // holds only the architecture row.
	    clientInfo = new InsetPanel();
	    clientInfo.setInsets(new Insets(0, 10, 0, 10));
	    clientInfo.setLayout(new FieldLayout());
	    Label l4 = new Label(msgCatalog.getMessage("            Client architectures:"), 2);
	    l4.setFont(f);
	    clientInfo.add("Label", l4);
	    // labels is a row of a vertical separator, the box column and another vertical separator;
	    // labels1 is that column, framed by horizontal separators.
	    labels.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	    labels.add(new GenieVerticalSeparator());
	    labels1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	    labels1.add(new GenieHorizontalSeparator());
	}

	sun4d = new Checkbox("  sun4d");
	sun4c = new Checkbox("  sun4c");
	sun4m = new Checkbox("  sun4m");
	sun4u = new Checkbox("  sun4u");
	i86pc = new Checkbox("  i86pc/i386");

	// Profile names that match none of the five architectures are ignored, and duplicates just set
	// the same state again.
	Enumeration e = KnowledgeApplet.getProfile().getAllSupportedArch();
	while (e.hasMoreElements()) {
		String s =(String) e.nextElement();
		if (s.equals("sun4d")) {
			sun4d.setState(true);
		} else if (s.equals("sun4c")) {
			sun4c.setState(true);
		} else if (s.equals("sun4m")) {
			sun4m.setState(true);
		} else if (s.equals("sun4u")) {
			sun4u.setState(true);
		} else if (s.equals("i86pc")) {
			i86pc.setState(true);
		}
	}

	// Disable the native architecture
	if (installArch.equals("sun4d")) {
		sun4d.setState(true);
		sun4d.disable();
	}
	else if (installArch.equals("sun4c")) {
		sun4c.setState(true);
	        sun4c.disable();
	}
	else if (installArch.equals("sun4m")) {
		sun4m.setState(true);
	        sun4m.disable();
	}
	else if (installArch.equals("sun4u")) {
		sun4u.setState(true);
	        sun4u.disable();
	}
	else if (installArch.equals("i86pc")) {
		i86pc.setState(true);
	        i86pc.disable();
	}

	// The same test as above, so clientInfo here is always the second panel created in that
	// branch.
	if (!installArch.equals("i86pc")) {
		labels1.add(sun4d);
		labels1.add(sun4c);
		labels1.add(sun4m);
		labels1.add(sun4u);
		labels1.add (new GenieHorizontalSeparator());

		labels.add(labels1);
		labels.add(new GenieVerticalSeparator());
		clientInfo.add("Field", labels);
		directionsPanel.add(clientInfo);

	}

	Image image = null;
	try {
            image = Context.getImage(this.applet.getDocumentBase(),
				                     "images/taskLogo.gif", this.applet);
	}
	catch(Exception e1) {
		System.err.println(e1);
	}
	graphicsPanel.add("North", new ImageCanvas(image));

	InsetPanel resultPanel = new InsetPanel();
 	resultPanel.setInsets(new Insets(15, 15, 15, 15));
        resultPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

 	TextPanel textPanel = new TextPanel();
	textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	textPanel.setBackground(Color.blue);
	textPanel.setForeground(Color.white);
	// These defaults are fixed message text, not the profile values used to seed the fields.
	textPanel.addText(msgCatalog.getMessage("Default root space per client:  25 MB"));
	textPanel.addBreak();
	textPanel.addText(msgCatalog.getMessage("Default swap space per client:  32 MB"));
	textPanel.addBreak();
	textPanel.addText(msgCatalog.getMessage("Default number of clients:  5"));
	textPanel.addBreak();
	if (!installArch.equals("i86pc")) {
		textPanel.addText(msgCatalog.getMessage("For help in determining"));
		textPanel.addText(msgCatalog.getMessage("the architecture of your"));
		textPanel.addText(msgCatalog.getMessage("clients, see More Info."));
	}

    resultPanel.add(textPanel);
    resultPanel.setBackground(Color.blue);
    graphicsPanel.add("Center", resultPanel);
    Panel buttonPanel = new Panel();
    buttonPanel.setLayout(new ButtonLayout());
    // The button is always created, but it is added to the page only when the architecture is not
    // i86pc.
    infoButton = Util.Button(msgCatalog.getMessage(" More Info... "));
	infoButton.setBackground(Color.lightGray);
	if (!installArch.equals("i86pc"))
    	buttonPanel.add(infoButton);

    buttonPanel.setBackground(Color.blue);
    graphicsPanel.add("South", buttonPanel);
  }

/**
 * Counts how many checkboxes are checked
 * @return Number of checkboxes checked
 */
  public int countSupportedArchs() {
    // Counts all five boxes, including disabled ones and the never-shown i86pc. For example, a
    // sun4u install plus a checked sun4m gives 2. The boxes are null until the constructor has
    // run.
    int count = 0;
    if (sun4d.getState())
    	count++;
    if (sun4c.getState())
    	count++;
    if (sun4m.getState())
    	count++;
    if (sun4u.getState())
    	count++;
    if (i86pc.getState())
    	count++;

	return count;
  }
}
