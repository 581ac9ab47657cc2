package sunw.admin.avm.base;

import java.awt.Event;
import java.awt.TextField;
import java.awt.event.KeyEvent;

//
// DoubleField.java +  double TextField wrapper
//

public class DoubleField extends TextField
{
    private static final String
     sccs_id = "@(#)DoubleField.java 1.8 96/10/02 SMI";

    private int maxLength;

    public DoubleField() {
	super("");
    }

    public DoubleField(int digits) {
	super(digits);
    }
    
    public DoubleField(String value) {
	super("");
	setText(value);
    }
    
    public DoubleField(String value, int digits) {
	super(digits);
	setText(value);
    }

    public DoubleField(double value) {
	super(Double.toString(value));
    }

    public DoubleField(double value, int digits) {
	super(Double.toString(value), digits);
    }

    public double getValue() {
	// This throws NumberFormatException when the text is empty, a lone sign or otherwise not a
	// number.
	return(new Double(getText()).doubleValue());
    }

    public void setText(String doubleString) {
	// The parse only validates the text. A non-numeric string throws before the text changes,
	// while an empty string is accepted.
	if (! doubleString.equals(""))
	    new Double(doubleString);
	super.setText(doubleString);
    }

    public void setValue(double value) {
	super.setText(Double.toString(value));
    }

    public void clear() {
	super.setText("");
    }

    // ugh!  lists of all possible non-numeric keyDown other than function
    // keys, tab and return, that we don't want to filter
    public boolean keyDown(Event evt, int key) {
	// The key is swallowed with a beep unless it is a digit, backspace, delete, tab, enter or a
	// function key (1000 to 1019). A '-' or '+' gets through only at position 0 when the text has
	// no sign yet, and a '.' only when there is none yet. Any key also passes when the selected
	// text contains '-', '+' or '.'.
	if (! Character.isDigit((char) key) 	&&	// not a digit
	    key != 8			&& 	// backspace
	    key != 127			&&	// delete
	    key != KeyEvent.VK_TAB	&&
	    key != KeyEvent.VK_ENTER	&&
	    ! (key >= 1000 && key <= 1019)	&&	// function keys
	    ((key != '-' && key != '+') 	|| 
	     getText().indexOf('-') != -1	||	// already a '-' or
	     getText().indexOf('+') != -1        ||      // already a '+' or
	     getSelectionStart() != 0)		&&	// not in first position
	    (getSelectedText().indexOf('-') == -1) 	&&
	    (getSelectedText().indexOf('+') == -1) 	&&
	    (key != '.' || getText().indexOf('.') != -1)   &&
	    (getSelectedText().indexOf('.') == -1))

	    Util.beep();
	else
	    return super.keyDown(evt, key);

	// Returning true consumes the event, so the rejected key never reaches the field.
	return(true);
    }

    public String getClassVersion() {
	return(sccs_id);
    }

}
