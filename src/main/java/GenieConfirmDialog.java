/*
 * Confirmation dialog with a wrapped message above an etched separator and OK and Cancel buttons.
 * The message text is capped at a third of the screen width, setMessage replaces it and repacks,
 * and addNotify positions the dialog over its parent frame. Button actions are not handled here
 * but passed up the container chain, where a handler can tell them apart through the public
 * okButton and cancelButton fields.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ETCHING;
import sunw.admin.avm.base.HorizontalSeparator;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.Util;

public class GenieConfirmDialog extends Dialog {

  public GenieConfirmDialog(Frame parent, String title)
  {
	this(parent, title, "", true);
  }
	
  public GenieConfirmDialog(Frame parent, boolean modal)
  {
	this(parent, "System Message", "", modal);
  }
	
  public GenieConfirmDialog(Frame parent, String title, boolean modal)
  {
	// A null message adds no text at all, unlike the empty string passed by the other shorter
	// constructors.
	this(parent, title, null, modal);
  }
	
  public GenieConfirmDialog(Frame parent, String title, String message, boolean modal)
  {
	super(parent, title, modal);
	
	GenieConfirmDialog.msgCatalog = new MessageCatalog("resources.GenieData");

	this.parent = parent;

	// message panel
	messagePanel = new InsetPanel();
	Insets insets = new Insets(15, 15, 10, 15);
	messagePanel.setInsets(insets);

	messageText = new TextPanel();

	Dimension scrsize = Toolkit.getDefaultToolkit().getScreenSize();
	messageText.setMaxWidth(scrsize.width/3);
	messageText.setFont(new Font("Dialog", Font.BOLD, 12));
	messageText.setSquishProperty(true);
	if (message != null)
	  messageText.addText(message);

	messagePanel.add(messageText);

	// button panel
	Panel panel = new Panel();
	panel.setLayout(new BorderLayout());

	buttonPanel = new Panel();	
	buttonPanel.setLayout(new ButtonLayout());
	okButton = Util.Button(msgCatalog.getMessage("OK"));
	cancelButton = Util.Button(msgCatalog.getMessage("Cancel"));
	// init dummys for ButtonLayout
	dummy1Button = Util.Button("First");
	dummy2Button = Util.Button("Last");
	buttonPanel.add(dummy1Button);
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(dummy2Button);
	
	panel.add("North", new HorizontalSeparator(3, ETCHING.IN));
	panel.add("Center", buttonPanel);

	// add to GenieConfirmDialog layout
	add("Center", messagePanel);
	add("South", panel);
  }

  public void addNotify()
  {
	// The peer is created first so minimumSize reflects the real components. The dialog is
	// centered horizontally on the parent, and its middle is placed 40% of the way down. For
	// example, a parent at (100,100) sized 800 by 600 with a 300 by 200 dialog gives x =
	// 100+400-150 = 350 and y = 100+240-100 = 240.
	super.addNotify();
	Point parentLoc = parent.location();
	Dimension parentSize = parent.size();
	Dimension mySize = minimumSize();
	parentLoc.x += parentSize.width/2;
	parentLoc.y += parentSize.height*0.4;
	parentLoc.x -= mySize.width/2;
	parentLoc.y -= mySize.height/2;
	move(parentLoc.x, parentLoc.y); 
  }

  public boolean action(Event event, Object arg) {
	if (event.target instanceof Button) {
	  // Button events are offered to each ancestor in turn, stopping at the first whose postEvent
	  // returns true. Other events, or a button event that no ancestor takes, return false.
	  Container parent = getParent();
   	  while (parent != null) {
        	if (parent.postEvent(event)) return true;
        	parent = parent.getParent();
	  }
	  return false;
	}
	else
	  return false;
  }

  public InsetPanel getMessagePanel()
  {
  	return messagePanel;
  }
	
  public TextPanel getTextPanel()
  {
  	return messageText;
  }
	
  public void setMessage(String message)
  {
  	messageText.removeAllLabels();
	messageText.addText(message);
	validate();
	pack();
  }
	
  public void setInsetsForMessagePanel(Insets insets)
  {
  	messagePanel.setInsets(insets);
  }

  public void finalInit() {
	dummy1Button.hide(); 
	dummy2Button.hide();
	buttonPanel.remove(dummy1Button);
	buttonPanel.remove(dummy2Button);
  }


  static MessageCatalog msgCatalog = null;

  public Button okButton;
  public Button cancelButton;
  public Panel buttonPanel;
  public InsetPanel messagePanel;

  protected TextPanel messageText;
  protected Button dummy1Button;
  protected Button dummy2Button;
  protected Frame parent;
}
