/*
 * Builds section 1.1, where the user picks additional install locales. The graphics side shows the
 * logo and a fixed blue explanation; the directions side shows one LocaleCheckbox for each entry
 * of the locales vector, in that vector's order. Each checkbox's starting state comes from the
 * product selected in section 1, read through info.sec1.cbgroup, so section 1 must be built first.
 * The IDs of the locales that start checked are collected in installLocale.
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

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;

/**
 * <P> This class represents a section of the task page
 * @see TaskSection
 */
class Section1_1 extends TaskSection {
	/**
	 * Static and replaced by each construction, shared with any other instance.
	 */
	static MessageCatalog msgCatalog = null;
	Applet applet;	
	Button infoButton;
	TextPanel textPanel; 
	/**
	 * Filled only in the constructor from the starting checkbox states; later clicks do not change
	 * it here.
	 */
	Vector installLocale = new Vector();

  /**
   * Needs info.sec1 to be non-null with its cbgroup already built; an empty locales vector yields
   * an empty list panel and an empty installLocale.
   */
  public Section1_1(Applet applet, Vector locales, SolarisConfTaskPage info) {
	this.applet = applet;
	msgCatalog = new MessageCatalog("resources.GenieData");

	Panel graphicsPanel = getGraphicsPanel();
	Container directionsPanel = getDirectionsPanel();
	
	Insets insets = new Insets(0, 0, 0, 0);
	((InsetPanel)graphicsPanel).setInsets(insets);
	graphicsPanel.setLayout(new BorderLayout());

	Image image = null;
	try {
	    image = Context.getImage(this.applet.getDocumentBase(),
		"images/taskLogo.gif", this.applet);
	}
	catch (Exception e) {
	    System.err.println(e);
	}
	graphicsPanel.add("North", new ImageCanvas(image));
 
	InsetPanel resultPanel = new InsetPanel();
 	resultPanel.setInsets(new Insets(15, 15, 15, 15));
        resultPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

        textPanel = new TextPanel();
 	textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
        textPanel.setBackground(Color.blue);
        textPanel.setForeground(Color.white);
	// Each fragment is added separately, so a catalog can translate each line of the explanation
	// on its own.
	textPanel.addText(msgCatalog.getMessage("The English version of"));
	textPanel.addText(msgCatalog.getMessage("Solaris is installed"));
	textPanel.addText(msgCatalog.getMessage("by default, as is the"));
	textPanel.addText(msgCatalog.getMessage("language of the default"));
	textPanel.addText(msgCatalog.getMessage("locale, which is the"));
	textPanel.addText(msgCatalog.getMessage("language you see when"));
 	textPanel.addText(msgCatalog.getMessage("Solaris starts up."));
	textPanel.addText(msgCatalog.getMessage("Here you choose any"));
	textPanel.addText(msgCatalog.getMessage("additional languages"));
	textPanel.addText(msgCatalog.getMessage("you want installed"));
	textPanel.addText(msgCatalog.getMessage("beyond English and"));
	textPanel.addText(msgCatalog.getMessage("language of the default"));
	textPanel.addText(msgCatalog.getMessage("locale."));
	resultPanel.add(textPanel);
	resultPanel.setBackground(Color.blue);
 	graphicsPanel.add("Center", resultPanel);
 	graphicsPanel.setBackground(Color.black);
 
	directionsPanel.setLayout(new BorderLayout());
	Container labels = new Panel();
        labels.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	Label number = new Label(msgCatalog.getMessage("1.1"));
        number.setFont((Font)Context.getProperty("sectionNumFont"));
	labels.add(number);
	labels.add (new GenieHorizontalSeparator());
	TextPanel titlePanel = new TextPanel();
	// The width sample is longer than the title text actually added, which leaves slack for the
	// shorter title.
	titlePanel.setMaxWidth("Select the Install Locales for the Solaris software group:      ");
	titlePanel.addText(msgCatalog.getMessage("Select the non-English versions of Solaris you want installed:"));
	labels.add(titlePanel);
	directionsPanel.add("North", labels);

	InsetPanel localeListPanel;
	Container locale = new Panel();
	locale.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

	// only the first locale in the list is forced on when a default locale exists
	boolean isDefaultLocale = (KnowledgeApplet.getDefaultLocale() != null);
	// Reads the choice made in section 1. If that group has no selection, getCurrent returns null
	// and no product requests any locale.
	OSCheckbox currentOS =
		(OSCheckbox) info.sec1.cbgroup.getCurrent();
	Product prod = (currentOS != null) ? currentOS.getProduct() : null; 
	Enumeration listOfLocales = locales.elements();

	while(listOfLocales.hasMoreElements()) {
		Locale loc = (Locale) listOfLocales.nextElement();

		// Example: with a default locale and locales [A, B], A is checked whatever the product
		// says, while B is checked only if the selected product requests B's ID.
		boolean state = isDefaultLocale ||
			(prod != null && prod.isARequestedLocale(loc.getID()));

		if (state == true)
			installLocale.addElement(loc.getID());

		String desc = loc.getDesc();
		// A null group makes the checkboxes independent, so any number of them can be checked.
		LocaleCheckbox checkbox =
			new LocaleCheckbox(desc, null, state, loc);
                // Each locale gets its own inset row; the right inset of 77 narrows the row.
                localeListPanel = new InsetPanel();
                localeListPanel.setInsets(new Insets(0, 20, 0, 77));
                localeListPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
   		localeListPanel.add(checkbox);

		// Disabling the first box stops the user from unchecking the forced default.
		if (isDefaultLocale)
			checkbox.disable();

		locale.add(localeListPanel);
		// Clearing the flag here is what limits the forced, disabled state to the first iteration.
		isDefaultLocale = false;
	}

	// Unlike section 1, the list is added without a scroller, so every locale row must fit in the
	// panel.
	directionsPanel.add("Center", locale);
   }
}
