/*
 * Builds the disk layout step as two panels. The directions side holds the section heading,
 * instructions and a DiskConfPanel table. The black graphics side stacks a logo, a blue warning
 * text and an empty blue button strip. The section registers itself as the table's modify-button
 * listener, so the table's enable and disable callbacks hide or show the warning, and finalize
 * deregisters it. updateTable forwards refreshes to the same DiskConfPanel.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.TaskSection;

/**
 * Section "1.3": shows the file system layout and lets the user modify it.
 */
class DiskSection5
    extends TaskSection implements ModifyButtonListener {

    /**
     * Static, so every instance shares it; each constructor replaces it with a new catalog over
     * the same resource bundle.
     */
    static MessageCatalog msgCatalog = null;
    public DiskSection5(Applet app) {
        applet = app;
        msgCatalog = new MessageCatalog("resources.GenieData");
	KnowledgeApplet.getProfile();
	Panel g = getGraphicsPanel();
  	Container d = getDirectionsPanel();
        Insets zeroInsets = new Insets(0, 0, 0, 0);
        ((InsetPanel) g).setInsets(zeroInsets);
        g.setLayout(new BorderLayout());
        d.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        g.setBackground(Color.black);
	Component c;

	c = new Label(msgCatalog.getMessage("1.3"));
	c.setFont((Font) Context.getProperty("sectionNumFont"));
	d.add(c);
	d.add(new GenieHorizontalSeparator());
	TextPanel tp = new TextPanel();
	tp.setMaxWidth("File systems will be laid out as shown.                 ");
	tp.addText(msgCatalog.getMessage("To modify the layout, select an item in the table and click \"Modify.\""));
	d.add(tp);

	// Kept in a field rather than a local, because the modify-button callbacks toggle its
	// visibility after construction.
	textPanel = new TextPanel();
	dcp = new DiskConfPanel(applet);
	dcp.addModifyButtonListener(this); 
  	d.add(dcp);
	Image img = null;
        try {
       	    img = Context.getImage(applet.getDocumentBase(),  "images/taskLogo.gif", applet);
        } catch (Exception e) {
           System.err.println(e);
        }
	g.add("North", new ImageCanvas(img));
        InsetPanel insetPanel = new InsetPanel();
 	insetPanel.setInsets(new Insets(15, 15, 15, 15));
        insetPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	textPanel.setBackground(Color.blue);
	textPanel.setForeground(Color.white);
	textPanel.addText(msgCatalog.getMessage("You can't modify a disk that"));
	textPanel.addText(msgCatalog.getMessage("is not selected.  To select a"));
	textPanel.addText(msgCatalog.getMessage("disk, click \"Back\" twice"));
	textPanel.addText(msgCatalog.getMessage("to return to 1.1, the"));
	textPanel.addText(msgCatalog.getMessage("disk selection page."));
	insetPanel.add(textPanel);
        insetPanel.setBackground(Color.blue);

	g.add("Center", insetPanel);
        Panel p3 = new Panel();
        p3.setLayout(new ButtonLayout());
        p3.setBackground(Color.blue);
	g.add("South", p3);
    }

    protected void finalize() { 
	dcp.removeModifyButtonListener(this);
    }

    public void updateTable() {
	dcp.updateTable();
    }

    /**
     * The warning is hidden while Modify is enabled and shown again by modifyButtonDisabled, so it
     * is visible only while Modify is not enabled.
     */
    public void modifyButtonEnabled() {
	textPanel.hide();
    }
    
    public void modifyButtonDisabled() {
	textPanel.show();
    }
    /**
     * Clicks need no handling in this section; only the enabled state of Modify affects its
     * display.
     */
    public void modifyButtonClicked() {
    }

    Button infoButton;
    DiskConfPanel dcp;
    TextPanel textPanel;
    Applet applet;

}
