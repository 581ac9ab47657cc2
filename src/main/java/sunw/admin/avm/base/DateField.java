package sunw.admin.avm.base;

import java.awt.Event;
import java.awt.TextField;
import java.util.Date;

/**
  * A text field for editing a date.
  *
  */
public class DateField extends TextField {
    private static final String sccs_id =
	"@(#)DateField.java 1.1 96/10/09 SMI";

    /**
     * Text has the form M/D/YY; eight columns fit "12/31/99".
     */
    public DateField() {
	super(8);
    }

    public DateField(Date date) {
	super(8);

	if (date != null) {
	    setDate(date);
	}
    }

    public DateField(String string) {
	super(8);

	if (string != null) {
	    setDate(string);
	}
    }


    /**
     * Returning true consumes the key; false lets TextField insert it. Codes of 1000 and up are
     * AWT action keys and pass through untouched.
     */
    public boolean keyDown(Event e, int key) {

	char input = (char)key;
	int startPos = 0, endPos = 0, slashpos = 0;
	boolean addslash = false;
	StringBuffer newdate;

	// Don't do anything if not typeable characters
	if (key >= 1000)
	    return false;

	// Initialize vars
	StringBuffer date = new StringBuffer(getText());
	int len = date.length();

	startPos = getSelectionStart();
	endPos = getSelectionEnd();

	// Check for characters not to play with
	if (key == Event.BACK_SPACE || key == Event.DELETE ||
	    key == 9 /* \t */ || key == 10 /* \n */) {
	    // These are OK
	    return false;
	}

	// Check over max characters
	if ((len + 1) - (endPos - startPos) > 9) {
	    // The text after the selection is replaced may not exceed 9 characters. For example, 9
	    // characters with nothing selected gives 10, which beeps.
	    Util.beep();
	    return true;
	}

	// Key is good; check to see what key was pressed and massage
	// accordingly
	boolean numeric = Character.isDigit(input);

	// Numbers are always OK
	if (numeric == false) {
	    // Only number & slash are OK
	    if (input != '/') {
		Util.beep();
		return true;
	    } else {
		slashpos = startPos + 1;

		// Check proper slash placement
		if ((slashpos < 2) && (slashpos > 6)) {
		    Util.beep();
		    return true;
		}

		// Check for empty date field
		if ((len < 1) || (startPos == 0)) {
		    // A slash may not be the first character or go into empty text.
		    Util.beep();
		    return true;
		}
	    }
	}

	// Builds the text as it would look after the key replaces the selection. For example, "12/3"
	// with the caret at the end plus '1' gives "12/31".
	newdate = new StringBuffer("");

	// Grab whatever is
	// before selected text
	for (int i = 0; i < startPos; i++)
	    newdate.append(date.charAt(i));

	newdate.append(input);

	// Grab whatever is
	// after selected text
	for (int i = endPos; i < len; i++)
	    newdate.append(date.charAt(i));

	// Count the slashes in the first 8 characters
	int slashcount = 0;
	int newdatelen = newdate.length();
	int lastSlashPos = 0;
	// Only the first 8 characters are scanned for slashes.
	for (int i = 0; (i < 8) && (i < newdatelen); i++) {
	    if (newdate.charAt(i) == '/') {
		slashcount++;
		lastSlashPos = i;
	    }
	}

	// Check for too many slashes
	if (slashcount > 2) {
	    Util.beep();
	    return true;
	}

	// Check for too many chars beyond second slash
	if (slashcount == 2) {
	    // At most two year digits may follow the second slash. In "12/31/99", 8 - 5 = 3 is
	    // allowed; a third digit beeps.
	    if (newdatelen-lastSlashPos > 3) {
		Util.beep();
		return true;
	    }
	}

	// Automatic slash after the month. Two digits such as "12" become "12/". A single digit 2 to 9
	// can only be a whole month, so "3" becomes "3/".
	if (slashcount == 0) {
	    if (newdatelen > 1) {
		addslash = true;
		slashpos = 2;
	    } else if (newdatelen == 1) {
		// Drop in a slash if first digit > 1
		int intvalue = Character.digit(input,10);
		if (intvalue > 1) {
		    addslash = true;
		    slashpos = 1;
		}
	    }
	    if (addslash)
		newdate.insert(slashpos,'/');
	} else if (slashcount == 1) {
	    // Automatic slash after the day. "12/31" (5 - 2 = 3) becomes "12/31/". A single day digit
	    // above 3, as in "12/5", becomes "12/5/".
	    String dummy1 = new String(newdate.toString());
	    int prn = dummy1.indexOf('/',0);
	    if (newdatelen - prn > 2) {
		addslash = true;
		slashpos = 5;
	    } else if (newdatelen - prn == 2) {
		// Drop in a slash if the first day digit > 3
		int intvalue = Character.digit(input,10);
		if (intvalue > 3) {
		    addslash = true;
		    slashpos = 4;
		}
	    }

	    if (addslash)
		newdate.append('/');
	}

	// An invalid result swallows the key without a beep.
	if (!validDate(newdate.toString()))
	    return true;

	// The key is already part of newdate, so it is consumed here rather than inserted a second
	// time by TextField.
	if (addslash) {
	    setText(newdate.toString());
	    return true;
	}

	return false;
    }


    /**
     * A day or year of -1 means not yet entered and is accepted. February allows 29 days, but only
     * 28 when the year is 10 to 99 and not divisible by 4. Years below 10 get 29.
     */
    public boolean validDate(int newmonth, int newday, int newyear) {

	// Check for wrong month
	if (newmonth < 1 || newmonth > 12)
	    return false;

	// Check for wrong day
	if (newday != -1 && newday > 31)
	    return false;

	// Check for incompatible year
	if (newyear != -1 && newyear > 99)
	    return false;
	
	// Check for wrong day with month
	if (newmonth == 2) {
	    // There aren't yearly exceptions to February
	    if (newday > 29)
		return false;
	   if (newyear != -1 && newyear > 9 && newyear % 4 != 0) {
	       // February day is out of range
	       if (newday > 28) {
		   return false;
	       }
	   }
	} else {
	    if (newmonth == 4 || newmonth == 6 || newmonth == 9
		|| newmonth == 11) {
		if (newday > 30)
		    return false;
	    } else {
		if (newday > 31)
		    return false;
	    }
	}

	return true;
    }

    /**
     * Accepts partial text: "M", "M/", "M/D", "M/D/" and "M/D/Y". Empty text is valid. Any
     * non-numeric part returns false; "2/30" fails on the day.
     */
    public boolean validDate(String dateString) {
	if (dateString.equals(""))
	    return true;

	int newmonth = -1, newday = -1, newyear = -1;
	int prn = dateString.indexOf('/', 0);
	int nprn = -1;

	if (prn != -1) {
	    try {
		newmonth = Integer.parseInt(dateString.substring(0, prn));

		if (dateString.length() > prn + 1) {
		    nprn = dateString.indexOf('/', prn + 1);

		    if (nprn <= 0) {
			nprn = dateString.length();
		    }

		    newday = Integer.parseInt(dateString.substring(prn + 1,
								   nprn));

		    if (dateString.length() > nprn + 1) {
			newyear =
			    Integer.parseInt(dateString.substring(nprn + 1)); 
		    }
		}
	    } catch (Exception e) {
		return false;
	    }

	} else {
	    try {
		newmonth = Integer.parseInt(dateString.substring(0));
	    } catch (Exception e) {
		return false;
	    }
	}

	return validDate(newmonth, newday, newyear);
    }


    public boolean setDate(Date date) {

	// Date.getMonth is 0-based, hence the + 1. getYear counts from 1900, so 1996 gives "96" and
	// 2026 gives "26".
	int month = date.getMonth();
	int day = date.getDate();
	int year = date.getYear() % 100;

	String monthString;
	String dayString;
	String yearString;

	// Put leading zero
	if (month + 1 < 10)
	    monthString = "0" + Integer.toString(month + 1);
	else
	    monthString = Integer.toString(month + 1);

	// Put leading zero
	if (day < 10)
	    dayString = "0" + Integer.toString(day);
	else
	    dayString = Integer.toString(day);


	// Put leading zero
	if (year < 10)
	    yearString = "0" + Integer.toString(year);
	else
	    yearString = Integer.toString(year);

	// Put together date string
	String s = monthString + "/" + dayString + "/" + yearString;

	return setDate(s);
    }

    /**
     * Parses like validDate(String), but empty text fails because parseInt("") throws. The text is
     * set only when valid.
     */
    public boolean setDate(String date) {

	int newmonth = -1, newday = -1, newyear = -1;
	int prn = date.indexOf('/', 0);
	int nprn = -1;

	if (prn != -1) {
	    try {
		newmonth = Integer.parseInt(date.substring(0, prn));

		if (date.length() > prn + 1) {
		    nprn = date.indexOf('/', prn + 1);

		    if (nprn <= 0) {
			nprn = date.length();
		    }

		    newday = Integer.parseInt(date.substring(prn + 1,
							     nprn));

		    if (date.length() > nprn + 1) {
			newyear = Integer.parseInt(date.substring(nprn + 1));
		    }
		}
	    } catch (Exception e) {
		return false;
	    }

	} else {
	    try {
		newmonth = Integer.parseInt(date.substring(0));
	    } catch (Exception e) {
		return false;
	    }
	}

	if (!validDate(newmonth, newday, newyear))
	    return false;

	setText(date);
	return true;
    }


    public boolean setMonth(String month) {
	try {
	    return setMonth(Integer.parseInt(month));
	} catch (Exception e) {
	    return false;
	}
    }

    /**
     * Rebuilds the whole text as MM/DD/YY from month plus the current day and year. Nothing
     * changes if the combination fails validDate.
     */
    public boolean setMonth(int month) {

	if (month >= 0 && month <= 12) {

	    int day = getDay();
	    int year = getYear();

	    // Check for possible incompat year/month/day combo
	    if (!validDate(month, day, year))
		return false;

	    String monthString;
	    String dayString;
	    String yearString;

	    // Put leading zero
	    if (month < 10)
		monthString = "0" + Integer.toString(month);
	    else
		monthString = Integer.toString(month);

	    // Put leading zero
	    if (day < 10)
		dayString = "0" + Integer.toString(day);
	    else
		dayString = Integer.toString(day);

	    // Put leading zero
	    if (year < 10)
		yearString = "0" + Integer.toString(year);
	    else
		yearString = Integer.toString(year);

	    // Put together date string
	    setText(monthString + "/" + dayString + "/" + yearString);

	    return true;
	}

	return false;
    }

    public boolean setDay(String day) {
	try {
	    return setDay(Integer.parseInt(day));
	} catch (Exception e) {
	    return false;
	}
    }

    /**
     * Same as setMonth, with the day replaced.
     */
    public boolean setDay(int day) {

	if (day >= 0 && day <= 31) {

	    int month = getMonth();
	    int year = getYear();

	    // Check for possible incompat year/month/day combo
	    if (!validDate(month, day, year))
		return false;


	    String monthString;
	    String dayString;
	    String yearString;

	    // Put leading zero
	    if (month < 10)
		monthString = "0" + Integer.toString(month);
	    else
		monthString = Integer.toString(month);

	    // Put leading zero
	    if (day < 10)
		dayString = "0" + Integer.toString(day);
	    else
		dayString = Integer.toString(day);

	    // Put leading zero
	    if (year < 10)
		yearString = "0" + Integer.toString(year);
	    else
		yearString = Integer.toString(year);

	    setText(monthString + "/" + dayString + "/" + yearString);

	    return true;
	}

	return false;
    }

    public boolean setYear(String year) {
	try {
	    return setYear(Integer.parseInt(year));
	} catch (Exception e) {
	    return false;
	}
    }

    /**
     * Same as setMonth, with the year replaced.
     */
    public boolean setYear(int year) {

	if (year >= 0 && year <= 99) {

	    int month = getMonth();
	    int day = getDay();

	    // Check for possible incompat year/month/day combo
	    if (!validDate(month, day, year))
		return false;


	    String monthString;
	    String dayString;
	    String yearString;

	    // Put leading zero
	    if (month < 10)
		monthString = "0" + Integer.toString(month);
	    else
		monthString = Integer.toString(month);

	    // Put leading zero
	    if (day < 10)
		dayString = "0" + Integer.toString(day);
	    else
		dayString = Integer.toString(day);

	    // Put leading zero
	    if (year < 10)
		yearString = "0" + Integer.toString(year);
	    else
		yearString = Integer.toString(year);

	    setText(monthString + "/" + dayString + "/" + yearString);

	    return true;
	}

	return false;
    }

    public void clearDate() {
	setText("");
    }


    public Date getDate() {
	int year = getYear();
	int month = getMonth();
	int day = getDay();
	Date date = null;

	if (year != -1 && month != -1 && day != -1) {
	    // Date months are 0-based and years are offset from 1900, so "12/31/96" gives 31 December
	    // 1996. The result is null if any part is missing.
	    date = new Date(year, month-1, day);
	}

	return date;
    }

    public String getDateString() {
	return getDateString(true);
    }

    /**
     * Missing or out-of-range parts become 0. padded gives " 3/05/96", unpadded gives "3/05/96".
     * Day and year are always zero-padded.
     */
    public String getDateString(boolean padded) {

	if (getText().equals(""))
	    return new String("");

	// Grab integer values
	int month = getMonth();
	if (month < 0 || month > 12)
	    month = 0;

	int day = getDay();
	if (day < 0 || day > 31)
	    day = 0;

	int year = getYear();
	if (year < 0 || year > 99)
	    year = 0;

	String monthString;
	String dayString;
	String yearString;

	if (padded) {
	    // Pad with blank where appropriate
	    if (month < 10)
		monthString = " " + Integer.toString(month);
	    else
		monthString = Integer.toString(month);
	} else {
	    monthString = Integer.toString(month);
	}

	// Put leading zero
	if (day < 10)
	    dayString = "0" + Integer.toString(day);
	else
	    dayString = Integer.toString(day);

	// Put leading zero
	if (year < 10)
	    yearString = "0" + Integer.toString(year);
	else
	    yearString = Integer.toString(year);

	return monthString + "/" + dayString + "/" + yearString;
    }

    public int getMonth() {
	int newmonth = -1;
	String date = getText();
	int prn = date.indexOf('/',0);

	// Grab integer value
	try {
	    // Without a slash, the whole text is the month. Non-numbers and values outside 1 to 12
	    // give -1.
	    newmonth =
		Integer.parseInt(date.substring(
					0,
					prn > 0 ? prn : date.length()));
	} catch (Exception e) {
	    return -1;
	}

	if (newmonth < 1 || newmonth > 12)
	    return -1;

	return newmonth;
    }

    public int getDay() {
	int newday = -1;
	int nprn = -1;
	String date = getText();
	int prn = date.indexOf('/',0);

	if (prn < 0)
	    return -1;

	// The day runs from the first slash to the second, or to the end when there is no second
	// slash.
	nprn = date.indexOf('/', prn + 1);

	// Grab integer value
	try {
	    newday =
		Integer.parseInt(date.substring(
					prn + 1,
					nprn > 0 ? nprn : date.length()));
	} catch (Exception e) {
	    return -1;
	}

	if (newday < 1 || newday > 31)
	    return -1;

	return newday;
    }

    public int getYear() {
	int newyear = -1;
	int nprn = -1;
	String date = getText();
	int prn = date.indexOf('/',0);

	if (prn < 0)
	    return -1;

	nprn = date.indexOf('/', prn + 1);

	// Grab integer value
	try {
	    // The year is everything after the second slash; values outside 0 to 99 give -1.
	    newyear =
		Integer.parseInt(date.substring(nprn + 1));
	} catch (Exception e) {
	    return -1;
	}

	if (newyear < 0 || newyear > 99)
	    return -1;

	return newyear;
    }


    public boolean lostFocus(Event e, Object o) {

	// Normalizes the text on leaving the field, so "3/5/96" becomes "3/05/96". True marks the
	// event handled.
	String dateString = getDateString(false);

	setText(dateString);

	return true;
    }

    /**
     * Every setText, including the calls inside this class, goes through validDate. Empty text
     * always passes, so clearDate works.
     */
    public void setText(String text) {

	// Invalid dates are silently ignored
	if (validDate(text)) {
	    super.setText(text);
	}
    }



    public String getClassVersion() {
	return sccs_id;
    }
}
