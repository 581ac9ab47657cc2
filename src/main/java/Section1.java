/*
 * Builds the first section of the task page: a black graphics side with a logo above a blue hint
 * panel, and a directions side listing one checkbox for each product whose file name starts with
 * "os.". The product list from KnowledgeApplet is filtered and sorted in descending order. Each
 * entry becomes an OSCheckbox in the shared cbgroup, wrapped in a MouseOverPanel that is given
 * textPanel and the product's help file path. The checkbox whose product cluster equals the
 * profile cluster starts selected and is kept in curOSCheckbox; setDefaultDSInfo refills textPanel
 * with the default hint.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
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
import sunw.admin.avm.base.ComponentScroller;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.SORT_ORDER;
import sunw.admin.avm.base.Sort;
import sunw.admin.avm.base.TaskSection;

/**
 * <P> This class represents the first panel of the task page
 * @see TaskSection
 */
class Section1 extends TaskSection {
        
	/**
	 * Static and replaced by every constructor call, so all instances use the catalog created
	 * last.
	 */
	static MessageCatalog msgCatalog = null;
	Applet applet;	
	Button infoButton;
	/**
	 * Puts the OS checkboxes in one group so at most one is selected; Section1_1 reads the current
	 * choice through this group.
	 */
	CheckboxGroup cbgroup;

	/**
	 * Set to the checkbox whose product cluster matched the profile cluster; if none match it
	 * stays null, and if several match the last one in sort order wins.
	 */
	OSCheckbox curOSCheckbox;
	/**
	 * Passed to every MouseOverPanel so hovering can replace its text; setDefaultDSInfo restores
	 * the default hint.
	 */
	TextPanel textPanel;
	/**
	 * Holds every OSCheckbox, in the sorted order used for display.
	 */
	Vector osCheckBoxList;

/**
 * The constructor for Section 1 of the task page
 * @param applet The instantiating applet
 */
	public Section1(Applet applet) {
		this.applet = applet;
		msgCatalog = new MessageCatalog("resources.GenieData");

		Panel graphicsPanel = getGraphicsPanel();
		Container directionsPanel = getDirectionsPanel();

		// The cast below requires getGraphicsPanel to return an InsetPanel; zero insets let the
		// logo reach the panel edges.
		Insets insets = new Insets(0, 0, 0, 0);
		((InsetPanel)graphicsPanel).setInsets(insets);      
		graphicsPanel.setLayout(new BorderLayout());
		graphicsPanel.setBackground(Color.black);

		Image image = null;
		// A failed image load is only printed, so ImageCanvas then receives a null image.
		try
		{
			image = Context.getImage(this.applet.getDocumentBase(), 
					"images/taskLogo.gif", this.applet);
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		graphicsPanel.add("North", new ImageCanvas(image));

		InsetPanel resultPanel = new InsetPanel();
		resultPanel.setInsets(new Insets(15, 15, 15, 15));
		resultPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

		textPanel = new TextPanel();
		// The same sample string is passed to each MouseOverPanel below, so the hover text and the
		// default hint share one width limit.
		textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
		textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
		textPanel.setBackground(Color.blue);
		textPanel.setForeground(Color.white);
		// Must come after textPanel is assigned, because setDefaultDSInfo writes into textPanel.
		setDefaultDSInfo();
		resultPanel.add(textPanel);
		resultPanel.setBackground(Color.blue);
		graphicsPanel.add("Center", resultPanel);

		// Set up Directions panel

		directionsPanel.setLayout(new BorderLayout());
		Container labels = new Panel();
		labels.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
		Label sectionNumber = new Label(msgCatalog.getMessage("1."));
		sectionNumber.setFont((Font) Context.getProperty("sectionNumFont"));
		labels.add(sectionNumber);
		labels.add(new GenieHorizontalSeparator());

		TextPanel titlePanel = new TextPanel();
		// Trailing spaces widen the sample beyond the title text itself, which leaves room for a
		// longer translated title.
		titlePanel.setMaxWidth("Please select the Solaris software group you want:                ");
		titlePanel.addBreak();
		titlePanel.addText(msgCatalog.getMessage("Please select the Solaris software group you want:"));
		labels.add(titlePanel);
		directionsPanel.add("North", labels);

		ComponentScroller scroll = new ComponentScroller();
		// Only vertical scrolling is enabled, so a long product list scrolls down while the width
		// stays fixed.
		scroll.setHorizontalScrolling(false);

		InsetPanel operatingSystems = new InsetPanel();
		operatingSystems.setInsets(new Insets(5, 0, 0, 0));
		operatingSystems.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
							0, 0));

		cbgroup = new CheckboxGroup();
		String clus = KnowledgeApplet.getProfile().getCluster();
		Vector tmpList = KnowledgeApplet.getProductList();
	        Vector plist = new Vector();
	        // Keeps only OS products; for example, files "os.core" and "docs.x" leave just the
	        // first.
	        for (int i = 0; i < tmpList.size(); i++) {
		    Product prod = (Product) tmpList.elementAt(i);
		    if (prod.file.startsWith("os.")) plist.addElement(prod);
		 }
		Sort.quickSort(plist, SORT_ORDER.DESCENDING);
		
		   	
		osCheckBoxList = new Vector();
		Enumeration listElem = plist.elements();
		int j = 0;

		while (listElem.hasMoreElements()) {
		     Product prod = (Product) listElem.nextElement();
		     // This repeats the filter above, so every element of plist passes the test.
		     if (prod.file.startsWith("os.") == true) {
			     // For example, path "/p" and help file "a.html" give "/p/help/a.html".
			     String temppath=prod.path+"/help/"+prod.getMouseOverHelpFile();
			     MouseOverPanel mo = new MouseOverPanel(temppath, textPanel, "wwwwwwwwwwwwwwwww", 18);
			     mo.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
			 	                            0, 0));

			     InsetPanel ip = new InsetPanel();
			     ip.setInsets(new Insets(0, 20, 0, 20));
			     ip.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

			     String indent = new String("  ");
                	     String stripped   = prod.getName();
			     stripped    = indent + stripped;
			     // A product starts checked only when its cluster equals the profile cluster; a
			     // null prod.cluster would throw here.
			     boolean e = prod.cluster.equals(clus);
			     
			     OSCheckbox rb = new OSCheckbox(stripped, cbgroup, e, prod);
		             osCheckBoxList.addElement(rb);

			     ip.add(rb);
			     mo.add(ip);
			     // Focus goes to the checkbox itself rather than to its wrapping panels.
			     mo.setFocusComponent(rb);

			     if (e == true)
				curOSCheckbox = rb;
			     rb.size();
			     operatingSystems.add(mo);
                      }
		}
		scroll.setComponent(operatingSystems);
		directionsPanel.add("Center", scroll);
	}

/*
 * reset the text panel to the default product description hint
 */
	public void setDefaultDSInfo() {
	    // Clears the old labels first so that repeated calls do not stack text; the four breaks
	    // push the three-line hint down.
	    textPanel.removeAllLabels();
	    textPanel.addBreak();
	    textPanel.addBreak();
	    textPanel.addBreak();
	    textPanel.addBreak();
	    textPanel.addText(msgCatalog.getMessage("Move the cursor over the"));
	    textPanel.addText(msgCatalog.getMessage("item for a product"));
	    textPanel.addText(msgCatalog.getMessage("description."));
	    // The panel is resized to its minimum size so it fits the new text before it is repainted.
	    textPanel.resize(textPanel.minimumSize());
	    textPanel.repaint();
	}
}
