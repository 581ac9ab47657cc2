/*
 * Shows a dialog saying the requested feature is unavailable, with a contact line and an OK
 * button. The constructor lays out, packs and shows the dialog itself, so creating one is enough
 * to display it. Any action event closes and disposes it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.Util;

class KarenDialog extends Dialog {
    static MessageCatalog msgCatalog = null;
    Button okButton;

    /**
     * message becomes the dialog title. When modal is true, the show() call at the end blocks the
     * caller until the dialog is closed.
     */
    public KarenDialog(Frame parent, String message, boolean modal) {
	super(parent, message, modal);
        msgCatalog = new MessageCatalog("resources.GenieData");
	// The gaps are 15 pixels between the text panel and the button row.
	setLayout(new BorderLayout(15, 15));
	InsetPanel p = new InsetPanel();
	p.setInsets(new Insets(10, 10, 10, 10));
	// The text and contact label are centred with 5-pixel gaps.
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.CENTER, 5, 5));
        TextPanel tp = new TextPanel();
        tp.setMaxWidth("This feature is not available for this Beta release of  ");
	tp.setFont((Font) Context.getProperty("labelFont"));
        tp.addText(msgCatalog.getMessage("This feature is not available for this Beta release of"));
        tp.addText(msgCatalog.getMessage("Solaris Web Start.  If you'd like to obtain an updated"));
        tp.addText(msgCatalog.getMessage("version of Solaris Web Start when it becomes available,"));
        tp.addText(msgCatalog.getMessage("please e-mail:"));
	p.add(tp);

	Label eMailAddress = new Label(msgCatalog.getMessage("webstart@black.East.Sun.COM"), Label.CENTER);
	eMailAddress.setFont((Font) Context.getProperty("labelFont"));
	p.add(eMailAddress);

	Container buttonPanel = new Panel();
	buttonPanel.setLayout(new ButtonLayout());
	okButton = Util.Button(msgCatalog.getMessage(" OK "));
	buttonPanel.add(okButton);
	add("Center", p);
	add("South", buttonPanel);
	// The dialog is validated and packed before show, so it opens sized to its text and button.
	validate(); 
	pack();
	show();
    }

    /**
     * Every action event hides and disposes the dialog; the OK button is its only source here.
     * Returning true marks the event handled, so it is not passed on to the parent.
     */
    public boolean action(Event evt, Object arg)
	{
	    hide();
	    dispose();	    
	    return true;
	}
}
