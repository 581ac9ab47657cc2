/*
 * Builds the first section of the layout page: a numbered prompt with two grouped checkboxes for
 * automatic or manual layout, a note, and a black graphics side panel holding a logo, blue advice
 * text and a More Info button. The enclosing page reads cbgroup to choose its path and matches
 * infoButton to open help. The initial choice comes from KnowledgeApplet.fsState(), so after a
 * manual Finish the page opens on the manual option.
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

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;
import sunw.admin.avm.base.Util;

class DiskSection1 extends TaskSection {

    /**
     * Static, yet each constructor replaces it.
     */
    static MessageCatalog msgCatalog = null;
	
    Applet applet;
    /**
     * Holds both checkboxes, so selecting one clears the other; the enclosing page reads its
     * selected label on Next, Back and Finish.
     */
    CheckboxGroup cbgroup;
    Button infoButton;

	public DiskSection1(Applet a) {

		applet = a;

		msgCatalog = new MessageCatalog("resources.GenieData");

		Panel graphics = getGraphicsPanel();
		Container text = getDirectionsPanel();
		
		// getGraphicsPanel must return an InsetPanel for the cast below to succeed.
		Insets insets = new Insets(0,0,0,0);
		((InsetPanel)graphics).setInsets(insets);
		graphics.setLayout(new BorderLayout());
		text.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
		graphics.setBackground(Color.black);

		Component c;

		c = new Label(msgCatalog.getMessage("1."));
		// Depends on sectionNumFont already being in Context; DiskConfTaskPage stores it before
		// building its sections.
		c.setFont((Font) Context.getProperty("sectionNumFont"));
		text.add(c);
		
		text.add(new GenieHorizontalSeparator());
			
		TextPanel mtxt = new TextPanel();
		mtxt.setMaxWidth("Lay out the file systems -                          ");
		mtxt.addBreak();
		mtxt.addText(msgCatalog.getMessage("Lay out the file systems -"));
		text.add(mtxt);
		
		// True when manual layout was chosen at the last Finish; it preselects the matching
		// checkbox.
		boolean manual = KnowledgeApplet.fsState();

		cbgroup = new CheckboxGroup();
		Container layout;
		layout = new Panel();
		layout.setLayout(new RowLayout( LAYOUT_ALIGNMENT.EXPAND ));
		// An empty label fills the first cell of each row ahead of its checkbox.
		layout.add(new Label(""));
		layout.add(new Checkbox(msgCatalog.getMessage("  Automatically?"), cbgroup, !manual));

		text.add(layout);

		layout = new Panel();
		layout.setLayout(new RowLayout( LAYOUT_ALIGNMENT.EXPAND ));
		layout.add(new Label(""));
		layout.add(new Checkbox(msgCatalog.getMessage("  Manually?"), cbgroup, manual));

		text.add(layout);

		text.add(new Label(""));

		InsetPanel ip;

		ip = new InsetPanel();
		ip.setInsets(new Insets( 20, 28, 20, 28 ));
		ip.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

		ip.add(new GenieHorizontalSeparator());

		InsetPanel noteInfo = new InsetPanel();
		noteInfo.setInsets(new Insets( 3, 5, 0, 5 ));

		mtxt = new TextPanel();
		mtxt.setMaxWidth("If you have not already selected your Solaris");
		mtxt.addText(msgCatalog.getMessage("If you have not already selected your Solaris"));
		mtxt.addText(msgCatalog.getMessage("Software Group and Co-Packaged Software,"));
		mtxt.addText(msgCatalog.getMessage("we recommend you do this before proceeding"));
		mtxt.addText(msgCatalog.getMessage("to lay out file systems."));
		noteInfo.add(mtxt);
		ip.add( noteInfo );

		ip.add(new GenieHorizontalSeparator());
		
		text.add(ip);

		Image i = null;

		try {
			// If the logo cannot be loaded, the exception is printed and the canvas below gets
			// null.
			i = Context.getImage(applet.getDocumentBase(), "images/taskLogo.gif", applet);
		} catch (Exception e ) {
			System.err.println(e);
		}

		graphics.add("North", new ImageCanvas(i));

		ip = new InsetPanel();
		ip.setInsets(new Insets( 15, 15, 15, 15 ));
		ip.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

		mtxt = new TextPanel();
		mtxt.setMaxWidth("wwwwwwwwwwwwwwwww");
		mtxt.setFont(new Font("Dialog", Font.BOLD, 12));
		mtxt.setBackground(Color.blue);
		mtxt.setForeground(Color.white);
		mtxt.addText(msgCatalog.getMessage("Solaris Web Start can lay"));
		mtxt.addText(msgCatalog.getMessage("out your file systems"));
		mtxt.addText(msgCatalog.getMessage("automatically based"));
		mtxt.addText(msgCatalog.getMessage("upon the software"));
		mtxt.addText(msgCatalog.getMessage("choices you've made."));
		mtxt.addBreak();
		mtxt.addText(msgCatalog.getMessage("Since disk configuration"));
		mtxt.addText(msgCatalog.getMessage("requires system"));
		mtxt.addText(msgCatalog.getMessage("administration skills, it"));
		mtxt.addText(msgCatalog.getMessage("is recommended that you"));
		mtxt.addText(msgCatalog.getMessage("let Solaris Web Start lay"));
		mtxt.addText(msgCatalog.getMessage("out the file systems automatically."));
		
		ip.add(mtxt);
		ip.setBackground(Color.blue);
		
		graphics.add("Center", ip);
		
		Panel p = new Panel();
		p.setLayout(new ButtonLayout());
		// DiskConfTaskPage.handleEvent matches this button by identity to open the disk help page.
		infoButton = Util.Button(msgCatalog.getMessage(" More Info... "));
		infoButton.setBackground(Color.lightGray);
		p.add(infoButton);
		p.setBackground(Color.blue);
		graphics.add("South", p);
	}	
}
