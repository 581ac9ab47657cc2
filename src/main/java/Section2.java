/*
 * Builds section 2, a yes or no choice about reserving space for diskless or AutoClient systems.
 * The two checkboxes share cbgroup, so they behave as radio buttons. The starting selection
 * follows the profile's isServer flag: a server starts on "Yes", anything else on "No". The
 * graphics side shows the logo above a fixed blue explanation. Only cbgroup is kept as a field for
 * reading the answer later; the other widgets are local.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;

/**
 * <P> This class represents a section of the task page
 * @see TaskSection
 */
class Section2 extends TaskSection {

    /**
     * Static and reassigned on every construction, shared by all instances.
     */
    static MessageCatalog msgCatalog = null;
    /**
     * Holds the Yes and No boxes so that exactly one stays selected; getCurrent on it gives the
     * answer.
     */
    CheckboxGroup cbgroup;
    Applet applet;	
    Button infoButton;

    public Section2(Applet applet) {

	this.applet = applet;
	msgCatalog = new MessageCatalog("resources.GenieData");

	Panel graphicsPanel = getGraphicsPanel();
 	Container directionsPanel = getDirectionsPanel();

	Insets insets = new Insets(0, 0, 0, 0);
	((InsetPanel)graphicsPanel).setInsets(insets);
	graphicsPanel.setLayout(new BorderLayout());

    	// ColumnLayout stacks the rows in the order they are added: number, separator, title, Yes
    	// row, No row.
    	directionsPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	graphicsPanel.setBackground(Color.black);
	Label sectionNumber = new Label(msgCatalog.getMessage("2."));
	sectionNumber.setFont((Font) Context.getProperty("sectionNumFont"));
	directionsPanel.add(sectionNumber);
	directionsPanel.add(new GenieHorizontalSeparator());
	TextPanel titlePanel = new TextPanel();
	titlePanel.setMaxWidth("Do you want to allocate space for diskless clients or              ");
	titlePanel.addBreak();
	titlePanel.addText(msgCatalog.getMessage("Do you want to allocate space for diskless clients or"));
	titlePanel.addText(msgCatalog.getMessage("AutoClient systems?"));
	directionsPanel.add(titlePanel);
	boolean isServer = KnowledgeApplet.getProfile().isServer();
	cbgroup = new CheckboxGroup();
	Container labels = new Panel();
	labels.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	// The empty label fills the first cell of the row, which indents the checkbox after it.
	Label blank = new Label("");
	labels.add(blank);
	// The starting states are isServer and !isServer, so exactly one of the two boxes starts
	// selected.
	Checkbox yes = new Checkbox(msgCatalog.getMessage("  Yes"), cbgroup, isServer);
	labels.add(yes);
	directionsPanel.add(labels);

	Container labels2 = new Panel();
	labels2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	Label blank2 = new Label("");
	labels2.add(blank2);
	Checkbox no = new Checkbox(msgCatalog.getMessage("  No"), cbgroup, !isServer);
	labels2.add(no);
	directionsPanel.add(labels2);

	// A failed image load is only printed, so ImageCanvas receives a null image.
	Image image = null;
	try {
		image = Context.getImage(this.applet.getDocumentBase(),
			                     "images/taskLogo.gif", this.applet);
	}
	catch(Exception e) {
		System.err.println(e);
	}
	graphicsPanel.add("North", new ImageCanvas(image));

	InsetPanel resultPanel = new InsetPanel();
	resultPanel.setInsets(new Insets(15, 15, 15, 15));
        resultPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	// Kept local because this hint never changes after construction.
	TextPanel textPanel = new TextPanel();
	textPanel.setMaxWidth("wwwwwwwwwwwwwwwww"); 
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	textPanel.setBackground(Color.blue);
	textPanel.setForeground(Color.white);
	textPanel.addText(msgCatalog.getMessage("If the server you are"));
	textPanel.addText(msgCatalog.getMessage("setting up is to support"));
	textPanel.addText(msgCatalog.getMessage("diskless clients or"));
	textPanel.addText(msgCatalog.getMessage("AutoClient systems, then"));
	textPanel.addText(msgCatalog.getMessage("it is necessary to reserve"));
	textPanel.addText(msgCatalog.getMessage("root and swap space on"));
	textPanel.addText(msgCatalog.getMessage("the server's disk for"));
	textPanel.addText(msgCatalog.getMessage("those clients."));
	resultPanel.add(textPanel);
	resultPanel.setBackground(Color.blue);
	graphicsPanel.add("Center", resultPanel);
   }
}
