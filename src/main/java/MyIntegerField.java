import java.awt.Event;
import java.awt.TextField;

import sunw.admin.avm.base.Util;

public class MyIntegerField extends TextField
{
private static final String sccs_id = "@(#)MyIntegerField.java 1.7 96/10/02 SMI";

   public MyIntegerField()
   {
      super("");
   }

   public MyIntegerField(String text)
   {
      // Goes through the setText override, so non-numeric text throws NumberFormatException during
      // construction.
      super("");
      this.setText(text);
   }

   public MyIntegerField(String text, int cols)
   {
      super(cols);
      this.setText(text);
   }

   public MyIntegerField(int value)
   {
      super(Integer.toString(value));
   }

   public MyIntegerField(int value, int cols)
   {
      super(Integer.toString(value), cols);
   }

   // getValue -- return the int
   public int getValue()
   {
      // Throws NumberFormatException for empty text, a lone sign, or a value outside the int
      // range.
      return Integer.valueOf(this.getText()).intValue();
   }

   // setText -- non-empty text must parse as an integer
   public void setText(String str)
   {
      // The parsed value is discarded; the call only validates. Bad text throws before the field
      // changes, and null throws at equals.
      if (str.equals("") == false)
         Integer.valueOf(str).intValue();
      super.setText(str);
   }

   // setValue -- set the int
   public void setValue(int value)
   {
      // setValue and clear bypass the validation in setText.
      super.setText(Integer.toString(value));
   }

   // clear -- set the text to the empty string
   public void clear()
   {
      super.setText("");
   }

   // keyDown -- make sure we're only getting numeric values
   public boolean keyDown(Event evt, int key)
   {
      // stop all keys except digits, editing and action keys, a leading
      // sign, or any key while the selection holds a sign
      // (65288 and 65535 are the X keysyms for BackSpace and Delete)
      if (!(Character.isDigit((char) key) || 
	    key == Event.BACK_SPACE ||
	    key == Event.DELETE ||
	    key == 65288 ||
	    key == 65535 ||
	    key == '\t' ||
	    key == '\n' ||
	    (key >= 1000 && key <= 1019) ||
	    ((key == '+' || key == '-') &&
	     getText().indexOf('+') == -1 &&
	     getText().indexOf('-') == -1 &&
	     getSelectionStart() == 0) ||
	    getSelectedText().indexOf('+') != -1 ||
	    getSelectedText().indexOf('-') != -1)) {
	 // A rejected key beeps and is consumed, so the field never receives it.
	 Util.beep();
	 return true;
      }
      return super.keyDown(evt, key);
   }

   // getClassVersion -- return the SCCS version string
   public String getClassVersion()
   {
      return sccs_id;
   }
}
