/*
 * Builds the product-box picker section by reading the product-box table of contents and adding
 * one radio checkbox per entry to a shared CheckboxGroup. Each checkbox sits inside a
 * MouseOverPanel linked to that box's localized dsInfo file and to the shared blue text panel. The
 * panel nests each checkbox, so IntroConfTaskPage can find it from the checkbox. While reading,
 * the constructor counts entries and clears hasOnlyOneMediaKit once a second entry appears.
 * IntroConfTaskPage reads cbgroup and that flag to decide whether this section is shown at all.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.ComponentScroller;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;

// select a media kit

class IntroSection1 extends TaskSection {

    static MessageCatalog msgCatalog = null;
    Applet applet;
    Button infoButton;
    CheckboxGroup cbgroup;
    /**
     * Stays true when zero or one entry is read, including when the table of contents cannot be
     * opened.
     */
    boolean hasOnlyOneMediaKit = true;
    /**
     * Counts only lines that contain a space, since skipped lines never reach the increment.
     */
    int numMediaKits;

    public IntroSection1(Applet applet) {
        // Graphics panel
	this.applet = applet;
	msgCatalog = new MessageCatalog("resources.GenieData");

        Panel graphicsPanel = getGraphicsPanel();
        Container directionsPanel = getDirectionsPanel();

        Insets insets = new Insets(0,0,0,0);
        ((InsetPanel)graphicsPanel).setInsets(insets);

        graphicsPanel.setLayout(new BorderLayout());
        graphicsPanel.setBackground(Color.black);

	Image newImage = null;

	try {
	    newImage = Context.getImage(this.applet.getDocumentBase(),
		"images/taskLogo.gif",this.applet);
	} catch (Exception e) {
	    System.err.println(e);
	}

	ImageCanvas ic = new ImageCanvas(newImage);
        graphicsPanel.add("North", ic);

        InsetPanel ip = new InsetPanel();
        ip.setInsets(new Insets(15,15,15,15));
        ip.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

        TextPanel introTextPanel = new TextPanel();      
	introTextPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
        introTextPanel.setFont(new Font("Dialog", Font.BOLD, 12));
        introTextPanel.setBackground(Color.blue);
        introTextPanel.setForeground(Color.white);
        // Starts empty. The MouseOverPanels built below are handed this panel.
        introTextPanel.addText("");

        ip.add(introTextPanel);
	ip.setBackground(Color.blue);
        graphicsPanel.add("Center", ip);

        // Directions Panel
	directionsPanel.setLayout(new BorderLayout());
	Container directionsComponent = new Panel ();
	directionsComponent.setLayout
	    (new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	Component c = new Label(msgCatalog.getMessage("1."));
	c.setFont((Font) Context.getProperty("sectionNumFont"));
	directionsComponent.add(c);
        GenieHorizontalSeparator separator = new GenieHorizontalSeparator();
	directionsComponent.add(separator);
	
	TextPanel oneText = new TextPanel();
	oneText.setMaxWidth(
	    "Select which product box you purchased:                            ");
	oneText.addBreak();
	oneText.addText(msgCatalog.getMessage("Select which product box "+
					       "you purchased:"));
	directionsComponent.add(oneText);
	directionsPanel.add("North", directionsComponent);

	ComponentScroller pluginScroller = new ComponentScroller();
    pluginScroller.setHorizontalScrolling(false);

	InsetPanel pluginDetailPanel = new InsetPanel();

	pluginDetailPanel.setInsets(new Insets(5,0,0,0));
	pluginDetailPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
						     0, 0));

	// Only the first entry read is created selected, so the group always starts with the first
	// listed box chosen.
	boolean initialSelection = true;
	cbgroup = new CheckboxGroup();

	// Read the list of product boxes
	String pFilename = Config.baseDir +
	                   "/product_boxes/product_boxes.toc";
	try {
	    FileClient fc = new FileClient();
	    fc.readOpen(pFilename);
	    String line;

	    while ((line = fc.readLine()) != null) {
		// Each line needs a space, and the path is everything after the first one, trimmed. For
		// example, "1 kits/A" gives "kits/A". A line without a space, such as a blank line, is
		// skipped.
		int spaceIndex = line.indexOf(' ');
		if (spaceIndex < 0)
		    continue;
		String mediaKitPath = line.substring(spaceIndex);
		mediaKitPath = mediaKitPath.trim();
		String productBoxDirectory =
		    KnowledgeApplet.calcProductBoxDir(mediaKitPath);
		String dsInfoFile = setMOH(productBoxDirectory,
		      KnowledgeApplet.getDefaultLocale());

		MouseOverPanel pickerPanel = 
		    new MouseOverPanel(dsInfoFile, introTextPanel, 
			 "wwwwwwwwwwwwwwwww", 18);
          pickerPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0,
						       0));
	    InsetPanel insetPanel = new InsetPanel();
	    insetPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	    insetPanel.setInsets(new Insets(0, 20, 0, 20));

	    // The two leading spaces are part of the label, and readers of cbgroup trim them off.
	    String kitName = "  "+mediaKitPath;

	    Component ckbox = new Checkbox(kitName, cbgroup,
                                           initialSelection);
	    initialSelection = false;
	    insetPanel.add(ckbox);
	    pickerPanel.add(insetPanel);
	    // The checkbox is the panel's focus component, and its GOT_FOCUS events let
	    // IntroConfTaskPage find this panel through two getParent calls.
	    pickerPanel.setFocusComponent(ckbox);
	    ckbox.size();
	    pluginDetailPanel.add(pickerPanel);
	    ++numMediaKits;
	    if (numMediaKits > 1)
		hasOnlyOneMediaKit = false; 
	}
	fc.close();
	} catch (FileClientException fce) {
	    System.err.println(fce);
	}

	pluginScroller.setComponent(pluginDetailPanel);
	directionsPanel.add("Center", pluginScroller);
    }

    /**
     * Builds dir/data/<lang>/dsInfo, where lang is the first two characters of the locale. For
     * example, "fr_FR" gives "fr". A null locale uses "en", and a missing language file falls back
     * to the "en" path. If FileClient fails, the unchecked localized path is returned.
     */
    private String setMOH(String dir, String locale) {
	String returnFilename = new String();
	String o = new String();
	String lang;

	if (locale != null) {
	    lang = locale.substring(0,2);
	} else {
	    lang = "en";
	}
	String hp_filename = dir + "/data/"+lang+"/dsInfo";
	try {
	    FileClient fc = new FileClient();
	    if (!fc.doesExist(hp_filename)) {
		hp_filename = dir + "/data/en/dsInfo";
	    }
	    fc.close();
	} catch (FileClientException fce) {
	    System.err.println(fce);
	}
	return (hp_filename);
    }
}
