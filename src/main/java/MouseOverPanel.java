/*
 * Lets several panels share one description area, showing text read from the hovered panel's info
 * file in a TextPanel. Mouse enter and exit record the focus panel and restart one static
 * TimerThread, and updateMouseOverInfo redraws the text, caching the file's contents after the
 * first read. The focus panel, timer, delay and the highlight and sticky flags are static and
 * shared by every instance.
 */
import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import sunw.admin.avm.base.InsetPanel;

public class MouseOverPanel extends InsetPanel
{
	static MessageCatalog msgCatalog = null;
	String dsInfoPathName;
	TextPanel theTextPanel;
	int maxTextWidth;
	int maxRows;
	/**
	 * Static, so every constructor resets it to 100; call setDelay after creating the panels.
	 */
	static int delayDuration;
	Color hiliteColor;
	Vector buffer;
	Component focusControl;
	/**
	 * Each constructor also resets both flags to false, so enableHilite and enableSticky must
	 * follow panel creation.
	 */
	static boolean isHilited, isSticky;


	static MouseOverPanel focusPanel = null;
	static TimerThread timerThread = null;

	public MouseOverPanel( String dsInfoPathName, TextPanel theTextPanel, 
		int maxTextWidth, int maxRows ) 
	{
		msgCatalog = new MessageCatalog("resources.GenieData");
		this.dsInfoPathName = dsInfoPathName;
		this.theTextPanel = theTextPanel;
		this.maxTextWidth = maxTextWidth;
		this.maxRows = maxRows;
		delayDuration = 100;
		hiliteColor = new Color( 153, 207, 255 );

		isHilited = false;
		isSticky = false;

		theTextPanel.setMaxWidth( this.maxTextWidth );
		theTextPanel.setTrimProperty( true );
	
		buffer = null;
		focusControl = null;
	}

	// The maximum text width is measured from the given sample string.
	public MouseOverPanel( String dsInfoPathName, TextPanel theTextPanel, 
		String maxTextWidth, int maxRows ) 
	{
		msgCatalog = new MessageCatalog("resources.GenieData");
		this.dsInfoPathName = dsInfoPathName;
		this.theTextPanel = theTextPanel;
		// Derives the width in pixels from how wide the sample string draws in the text panel.
		this.maxTextWidth = this.theTextPanel.getStringWidth( maxTextWidth );
		this.maxRows = maxRows;
		delayDuration = 100;
		hiliteColor = new Color( 128, 204, 255 );	
		isHilited = false;
		isSticky = false;

		theTextPanel.setMaxWidth( this.maxTextWidth );
		theTextPanel.setTrimProperty( true );
	
		buffer = null;
		focusControl = null;
	}

	public static void setDelay( int delayDuration )
	{
		MouseOverPanel.delayDuration = delayDuration;
	}

	public MouseOverPanel getFocusPanel()
	{
		return focusPanel;
	}

	public void setFocusComponent( Component component )
	{
		focusControl = component;
	}

	public void handleMouseEnter( boolean takeFocus )
	{			
		focusPanel = this;
		if( takeFocus == true ) 
			if( focusControl == null )
				this.requestFocus();
			else 
				focusControl.requestFocus();

		// Stopping the old timer first keeps a single timer running across all panels.
		if( timerThread != null ) { timerThread.stop(); timerThread = null; }
		timerThread = new TimerThread( this, delayDuration );
		timerThread.start();
	}

	public void handleMouseExit()
	{

		// Restores the gray background only when highlighting is on, matching where
		// updateMouseOverInfo sets the highlight colour.
		if( isHilited ) setBackground( Color.lightGray );
		focusPanel = null;
	
		if( timerThread != null ) { timerThread.stop(); timerThread = null; }
		timerThread = new TimerThread( null, delayDuration );
		timerThread.start();
	}

	public void updateMouseOverInfo()
	{

		if( isHilited == true && getFocusPanel() != null )
			setBackground( hiliteColor );

		// With no panel under the cursor and sticky mode on, shows a prompt below four breaks;
		// otherwise this panel's own text is shown.
		if( getFocusPanel() == null && isSticky == true ) {
			theTextPanel.removeAllLabels();
			theTextPanel.addBreak();
			theTextPanel.addBreak();			
			theTextPanel.addBreak();
			theTextPanel.addBreak();
			theTextPanel.addText(msgCatalog.getMessage("Move cursor over item"));
			theTextPanel.addText(msgCatalog.getMessage("for description."));
		} else {
			theTextPanel.removeAllLabels();
			if( buffer == null ) {
				// first line of the info file is the header, the rest is text
				try {
					FileClient dsInfo = null;
					
					boolean isHeader = true;
					String tmpStr;
		
					dsInfo = new FileClient();
					dsInfo.readOpen( dsInfoPathName );
		
					try {
						while( (tmpStr = dsInfo.readLine()) != null ) {
							if( isHeader == true ) {
								theTextPanel.addHeader( tmpStr );
								isHeader = false;
							} else theTextPanel.addText( tmpStr );
						}
					} finally {
						dsInfo.close();
					}
				} catch (FileClientException e) {
					System.err.println(e);
				}
				// Cached even after a read failure, so later calls reuse whatever was loaded and
				// never reread the file.
				buffer = theTextPanel.getBuffer();
			} else {
				// Restores the cached contents in place of rereading the file.
				theTextPanel.setBuffer( buffer );
				theTextPanel.enableTitle( true );
			}
		}
		// Resizes to the minimum size so the panel fits the new text before repainting.
		theTextPanel.resize( theTextPanel.minimumSize() );
		theTextPanel.repaint();
	}
  
	public static void enableHilite( boolean yes )
 	{
		isHilited = yes;
	}
	
	public static void enableSticky( boolean yes ) 
	{
		isSticky = yes;
	}
}
