package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.io.EOFException;

/**
 * Keeps every line written so far and draws only the last numRows of them through an off-screen
 * image, with a block cursor while a read is pending.
 */
class TermCanvas extends Canvas {
    final static int KEY_BS  =  8;
    final static int KEY_DEL = 127;
    final static int KEY_CR  =  10;

    private Scrollbar  vsb;
    private Scrollbar  hsb;
    private Graphics   g;
    private Image      backBuffer;
    private Graphics   backG;

    private TerminalLine line[];

    private Monitor    input;
    private boolean    reading;

    private Color      INColor;
    private Color      OUTColor;
    private Color      ERRColor;
    private Color      bgColor;
    private Font       font;
    private FontMetrics fontMetrics;
    private int        fontLeading;
    private int        fontAscent;

    private int        numRows;
    private int        numCols;
    private int        twWidth;
    private int	       twHeight;
    private int	       maxCharWidth;
    private int	       maxCharHeight;
    private int	       maxRenderedLength;

    int cursorX;
    int cursorY;
    int cursorW;
    int cursorH;

    //  Create a TerminalCanvas with system defaults.
    //
    TermCanvas() {
	// Nulls and zeros here fall through to the defaults chosen in the main constructor.
	this(null, null, null, null, null, 0, 0);
    }

    //  Display the tw, with fonts, colors and size defined.
    //
    TermCanvas(Font f, Color in, Color out, Color err, Color bg,
	       int nRows, int nCols) {

	//  Initial property management....
	//
	font    = f;
	INColor = in;
	OUTColor= out;
	ERRColor= err;
	bgColor = bg;
	numRows = nRows;
	numCols = nCols;

	// A font from Context wins; Courier 12 is used only when both the argument and the property
	// are null.
	if (font == null)
	    font = Context.getFontProperty("terminalFont");
	if (font == null)
	    font = new Font("Courier", Font.PLAIN, 12);

	if (INColor == null)
	    INColor = new Color(0x00, 0x00, 0xdc);
	if (OUTColor == null)
	    OUTColor = Color.black;
	if (ERRColor == null)
	    ERRColor = new Color(0xdc, 0x00, 0x00);
	if (bgColor == null)
	    bgColor = new Color(0xfa, 0xfa, 0xfa);
	// A row or column count below one means the default 24 by 80.
	if (numRows < 1)
	    numRows = 24;
	if (numCols < 1)
	    numCols = 80;

	//  Initial instance variable definition....
	//
	g           = null;
	backBuffer  = null;
	backG       = null;
	line        = new TerminalLine[0];
	input       = new Monitor();

	setBackground(bgColor);

	//  Calculate screen size.
	//  
	fontMetrics = getFontMetrics(font);
	fontLeading = fontMetrics.getLeading();
	fontAscent  = fontMetrics.getAscent();
	maxRenderedLength = 0;
	maxCharWidth = 0;
	maxCharHeight = fontMetrics.getHeight();
	// A cell is as wide as the widest glyph, so a row of numCols characters fits even in a
	// proportional font; e.g. widest 9 px and 80 columns give a 720 px nominal width.
	int[] widths = fontMetrics.getWidths();
	for (int i = 0; i < widths.length; i++) {
	    maxCharWidth =
		widths[i] > maxCharWidth ? widths[i] : maxCharWidth;
	}
	widths = null;		// We've done with this now.
	twWidth  = maxCharWidth*numCols;
	twHeight = maxCharHeight*numRows;

	//  Build the cursor.
	//
	cursorW = maxCharWidth;
	cursorH = maxCharHeight;

	//  Set nominal size.
	//
	resize(twWidth, twHeight);
    }

    //  Append lines of output.
    //
    synchronized void writeln(TerminalLine[] l) {
	unsynchedWriteln(l);
    }

    /**
     * Synchronized because each append replaces the whole line array; two unlocked appends could
     * drop one another's lines.
     */
    synchronized void writeln(TerminalLine[] l, int base, int number) {
	if (l == null) {
	    throw new NullPointerException("TerminalLine array l = null");
	}
	// base must index an element, so an empty array is rejected even when number is zero.
	if (base < 0 || base > l.length-1) {
	    throw new ArrayIndexOutOfBoundsException("base = " + base);
	}
	if (number < 0) {
	    throw new IllegalArgumentException("number = " + number +
					       ", must be positive");
	}
	// The negative check catches int overflow of base + number.
	if (base + number < 0 || base + number > l.length) {
	    throw new ArrayIndexOutOfBoundsException("base = " + base +
					             ", number = " + number);
	}
	TerminalLine[] newLine = new TerminalLine[number];
	for (int i = 0; i < number; i++) {
	    newLine[i] = l[base + i];
	}
	unsynchedWriteln(newLine);
    }

    /**
     * Not synchronized, so the lock is not held while blocked and other threads can still write.
     * The prompt line is appended, the call waits for a carriage return in handleEvent, and the
     * text after the prompt is returned. An interrupt ends the read as EOFException.
     */
    String readln() throws EOFException {
	return readln("> ");
    }

    String readln(String prefix) throws EOFException {
	TerminalLine inputLine[] = new TerminalLine[1];
	inputLine[0] = new TerminalLine(TerminalLine.IN, prefix, "");
	synchronized (this) {
	    writeln(inputLine);
	    reading = true;
	}
	try {
	    input.monitorWait();
	} catch (InterruptedException e) {
	    synchronized (this) {
		reading = false;
	    }
	    throw new EOFException();
	}
	return lastString();
    }

    /**
     * Must be called before any writeln, paint or refresh, since those all use both bars.
     */
    void setScrollBars(Scrollbar horiz, Scrollbar vert) {
	hsb = horiz;
	vsb = vert;
    }

    //
    //  paint() draws this entire Canvas.  On the first call it
    //  sets up the front and back buffers and the scroll bars.
    //
    // Note that the actual text rendering is done by renderText().
    // 
    public void paint(Graphics passedG) {
	// The constructor's sizes are nominal; the real canvas size replaces them here. Integer
	// division drops partial cells: 730 px / 9 px = 81 columns.
	if (g == null) {			// First time painting
	    // Set the values to those when the Canvas becomes visible
	    Dimension d;
	    d = size();				// d = size of the Canvas
	    numCols = d.width / maxCharWidth;	// reset numCols
	    numRows = d.height / maxCharHeight;	// reset numRows
	    twWidth = d.width;			// reset twWidth
	    twHeight = d.height;		// reset twHeight
	    //
	    // Setup the front buffer 'g'
	    //
	    g = getGraphics();			// 'g' is the front buffer
	    if (g != null)
		g.setFont(font);		// setup 'g' for font
	    //
	    // Setup the back buffer 'backG'
	    //
	    backBuffer = createImage(twWidth, twHeight); // back of TextPort
	    // Until createImage yields an image, backG stays null and renderText draws nothing.
	    if (backBuffer != null) {
		backG = backBuffer.getGraphics(); // 'backG' holds entire text
		backG.setFont(font);	// setup 'backG' for font
	    }
	    //
	    // Now that the sizes are setup for the first time,
	    // set the values of the scroll bars
	    //
	    updateVerticalScrollBar();		// updates vsb
	    updateHorizScrollBar(line);		// updates hsb,
	    // The bar's maximum is how far the widest line plus the cursor overflows the width.
	    int offset = maxRenderedLength + cursorW - twWidth; // updates hsb
	    hsb.setValues(0, twWidth, 0, offset); // updates hsb
	}

	//  Okay, repaint the canvas.
	//
	renderText(hsb.getValue(), vsb.getValue() + numRows - 1);

	//  Deal with the cursor.
	//
	requestFocus();
    }

    //  Redraws the text at the current scroll bar positions.
    //  Called whenever the scroll bars are moved.
    //
    //  Note that the actual text rendering is done by renderText().
    //
    synchronized void refresh() {
	renderText(hsb.getValue(), vsb.getValue() + numRows - 1);
    }

    //  Once we see that we are waiting for input, handle
    //  all of the keyboard events ourselves.
    //
    public synchronized boolean handleEvent(Event e) {			// Gets key down events
	// Keys are taken over only while a read is waiting; otherwise the event is left to default
	// handling.
	boolean result = false;

	if ((e.id == Event.KEY_PRESS) &&
	    input.isWaiting()) {
	    switch (e.key) {
		case KEY_CR:
		    // provide "Carriage Return" logic and behavior
		    input.monitorSignal(); // notify monitor that a CR was pressed
		    // The cursor is erased straight on the front buffer because nothing is re-rendered
		    // here.
		    g.setColor(bgColor); // draw in the background color
		    g.fillRect(cursorX, cursorY, cursorW, cursorH); // erase cursor
		    break;

		case KEY_BS:		// provide Backspace and Delete logic
		case KEY_DEL:
		    // erase the last character of the last line
		    line[line.length-1].deleteLastChar();
		    //
		    // if the end of the text is now at or left of the
		    // visible area, scroll back to it.
		    int newWidth = fontMetrics.stringWidth(line[line.length-1].string);
		    int prefixLength = line[line.length-1].prefixLength;
		    // The prompt is counted as prefixLength cells of maxCharWidth. If the text past it now
		    // ends at or left of the scroll position, scroll back to it, never below 0: width 120,
		    // prefix 2 x 9, value 110 gives 102.
		    if (newWidth - prefixLength * maxCharWidth <= hsb.getValue()) {
			newWidth -= prefixLength * maxCharWidth;
			if (newWidth < 0)
			    newWidth = 0;
			hsb.setValue(newWidth);
		    }
		    renderText(hsb.getValue(), vsb.getValue() + numRows - 1);
		    break;

		default:		// All other keypresses - update
		    char ch[] = new char[1];
		    TerminalLine newLine[] = new TerminalLine[1];
		    ch[0] = (char) e.key;
		    line[line.length-1].appendChars(ch);
		    newLine[0] = line[line.length-1];
		    updateHorizScrollBar(newLine);
		    newWidth = fontMetrics.stringWidth(line[line.length-1].string)
			+ cursorW;

		    //
		    // if we go over the right edge then scroll right so
		    // that the cursor stays visible
		    if (newWidth > twWidth) {
			if (newWidth - twWidth > hsb.getValue()) {
			    hsb.setValue(newWidth - twWidth);
			}
		    }
		    renderText(hsb.getValue(), vsb.getValue() + numRows - 1);
		    break;

	    }
	    // Every key is consumed while waiting, so none reach the default handler.
	    result = true;
	}
	return result;
    }

    //  If the bounds of the Canvas change, rebuild the buffers
    //  and update the scroll bars.
    //
    public synchronized void reshape(int x, int y, int width, int height) {
	Rectangle r = bounds();
	// Before the first paint g is null and nothing is rebuilt here; paint sets up the buffers at
	// the real size instead.
	if (g != null && (r.x != x || r.y != y || r.width != width || r.height != height)) {
	    numCols = width / maxCharWidth;	 // reset numCols
	    numRows = height / maxCharHeight;	 // reset numRows
	    twWidth = width;			 // reset twWidth
	    twHeight = height;			 // reset twHeight
	    g = getGraphics();			 // reset front buffer
	    backBuffer = createImage(twWidth, twHeight); // reset back of TextPort
	    backG = null;
	    if (backBuffer != null) {
		backG = backBuffer.getGraphics();	 // reset back 'backG' buffer
		backG.setFont(font);		 // setup 'backG' for font
	    }
	    g.setFont(font);			 // setup 'g' for font
	    //
	    // Now update the scroll bar values
	    //
	    updateHorizScrollBar(line);		// updates hsb,
	    updateVerticalScrollBar();		// updates vsb
	    int offset = maxRenderedLength + cursorW - twWidth; // updates hsb
	    hsb.setValues(0, twWidth, 0, offset); // updates hsb
	}
	super.reshape(x, y, width, height);
    }

    private synchronized String lastString() {
	// The last line is the input line; getString strips its prompt.
	reading = false;
	return line[line.length-1].getString();
    }

    private void unsynchedWriteln(TerminalLine[] l) {
	// Existing lines and new ones are all copied, so each append costs time in proportion to the
	// whole history, and callers' arrays are never kept.
	int oldLen = line.length;
	// A pending input line stays last, below lines written during the read.
	int keep = reading ? oldLen - 1 : oldLen;
	TerminalLine[] newLine = new TerminalLine[oldLen + l.length];
	int index = 0;
	for (int i = 0; i < keep; i++) {
	    newLine[index++] = new TerminalLine(line[i]);
	}
	for (int i = 0; i < l.length; i++) {
	    newLine[index++] = new TerminalLine(l[i]);
	}
	if (keep < oldLen) {
	    newLine[index++] = new TerminalLine(line[oldLen - 1]);
	}
	line = newLine;
	// Output always shows the tail and resets horizontal scrolling to the left.
	renderText(0, line.length-1);
	updateVerticalScrollBar();
	updateHorizScrollBar(l);
	hsb.setValue(0);
    }

    //  renderText() does the actual updating of the back "g"
    //  holding the Canvas, and then draws a new "front"
    //  version of the Canvas.
    //
    //  renderText() is called when any of the following happen:
    //
    //            when paint() is called
    //		  when refresh() is called
    //		  when a char is typed
    //		  when a writeln() occurs
    //
    private void renderText(int xOffset, int bottomLineIndex) {
	if (line != null && backG != null) {
	    int lastLine = bottomLineIndex;
	    // Callers may pass an index past the end; it is clamped, and at most numRows lines above
	    // it are drawn.
	    if (lastLine > line.length-1) {
		lastLine = line.length-1;
	    }
	    int firstLine = lastLine - numRows + 1;
	    if (firstLine < 0) {
		firstLine = 0;
	    }
	    backG.setColor(bgColor);
	    backG.fillRect(0, 0, twWidth, twHeight);
	    int row = 0;
	    int i;
	    for (i = firstLine; i <= lastLine; i++) {
		if (line[i].type == TerminalLine.IN) {
		    backG.setColor(INColor);
		} else if (line[i].type == TerminalLine.OUT) {
		    backG.setColor(OUTColor);
		} else if (line[i].type == TerminalLine.ERR) {
		    backG.setColor(ERRColor);
		}
		// Each row's baseline is row*maxCharHeight + leading + ascent; text is shifted left by the
		// scroll offset.
		backG.drawString(line[i].string, fontLeading - xOffset,
			    row*maxCharHeight + fontLeading + fontAscent);
		row++;
	    }
	    //
	    // Now update the front "g" buffer with the backimage
	    //
	    g.drawImage(backBuffer, 0, 0, this);
	    //
	    // if state is input, display the cursor after the last char.
	    //
	    if (input.isWaiting()) {
		// After the loop i-1 is lastLine, so the cursor follows the bottom drawn line.
		cursorX = fontLeading + fontMetrics.stringWidth(line[i-1].string) - xOffset;
		cursorY = fontLeading + (row-1)*maxCharHeight;
		g.setColor(INColor);
		g.fillRect(cursorX, cursorY, cursorW, cursorH);
	    }
	}
    }

    //
    //  updateVerticalScrollBar()
    //
    private void updateVerticalScrollBar() {
	// Value and maximum are both line.length - numRows, not below 0, so the view starts at the
	// bottom. The bar is added to the parent the first time lines outnumber rows and is never
	// removed.
	int offset = line.length - numRows;
	if (offset < 0) {
	    offset = 0;
	}
	if (vsb.getParent() == null && offset > 0) {
	    Container parent = getParent();
	    parent.add(vsb);
	    parent.layout();
	}
	vsb.setValues(offset, numRows, 0, offset);
    }

    //
    //  updateHorizScrollBar(TerminalLine[] l) given more lines
    //
    private void updateHorizScrollBar(TerminalLine[] l) {
	// maxRenderedLength only grows. The bar is added once the widest line plus cursor reaches the
	// width, and jumps right only when this call widened it.
	int offset = 0;
	boolean extend = false;
	for (int i = 0; i < l.length; i++) {
	    int len = fontMetrics.stringWidth(l[i].string);
	    if (len > maxRenderedLength) {
		maxRenderedLength = len;
		extend = true;
	    }
	}
	if (hsb.getParent() == null &&
	    maxRenderedLength >= (twWidth - cursorW)) {
	    Container parent = getParent();
	    parent.add(hsb);
	    parent.layout();
	}
        offset = maxRenderedLength + cursorW - twWidth;
	if (extend && offset > 0) {
	    hsb.setValues(offset, twWidth, 0, offset);
	}
    }

}
