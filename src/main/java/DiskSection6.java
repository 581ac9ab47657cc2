/*
 * Builds the read-only summary step. The directions panel shows the section heading, a title, a
 * DiskConfPanel built with a false flag, and text telling the user to finish or go back. The
 * graphics panel repeats the logo, blue notice and empty button strip layout. Unlike the modify
 * section, it registers no listener, so its notice about unselected disks stays visible.
 * updateTable forwards refreshes to the embedded DiskConfPanel.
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
 * Section "2.": the file system layout summary.
 */
class DiskSection6
    extends TaskSection {
    /**
     * Static and shared by all instances; every construction replaces it with a new catalog over
     * the same bundle.
     */
    static MessageCatalog msgCatalog = null;
    public DiskSection6(Applet app, DiskConfTaskPage page) {
        applet = app;
        msgCatalog = new MessageCatalog("resources.GenieData");
	Panel g = getGraphicsPanel();
  	Container d = getDirectionsPanel();
        Insets zeroInsets = new Insets(0, 0, 0, 0);
        ((InsetPanel) g).setInsets(zeroInsets);
        g.setLayout(new BorderLayout());
        g.setBackground(Color.black);
        d.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	Component c;

	c = new Label(msgCatalog.getMessage("2."));
	c.setFont((Font) Context.getProperty("sectionNumFont"));
	d.add(c);
	d.add(new GenieHorizontalSeparator());
	c = new Label(msgCatalog.getMessage("File System Layout Summary"));
	c.setFont((Font) Context.getProperty("labelFont"));
	d.add(c);
	dcp = new DiskConfPanel(applet, false);
  	d.add(dcp);
	TextPanel tp = new TextPanel();
	tp.setMaxWidth("If not, you can use the \"Back\" button to make changes in         ");
	// Breaks separate the explanation from the finish and back instructions that follow.
	tp.addBreak();
	tp.addText(msgCatalog.getMessage("This layout reflects file system requirements based on choices"));
	tp.addText(msgCatalog.getMessage("made in the Select Software and Configure Solaris steps. If you"));
	tp.addText(msgCatalog.getMessage("modify any of those choices, this file system layout will change."));
	tp.addBreak();
	tp.addText(msgCatalog.getMessage("If this configuration is satisfactory click \"Finish.\""));
	tp.addBreak();
	tp.addText(msgCatalog.getMessage("If not, click the \"Back\" button and choose to manually lay out your file systems."));
  	d.add(tp);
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

	// A local is enough here, because nothing changes this notice after construction.
	TextPanel textPanel = new TextPanel();
	textPanel.setMaxWidth("wwwwwwwwwwwwwwwww");
	textPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	textPanel.setBackground(Color.blue);
	textPanel.setForeground(Color.white);
	textPanel.addText(msgCatalog.getMessage("Solaris Web Start will not format, set up or alter the data on disks that are not selected.  This means the operating system will not recognize these disks until you set them up manually."));

	insetPanel.add(textPanel);
        insetPanel.setBackground(Color.blue);

	g.add("Center", insetPanel);
        Panel p3 = new Panel();
        p3.setLayout(new ButtonLayout());
        p3.setBackground(Color.blue);
	g.add("South", p3);
	
    }

    /**
     * Re-reads the layout shown in the summary table; the work is done entirely by the
     * DiskConfPanel.
     */
    public void updateTable() {
	dcp.updateTable();
    }

    Button infoButton;
    DiskConfPanel dcp;
    Applet applet;

}
