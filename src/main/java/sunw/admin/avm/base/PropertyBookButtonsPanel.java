package sunw.admin.avm.base;

import java.awt.Button;
import java.awt.Event;
import java.awt.Panel;

/**
 * An abstract panel which defines a panel which goes into a PropertyBook.
 * Control buttons are placed here.
 *
 * @see PropertyBook
 */
public abstract class PropertyBookButtonsPanel extends Panel
{
    private static final String sccs_id =
    "@(#)PropertyBookButtonsPanel.java 1.2 96/10/02 SMI";
    
    /**
     * The PropertyBook that we are associated to.
     */
    private PropertyBook propertyBook;

    /**
     * Handles button events.  In this method you should check for pressed 
     * buttons.  For example:
     * <pre>
     * protected void handleButtonEvent(Event evt, String action)
     * {
     *     if ("Apply".equals(action)) ((PropertyBook)propertyBook).apply();
     *     ...
     * }
     *
     * </pre>
     * @param evt the event
     * @param action the button label
     */
    protected abstract void handleButtonEvent(Event evt, String action);

    /**
     * Method used by the subclasses to add to this panel.
     */
    protected abstract void addButtons();

    /**
     * Constructs a PropertyBookButtons object.  Note that subclasses use
     * methods like addButton(), getPropertyBook(), and handleButtonEvent()
     * to customize the panel.
     */
    public PropertyBookButtonsPanel() 
    {
	// addButtons() runs inside this constructor. That is before the subclass's fields are
	// initialised and before setPropertyBook() is called, so addButtons() must not depend on
	// either.
	addButtons();
    }

    /**
     * Sets the PropertyBook whis is associated with this Panel.
     * Must be called by the container PropertyBook.
     *
     * @param propertyBook the PropertyBook this Panel is in.
     * @see PropertyBook
     */
    public void setPropertyBook(PropertyBook propertyBook)
    {
	// This is null until the owning PropertyBook assigns its panels. Button handlers that use
	// getPropertyBook() need the panel to be inside a book.
	this.propertyBook = propertyBook;
    }

    /**
     * Adds a button
     *
     * @param buttonLabel the label for the button
     */
    public Button addButton (String buttonLabel) 
    {
	Button button = new Button (buttonLabel);
	button.setFont (Context.getFontProperty ("labelFont"));
	// The button uses the Context "labelFont". add() returns the component it was given, so the
	// cast gives back the new button.
	return (Button) add (button);
    }

    /**
     * Handles button actions by delegating them to the
     * handleButtonEvent() method.
     * 
     * @param evt the action event
     * @param arg the object representing the action
     * @see #handleButtonEvent
     */
    public boolean action (Event evt, Object arg)
    {
	// Every action is treated as a button press. The argument is cast to String, which is the
	// label for an AWT Button, and a different type throws. Returning true consumes the event.
	handleButtonEvent (evt, (String) arg);
	return true;
    }

    /**
     * Sccs interface.
     */
    public String getClassVersion()
    {
	return sccs_id;
    }

    /**
     * Returns the PropertyBook reference which is associated with this
     * Panel.
     *
     * @return Returns the PropertyBook.
     * 
     * @see PropertyBook
     */
    protected PropertyBook getPropertyBook()
    {
	return propertyBook;
    }
}
