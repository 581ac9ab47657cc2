import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds text as one String per display line in v and paints the lines top to bottom. Wrapping,
 * centring and indents are worked out with space characters when text is added, not when it is
 * painted.
 */
public class TextPanel extends Panel { // drawing text to the screen
    Vector v = new Vector();
    Font f = new Font("Dialog", Font.PLAIN, 12);
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
    int verticalLineSpacing = 0;
    int maxLineWidth;
    int hangingIndentWidth;
    boolean hasTitle = false;
    boolean needToClearRect = false;
    /**
     * True after addText, so the next addText continues the last line instead of starting a new
     * one. Every other add method and removeAllLabels clear it.
     */
    boolean inMidWrap = false;
    boolean isSquished;
    boolean isInputTrimmed;
    String listItemPrefix;

    public TextPanel() {
	maxLineWidth = 0;
	hangingIndentWidth = 0; // we default to no hanging indent; used by addText
	isSquished = false;
	isInputTrimmed = false;
	listItemPrefix = new String("   -  ");
    }
    
    public void setFont(Font fn) {
	f = fn;
	fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
    }

    public void setMaxWidth(int i) {
	maxLineWidth = i;
    }

    public void setMaxWidth(String s) {
	maxLineWidth = getStringWidth(s);
    }

    public void setSquishProperty(boolean b) {
	isSquished = b;
    }

    public void setTrimProperty(boolean b) {
	isInputTrimmed = b;
    }
    
    public void setListItemPrefix(String s) {
	listItemPrefix = new String(s);
    }

    public int getHangingIndentWidth() {
	return hangingIndentWidth;
    }
    
    public void setHangingIndentWidth(String s) {
	hangingIndentWidth = getStringWidth(s);
    }

    public void setHangingIndentWidth(int i) {
	hangingIndentWidth = i;
    }
    
    public int getStringWidth(String s) {
	return fm.stringWidth(s);
    }

    /**
     * Width is maxLineWidth unless squished or zero; then it is the widest buffered line. Height
     * leaves room for one extra line: 3 lines, font height 15, spacing 2 gives (3+1)*17 = 68.
     */
    public synchronized Dimension minimumSize() {
        int aLineWidth = 1, maxLines = 1;

	int width = isSquished? 0:maxLineWidth;

	if (width == 0) {     // then we choose longest (pre-trimmed) line
	    Enumeration e = v.elements();
	    while (e.hasMoreElements()) 
		width = Math.max(width, fm.stringWidth((String) e.nextElement()));
	} 
        int height = (v.size() + 1) * (fm.getHeight() + verticalLineSpacing);

        return new Dimension(width, height);
    }

    public synchronized Dimension preferredSize() {
        return minimumSize();
    }

    public void addLabel(String s) {
        v.addElement(s);
    }

    // Take given string, centre it, and add it to label vector.

    public void addCenteredLabel(String s) {
	String tempStr;

	if (isInputTrimmed)
	    tempStr = new String(s.trim());
	else
	    tempStr = new String(s);
	    
        String finalStr = new String("");
        // Padding is counted in spaces. With maxLineWidth 200, text 100 wide and spaces 4 wide,
        // leftLimit is 46, and the loop adds 12 spaces (48 px). Text wider than the line gets no
        // padding.
        int leftLimit = (maxLineWidth - this.getStringWidth(tempStr))/2 - fm.charWidth(' '); // Subtract bit else text is slightly off centre

        // Create leading whitespace

        while (leftLimit > 0) {
            finalStr = finalStr.concat(" ");
            leftLimit -= fm.charWidth(' ');
        }

        // Concatenate centring whitespace to string

        finalStr = finalStr.concat(tempStr);

        v.addElement(finalStr);
	inMidWrap = false;
    }
    
    // centred label followed by a blank line; marks the panel as titled

    public void addHeader(String s) {
	this.addCenteredLabel(s);
	v.addElement("");
	hasTitle = true;
    }

    public void addBreak() {
	inMidWrap = false;
	v.addElement("");
    }
    
    /**
     * Word-wraps s into lines no wider than maxLineWidth. A single word longer than a line is kept
     * whole on its own line, not split.
     */
    public void addText(String s) { // left-just. text, takes margins into consideration

	int startOfWord, endOfWord = -1, scanPos, runningWidth = 0;
	boolean endPtFound = false, firstLine = true;
	String tempStr;    // removes leading spaces, etc.
	String incString = new String(""); // main body
	String hangingIndent = new String(""); // hanging indent
	String prepend; // text placed in front of the current line
		

	if (isInputTrimmed)
	    tempStr = new String(s.trim());
	else
	    tempStr = new String(s);

	// Empty input adds a blank line and leaves inMidWrap false, so the next text starts a new
	// line.
	if (tempStr.equals("")) { // blank or trimmed string
	    this.addBreak();
	    return;
	}

	// The indent is a run of spaces at least hangingIndentWidth wide, rounded up to whole spaces.
	// Zero or negative gives no indent.
	if (hangingIndentWidth >= 0) { // a hanging indent to be established
	    int cntr = hangingIndentWidth;
	    while (cntr > 0) {
		hangingIndent = hangingIndent.concat(" ");
		cntr -= fm.charWidth(' ');
	    }
	}
	
	// The previous line is removed and used as the prefix of the first new line, so consecutive
	// addText calls flow into one paragraph.
	if (inMidWrap && !v.isEmpty()) { // then grab last line, take out, append to this element, and then re-insert prior to beginning re-write
	    prepend = ((String) v.lastElement()).concat(" ");
	    // Because of this, if the first new word does not fit beside the previous line, the loop
	    // stops at once, that line is re-added unchanged, and the word starts the next line.
	    endPtFound = true; // since last element terminated with whitespace this is true
	    v.removeElementAt(v.size() - 1);
	}
	else
	    prepend = new String("");
	    
	for (startOfWord = 0; startOfWord < tempStr.length();) {
	    endOfWord = -1;
	    // Scanning goes past the width limit until at least one space is seen (endOfWord != -1),
	    // so a line always ends at a word boundary.
	    for (scanPos = startOfWord, runningWidth = maxLineWidth - this.getStringWidth(prepend);
		 (runningWidth > 0 || endOfWord == -1) && scanPos < tempStr.length(); scanPos++) {
		runningWidth -= fm.charWidth(tempStr.charAt(scanPos));
		if (tempStr.charAt(scanPos) == ' ') {
		    // By the time the loop stops, endOfWord marks the end of the last word before the
		    // space where the width ran out.
		    endOfWord = scanPos - 1; // point to last char of word
		    endPtFound = true;
		}
		if (runningWidth <= 0 && endPtFound)
		    break;
	    }
	    // Reaching the end of the text puts everything left on this line.
	    if (scanPos == tempStr.length())
		endOfWord = scanPos - 1; // the rest of the string goes on this line

	    incString = "";

	    try {
		incString = prepend.concat(tempStr.substring(startOfWord, endOfWord + 1));
	    }
	    catch (StringIndexOutOfBoundsException sioob) { // this should never happen, for the loop
		System.err.println("Exception in TextPanel::addText()");
		System.err.println(sioob);
	    }

	    // With input trimming on, every line is trimmed, including any leading indent. Otherwise
	    // only continuation lines are trimmed, and only when there is no hanging indent.
	    if (isInputTrimmed || (startOfWord != 0 && hangingIndentWidth == 0)) // trim off for case where start of next loop
		v.addElement(incString.trim()); // will generate a whitespace to left of this word otherwise
	    else
		v.addElement(incString);
	    // Every line after the first starts with the hanging indent, not with the previous text.
	    prepend = new String(hangingIndent);
	    startOfWord = endOfWord + 1;
	    endPtFound = false;
	    // Spaces between words are skipped, so a new line never starts with the gap left at the
	    // break.
	    for (; startOfWord < tempStr.length() && tempStr.charAt(startOfWord) == ' ';) // remove multiple whitespaces between words
		startOfWord++;
	}
	inMidWrap = true; // flag which is reset by addCenteredLabel
    }

    /**
     * Adds a blank line, then the prefix, then s on the same line. s uses a hanging indent as wide
     * as the prefix, so its wrapped lines line up under the text, not under the marker.
     */
    public void addListItem(String s) {

	int savedHangingIndentWidth;

	savedHangingIndentWidth = this.getHangingIndentWidth();
	this.addBreak(); // reset below
	this.addText(listItemPrefix); // prepend list marking symbol
	this.setHangingIndentWidth(listItemPrefix); // change currently active indent while adding string
	this.addText(s); // add the actual string
 	// The caller's indent is restored, and the wrap flag is cleared, so the next text starts on
 	// its own line.
 	this.setHangingIndentWidth(savedHangingIndentWidth); // re-set
	inMidWrap = false;
    }

    public void removeAllLabels() {
        v.removeAllElements();
	hasTitle = false;
	inMidWrap = false;
    }

    public void setVerticalLineSpacing(int lineSpace) {
	verticalLineSpacing = lineSpace;
    }

    public void enableTitle(boolean enableFlag) {
	hasTitle = enableFlag;
    }

    // we return a clone and not a reference to the actual data member.

    public Vector getBuffer() {
	// Changing the returned vector does not change the panel's lines.
	return (Vector) v.clone();
    }

    /**
     * inMidWrap is not reset here, so a following addText continues the last line of buf.
     */
    public void setBuffer(Vector buf) {
	v = (Vector) buf.clone();
    }

    public void paint(Graphics gfx) {
        int printPosition;
        int lineHeight;
	boolean titleLinePending = true;
	Color cl;

        gfx.setFont(f);
        // Baseline of the first line. Leading 2, ascent 12 and spacing 0 put it at y = 14. Each
        // further line moves down by font height plus spacing.
        printPosition = fm.getLeading() + fm.getAscent() + verticalLineSpacing;   // get first position
        lineHeight = fm.getHeight() + verticalLineSpacing;
	
	if (needToClearRect) { // title line drawn by an earlier paint: redraw it in blue
	    cl = gfx.getColor();
	    gfx.setColor(Color.blue);
	    gfx.drawLine(0, fm.getHeight() * 3/2, maxLineWidth, fm.getHeight() * 3/2);
	    gfx.setColor(cl);
	    needToClearRect = false;
	}

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            gfx.drawString((String) e.nextElement(), 0, printPosition);
            printPosition += lineHeight;
	    // The title underline is drawn once per paint, just after the first line, at 1.5 font
	    // heights (height 16 puts it at y = 24).
	    if (titleLinePending && hasTitle) { // if there's a panel title...
		gfx.drawLine(0, fm.getHeight() * 3/2, maxLineWidth, fm.getHeight() * 3/2);

		needToClearRect = true;
		titleLinePending = false;
	    }
        }
    }
}
