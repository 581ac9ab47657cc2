/*
 * Builds the root-password section, with a numbered heading, two masked text fields for the
 * password and its confirmation, and a side panel showing the logo and advice text.
 * IntroConfTaskPage reads passwdField and passwdField2 directly to check that they match and to
 * save the password, so the fields stay package-visible. The heading number depends on whether the
 * product-box picker section is shown, which requires top.sec1 to be assigned before this
 * constructor runs.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.TaskSection;

// Password Entry

class IntroSection2 extends TaskSection {

    /**
     * Static, so each construction replaces the catalog shared by all instances.
     */
    static MessageCatalog msgCatalog = null;
    Applet applet;
    Button infoButton;
    CheckboxGroup cbgroup;
    /**
     * The first entry is saved as the password, and the second entry is only compared against it.
     */
    TextField passwdField;
    TextField passwdField2;

    public IntroSection2(Applet applet, IntroConfTaskPage top) {
        // Graphics panel
	this.applet = applet;
	msgCatalog = new MessageCatalog("resources.GenieData");

        Panel graphicsPanel = getGraphicsPanel();
        Container directionsPanel = getDirectionsPanel();

        Insets insets = new Insets(0,0,0,0);
        ((InsetPanel)graphicsPanel).setInsets(insets);

        graphicsPanel.setLayout(new BorderLayout());
        directionsPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        graphicsPanel.setBackground(Color.black);

	Component c;
	// With one product box the picker section is dropped and this section comes first, so it is
	// labelled "1."; otherwise it is "2.".
	if (top.sec1.hasOnlyOneMediaKit)
	    c = new Label(msgCatalog.getMessage("1."));
	else
	    c = new Label(msgCatalog.getMessage("2."));
	c.setFont((Font) Context.getProperty("sectionNumFont"));
	directionsPanel.add(c);
        GenieHorizontalSeparator separator = new GenieHorizontalSeparator();
	directionsPanel.add(separator);

	TextPanel oneText = new TextPanel();
	oneText.setMaxWidth(
	    "Type in an alphanumeric string to be used as the root        ");
	oneText.addBreak();
	oneText.addText(msgCatalog.getMessage("Type in an alphanumeric "+
					       "string to be used as the root"));
	oneText.addText(msgCatalog.getMessage("password for the computer "+ 
				"you are setting up."));
	directionsPanel.add(oneText);

	InsetPanel ip = new InsetPanel();
	ip.setInsets(new Insets(0, 20, 0, 20));
	ip.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        
	// A 12-column field that uses the shared section font. Echoing '*' hides the typed characters
	// without limiting their length.
	passwdField = new TextField("", 12);
	passwdField.setEchoCharacter('*');
        passwdField.setFont((Font) Context.getProperty("sectionNumFont"));
	ip.add(passwdField);
	directionsPanel.add(ip);
    
	TextPanel twoText = new TextPanel();
	twoText.setMaxWidth(
	    "Retype the above password for confirmation.          ");
	twoText.addBreak();
	twoText.addBreak();
	twoText.addText(msgCatalog.getMessage("Retype the above password"+
					      " for confirmation."));
	directionsPanel.add(twoText);

	InsetPanel ip2 = new InsetPanel();
	ip2.setInsets(new Insets(0, 20, 0, 20));
	ip2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	passwdField2 = new TextField("", 12);
	passwdField2.setEchoCharacter('*');
        passwdField2.setFont((Font) Context.getProperty("sectionNumFont"));
	ip2.add(passwdField2);
	directionsPanel.add(ip2);
	
        // If the logo cannot be loaded, the error is printed and the canvas is built with a null
        // image.
        Image newImage = null;

        try {
            newImage = Context.getImage(this.applet.getDocumentBase(),
        	"images/taskLogo.gif",this.applet);
        } catch (Exception e) {
            System.err.println(e);
        }

        ImageCanvas ic = new ImageCanvas(newImage);
        graphicsPanel.add("North", ic);

        InsetPanel ip3 = new InsetPanel();
        ip3.setInsets(new Insets(15,15,15,15));
        ip3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

        TextPanel introTextPanel = new TextPanel();
        introTextPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
        introTextPanel.setFont(new Font("Dialog", Font.BOLD, 12));
        introTextPanel.setBackground(Color.blue);
        introTextPanel.setForeground(Color.white);
        // Unlike IntroSection1, this text panel is filled here with fixed advice lines instead of
        // hover text.
        introTextPanel.
	    addText(msgCatalog.getMessage("The optional root"));
	introTextPanel.addText(msgCatalog.getMessage("password will help"));
	introTextPanel.addText(msgCatalog.getMessage("protect your system"));
	introTextPanel.addText(msgCatalog.getMessage("from unauthorized"));
	introTextPanel.addText(msgCatalog.getMessage("access."));
	introTextPanel.addBreak();
	introTextPanel.addText(msgCatalog.getMessage("For maximum security,"));
	introTextPanel.addText(msgCatalog.getMessage("use a password"));
	introTextPanel.addText(msgCatalog.getMessage("containing 8 characters,"));
	introTextPanel.addText(msgCatalog.getMessage("some of which are"));
	introTextPanel.addText(msgCatalog.getMessage("non-alphabetic."));

        ip3.add(introTextPanel);
        ip3.setBackground(Color.blue);
        graphicsPanel.add("Center", ip3);
    }
}
