package sunw.admin.avm.base;

import java.awt.Event;
import java.awt.TextField;

/**
  * A Component similar to the TextField, but designed to allow only valid integers to be displayed.  
  * <p>
  * See the AWT class <a href=java.awt.TextField.html><code>TextField</code></a>.
  *
  * @see java.awt.TextField
  * @see java.lang.Integer
  * @version @(#)IntegerField.java 1.7 96/10/02 SMI
  */
public class IntegerField extends TextField {

    private static final String sccs_id = "@(#)IntegerField.java 1.7 96/10/02 SMI";

    /**
      * Construct a default IntegerField with no text.  
      */
    public IntegerField() {
	super("");    
    }
   
    /**
      * Construct an IntegerField with the specified text.  
      * @param text the specified text.
      */
    public IntegerField(String text) {
	// The text goes through this class's setText, so non-numeric text throws NumberFormatException
	// during construction.
	super("");    
	setText(text);
    }

    /**
      * Construct an IntegerField with the specified text and column length.  
      * @param text the specified text.
      * @param cols the specified columns.
      */
    public IntegerField(String text, int cols) {
	// Same check as above: the text is validated after the column count is set.
	super(cols);
	setText(text);
    }
   
    /**
      * Creates an IntegerField using the specified integer value.  
      * @param value the specified integer value.
      */
    public IntegerField(int value) {
	super(Integer.toString(value));
    }
   
    /**
      * Creates an IntegerField using the specified number of columns and the specified integer value.  
      * @param value the specified integer value.
      * @param cols the specified columns.
      */
    public IntegerField(int value, int cols) {
	super(Integer.toString(value), cols);
    }
   
    /**
      * Gets the data as an integer by parsing the numeric characters in the IntegerField to convert to an integer.  
      * @return the integer value retrieved from the IntegerField.
      */
    public int getValue() {
	// Throws NumberFormatException when the field is empty, holds only a sign, or is outside the
	// int range.
	return Integer.valueOf(getText()).intValue();
    }
   
    /**
      * Sets the specified text into the IntegerField.  
      * @param text the specified text.
      * @exception NumberFormatException for a non-numeric string.
      */
    public void setText(String text) {
	// Empty text is accepted as the cleared state. Null text throws at equals.
	if (!text.equals("")) {
	    // The parsed value is discarded. The parse runs only so that invalid text throws before
	    // the field changes.
	    Integer.valueOf(text).intValue();
	}
	super.setText(text);
    }
   
    /**
      * Sets the integer value in the IntegerField.  
      * @param value the integer value.
      */
    public void setValue(int value) {
	// This bypasses validation, since Integer.toString always yields parsable text.
	super.setText(Integer.toString(value));
    }

    /**
      * Clears the IntegerField of all data.  
      */ 
    public void clear () {
	super.setText("");
    }
  
    /**
      * Responds when a specific key is triggered.  
      * @param e the key event.
      * @param keyboardCode the code of the key triggered.
      * @return <code>true</code> if successful.
      */
    public boolean keyDown (Event e, int keyboardCode) {
	// A sign is accepted only at position 0 and only when the field has no sign yet. While the
	// selection contains a sign, any key passes, so a selected sign can be typed over.
	char ch = (char)keyboardCode;
	// Allow digits in the text field.
	// Also allow BS, DEL, TAB, ENTER and the extended keys (HOME through F12).
	if (Character.isDigit(ch) || keyboardCode == Event.BACK_SPACE
	    || keyboardCode == Event.DELETE || keyboardCode == Event.TAB
	    || keyboardCode == Event.ENTER
	    || (keyboardCode >= Event.HOME && keyboardCode <= Event.F12)
	    || ((keyboardCode == '+' || keyboardCode == '-')
		// check for existing '+' or '-'
		&& getText().indexOf('+') == -1
		&& getText().indexOf('-') == -1
		// check it's at beginning of field
		&& getSelectionStart() == 0)
	    // Allow replacing current selection if it contains a '+' or '-'
	    || getSelectedText().indexOf('+') != -1
	    || getSelectedText().indexOf('-') != -1) {
	    return super.keyDown(e, keyboardCode);
	}
	// Returning true consumes a rejected key, so it is never inserted. The beep is the only
	// feedback.
	Util.beep();
	return true;
    }
    
    /**
      * Gets the version number of the current release.  
      * @return the version number of the current release.
      */
    public String getClassVersion() {
	return sccs_id;
    }
  
}
