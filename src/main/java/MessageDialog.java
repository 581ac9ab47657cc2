/*
 * Shows a modal dialog with a wrapped bold message above one localized OK button, placed over its
 * owner frame. The constructor builds the message and button panels and packs the window.
 * addNotify then positions it once the peer exists, and any action event closes it through quit.
 * setMessage swaps the text and repacks, and the show/hide methods toggle the button or its whole
 * panel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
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
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.Util;

public class MessageDialog extends Dialog 
{
	/**
	 * Static and shared by all instances; each construction replaces it with a fresh catalog.
	 */
	static MessageCatalog msgCatalog = null;
	
	public static MessageDialog getMessageDialog(Frame msgFrame, String dialogTitle, String messageLabel)
	{
		// Each call builds a new dialog and records it as the current one, replacing any earlier
		// reference.
		theMessageDialog = new MessageDialog(msgFrame, dialogTitle, messageLabel);

		return theMessageDialog;
	}

	
	public MessageDialog(Frame msgFrame, String dialogTitle, String messageLabel)
	{
		// The true flag makes the dialog modal.
		super( msgFrame, dialogTitle, true );
		
		msgCatalog = new MessageCatalog("resources.GenieData");

		// save the message frame
		this.msgFrame = msgFrame;
	
		setLayout( new BorderLayout() );

		///////////////////////////////////////////////////////////////////////
		//
		// Message Panel
		//
		///////////////////////////////////////////////////////////////////////
	
		// create the message panel
		msgPanel = new InsetPanel();
	
		// set the insets of the message panel
		Insets theInsets = new Insets( 10, 10, 0, 10 );
		msgPanel.setInsets( theInsets ); 

		messageText = new TextPanel();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Caps the text at a third of the screen width, so a 1280-pixel screen gives 426 pixels by
		// integer division.
		messageText.setMaxWidth(screenSize.width / 3);
		messageText.setFont( new Font ("Dialog",Font.BOLD, 12));
		messageText.setSquishProperty( true );
		// A null label leaves the panel empty; setMessage can fill it later.
		if( messageLabel != null ) messageText.addText( messageLabel );

		msgPanel.add( messageText );
			
		///////////////////////////////////////////////////////////////////////
		//
		// Button Panel
		//
		///////////////////////////////////////////////////////////////////////
	
		// create the button panel
		buttonPanel = new Panel();
		buttonPanel.setLayout( new ButtonLayout() );
	
		// create the okButton
		okButton = Util.Button( msgCatalog.getMessage(" OK "));

		// add the buttons
		buttonPanel.add( okButton );
	
		///////////////////////////////////////////////////////////////////////
		//
		// Add components to the window
		//
		///////////////////////////////////////////////////////////////////////
	
		// add the panels
		this.add( "Center", msgPanel );
		this.add( "South", buttonPanel );
	
		// validate lays out the panels first so pack sizes the window from their current preferred
		// sizes.
		validate();
		pack();

	}

	public void addNotify()
	{
		super.addNotify();

		// Centres the dialog horizontally on the frame and puts its middle at 40% of the frame's
		// height; for a frame at (100,100) sized 800x600 and a 200x100 dialog the result is
		// (400,290).
		Point formLoc = msgFrame.location();
		Dimension formSize = msgFrame.size();
		Dimension dialogSize = minimumSize();

		formLoc.x += formSize.width/2;
		formLoc.y += formSize.height * 0.4;

		formLoc.x -= dialogSize.width/2;
		formLoc.y -= dialogSize.height/2;

		this.move( formLoc.x, formLoc.y );
	}

	
	/**
	 * Any action event reaching the dialog closes it and is reported as handled by returning true.
	 */
	public boolean action( Event theEvent, Object theObject )
	{
		// handle any actions dispatched by the buttons
		quit();
		return true;
	}

	public void quit()
	{	
		this.hide();
		dispose();
		theMessageDialog = null;
	}

	public void setMessage( String messageLabel )
	{
		messageText.removeAllLabels();
		messageText.addText( messageLabel );
		this.validate();
		this.pack();
	}

	public void showOKButton()
	{
		okButton.show();
	}

	public void hideOKButton()
	{
		okButton.hide();
	}

	public void showButtonPanel()
	{
		buttonPanel.show();
	}

	public void hideButtonPanel()
	{
		buttonPanel.hide();
	}

	public TextPanel getTextPanel()
	{
		return messageText;
	}

	private static MessageDialog theMessageDialog;
	private String message;
	private Button okButton;
	private Panel buttonPanel;
	private InsetPanel msgPanel;
	private TextPanel messageText;
	private Frame msgFrame;
}
