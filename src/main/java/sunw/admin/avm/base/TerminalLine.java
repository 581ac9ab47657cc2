/*
 * Holds one line of terminal text with its kind (input, output or error) and the length of a
 * leading prompt, which is kept apart from the typed text after it. Each constructor puts its text
 * in a new String and uses an empty string when the text is missing. deleteLastChar and
 * appendChars change the text in place, while getString returns only the part after the prompt.
 */
package sunw.admin.avm.base;

/**
 * A class for Terminal lines of text and control information.
 */
class TerminalLine {
    static final int IN  = 0;
    static final int OUT = 1;
    static final int ERR = 2;

    int    type;
    /**
     * Count of leading characters of string that are prompt; deleteLastChar never removes them and
     * getString skips them.
     */
    int    prefixLength;
    String string;

    TerminalLine(int lineType, char[] ch) {
	if (lineType != IN && lineType != OUT && lineType != ERR) {
	    throw new IllegalArgumentException();
	}
	this.type = lineType;
	if (ch != null) {
	    prefixLength = 0;
	    string = new String(ch);
	} else {
	    prefixLength = 0;
	    string = new String("");
	}
    }

    TerminalLine(int lineType, String prefix, char[] ch) {
	if (lineType != IN && lineType != OUT && lineType != ERR) {
	    throw new IllegalArgumentException();
	}
	this.type = lineType;
	// If either the prompt or the text is null, the whole line becomes empty with a zero prompt
	// length, so a non-null prompt with null text still yields "".
	if (prefix != null && ch != null) {
	    prefixLength = prefix.length();
	    string = new String(prefix + new String(ch));
	} else {
	    prefixLength = 0;
	    string = new String("");
	}
    }

    TerminalLine(int lineType, String s) {
	if (lineType != IN && lineType != OUT && lineType != ERR) {
	    throw new IllegalArgumentException();
	}
	this.type = lineType;
	if (s != null) {
	    prefixLength = 0;
	    string = new String(s);
	} else {
	    prefixLength = 0;
	    string = new String("");
	}
    }

    TerminalLine(int lineType, String prefix, String s) {
	if (lineType != IN && lineType != OUT && lineType != ERR) {
	    throw new IllegalArgumentException();
	}
	this.type = lineType;
	if (prefix != null && s != null) {
	    prefixLength = prefix.length();
	    string = new String(prefix + s);
	} else {
	    prefixLength = 0;
	    string = new String("");
	}
    }


    TerminalLine(String s) {
	this.type        = OUT;
	this.prefixLength = 0;
	if (s != null) {
	    string = new String(s);
	} else {
	    string = new String("");
	}
    }

    /**
     * A null source gives an empty OUT line with no prompt.
     */
    TerminalLine(TerminalLine l) {
	if (l != null) {
	    this.type        = l.type;
	    this.prefixLength = l.prefixLength;
	    this.string      = new String(l.string);
	} else {
	    this.type        = OUT;
	    this.prefixLength = 0;
	    this.string      = new String("");
	}
    }

    synchronized void
    deleteLastChar() {
	int len = string.length();
	// The prompt is a floor. For "> ab" with prefixLength 2, repeated calls give "> a", then "> ",
	// and after that nothing changes.
	if (len > prefixLength) {
	    string = string.substring(0, len-1);
	}
    }

    synchronized void
    appendChars(char c[]) {
	string = string.concat(new String(c));
    }

    synchronized String
    getString() {
	String returnString;
	// For "> ab" with prefixLength 2 this returns "ab"; a line with no prompt returns a copy of
	// the whole text.
	if (prefixLength > 0) {
	    returnString = new String(string.substring(prefixLength, string.length()));
	} else {
	    returnString = new String(string);
	}
	return (returnString);
    }
}
