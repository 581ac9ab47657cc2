/*
 * Builds the Power Management step of the intro task page. In the directions panel it places a
 * numbered heading, two radio-button pairs and a boxed server warning. In the graphics panel it
 * places a logo above a blue help panel. Both pairs start from values read through
 * KnowledgeApplet. Their groups are kept in fields so that IntroSummaryBox can read the user's
 * current choice through tp.sec3. Every message is looked up in the catalog by its English text.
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

class IntroSection3 extends TaskSection {
    final static int INSET = 25; // used to indent description components
    /**
     * Static and reassigned by every constructor call, so all instances share whichever catalog
     * was created last.
     */
    static MessageCatalog msgCatalog = null; 
    Applet applet;
    Button infoButton;
    /**
     * IntroSummaryBox reads these groups and compares the selected box's label with the catalog
     * text for the On and Ask choices, so those labels must stay identical in both places.
     */
    CheckboxGroup cbgWantEStar, cbgAskAgain;
    Checkbox eStarOn, eStarOff;
    Checkbox askAgainOn, askAgainOff;
    InsetPanel warningPanel;

    /**
     * tp must already hold sec1, because its hasOnlyOneMediaKit flag decides the step number shown
     * here.
     */
    public IntroSection3(Applet applet, IntroConfTaskPage tp) {
	this.applet = applet;
        msgCatalog = new MessageCatalog("resources.GenieData");
	Panel graphicsPanel = getGraphicsPanel();
	Container directionsPanel = getDirectionsPanel();
    
	// The graphics panel must be an InsetPanel or the cast throws ClassCastException. Zero insets
	// let the logo and help panel fill it edge to edge.
	Insets insets = new Insets(0,0,0,0);
	((InsetPanel)graphicsPanel).setInsets(insets);
	graphicsPanel.setLayout(new BorderLayout());
	directionsPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

        graphicsPanel.setBackground(Color.black);
	Label l;
	// One media kit numbers this step 2, otherwise 3. IntroSection4 uses the same base and counts
	// one more when tp.isEStarCompliant is true.
	if (tp.sec1.hasOnlyOneMediaKit == true)
	    l = new Label(msgCatalog.getMessage("2."));
	else
	    l = new Label(msgCatalog.getMessage("3."));
	l.setFont((Font) Context.getProperty("sectionNumFont"));
	directionsPanel.add(l);
	directionsPanel.add(new GenieHorizontalSeparator());

        TextPanel tbox = new TextPanel();
        tbox.setMaxWidth("time you reboot the system.  Alternatively, you can choose ");
	tbox.addBreak();
        tbox.addText(msgCatalog.getMessage("Do you want Power Management turned on or turned off?"));
	directionsPanel.add(tbox);

	cbgWantEStar = new CheckboxGroup();
	InsetPanel inset = new InsetPanel();
	inset.setInsets(new Insets(0, INSET, 0, INSET));
	inset.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	// The saved value selects exactly one box of the pair. True checks On and passes false to Off,
	// and false does the reverse, since both belong to cbgWantEStar.
	boolean eStar = KnowledgeApplet.getWantEStar();
	eStarOn = new Checkbox(msgCatalog.getMessage("  Turn Power Management On"), cbgWantEStar, eStar);
	inset.add(eStarOn);
	directionsPanel.add(inset);

        InsetPanel eStarOffInset = new InsetPanel();
        // The 7-pixel bottom inset leaves a gap between the On/Off pair and the paragraph that
        // follows.
        eStarOffInset.setInsets(new Insets(0, INSET, 7, INSET));
        eStarOffInset.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
        eStarOff = new Checkbox(msgCatalog.getMessage("  Turn Power Management Off"), cbgWantEStar, !eStar);
        eStarOffInset.add(eStarOff);
        directionsPanel.add(eStarOffInset);

	TextPanel paraText = new TextPanel();
	paraText.setMaxWidth("time you reboot the system.  Alternatively, you can choose");
	paraText.addBreak();
        // The paragraph is split across four catalog entries, added in this order.
        paraText.addText(msgCatalog.getMessage("You can choose to be asked the preceding question every"));
        paraText.addText(msgCatalog.getMessage("time you reboot the system.  Alternatively, you can choose     "));
        paraText.addText(msgCatalog.getMessage("never to be asked about Power Management again.  Which"));
        paraText.addText(msgCatalog.getMessage("do you prefer?"));
	directionsPanel.add(paraText);


	// Same pattern as the first pair: true checks "Ask at each reboot" and false checks "Don't
	// ask".
	boolean eStarAgain = KnowledgeApplet.getAsk4EStarAgain();
	cbgAskAgain = new CheckboxGroup();
	inset = new InsetPanel();
	inset.setInsets(new Insets(0, INSET, 0, INSET));
	inset.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	askAgainOn = new Checkbox(msgCatalog.getMessage("  Ask at each reboot."), cbgAskAgain, eStarAgain);
	inset.add(askAgainOn);
	directionsPanel.add(inset);

	inset = new InsetPanel();
	inset.setInsets(new Insets(0, INSET, 0, INSET));
	inset.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	askAgainOff = new Checkbox(msgCatalog.getMessage("  Don't ask; leave Power Management as set above."), cbgAskAgain, !eStarAgain);
	inset.add(askAgainOff);
	directionsPanel.add(inset);

	// The warning sits between two separators, with 20 pixels above and 15 on the sides and
	// bottom, setting it apart from the choices.
	warningPanel = new InsetPanel();
	insets = new Insets(20, 15, 15, 15);
 	warningPanel.setInsets(insets);
	warningPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

	warningPanel.add(new GenieHorizontalSeparator());
	inset = new InsetPanel();
	inset.setInsets(new Insets(3,5,0,5));
	paraText = new TextPanel();
        paraText.setMaxWidth("For server machines:  We strongly recommend that    ");
        paraText.addText(msgCatalog.getMessage("For server machines:  We strongly recommend that"));
        paraText.addText(msgCatalog.getMessage("you leave Power Management turned off at all times."));
        paraText.addText(msgCatalog.getMessage("Power Management can shut down your server"));
	paraText.addText(msgCatalog.getMessage("impairing the functioning of any clients connected."));
	inset.add(paraText);
	warningPanel.add(inset);
	warningPanel.add(new GenieHorizontalSeparator());
	directionsPanel.add(warningPanel);

	// If loading throws, the exception is printed to standard error and img stays null. The
	// ImageCanvas is still added with that null value.
	Image img = null;
	try {
	    img = Context.getImage(applet.getDocumentBase(),
				   "images/taskLogo.gif", applet); 
	} catch (Exception e) {
	    System.err.println(e);
	}

	graphicsPanel.add("North", new ImageCanvas(img));

	// The help panel and its text share a blue background, so the text block blends into its
	// margin. It fills the Center region below the logo.
	InsetPanel infoPanel = new InsetPanel();
	infoPanel.setInsets(new Insets(15,15,15,15));
	infoPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        TextPanel textPanel = new TextPanel();
        textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	textPanel.setBackground(Color.blue);
	textPanel.setForeground(Color.white);

        textPanel.addText(msgCatalog.getMessage("Power Management"));
        textPanel.addText(msgCatalog.getMessage("conserves energy by"));
        textPanel.addText(msgCatalog.getMessage("shutting down your"));
        textPanel.addText(msgCatalog.getMessage("machine when it is left"));
        textPanel.addText(msgCatalog.getMessage("idle."));
	// Breaks separate the help text into two paragraphs.
	textPanel.addBreak();
        textPanel.addText(msgCatalog.getMessage("Do not turn on Power"));
        textPanel.addText(msgCatalog.getMessage("Management if your"));
        textPanel.addText(msgCatalog.getMessage("machine is to be used as"));
        textPanel.addText(msgCatalog.getMessage("a server."));
	textPanel.addBreak();
	infoPanel.add(textPanel);
	infoPanel.setBackground(Color.blue);
	graphicsPanel.add("Center", infoPanel);
    }
}
