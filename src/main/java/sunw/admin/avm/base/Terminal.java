package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.io.EOFException;

/**
 * Create and manipulate a Terminal display Component.
 * <P>
 * This Component can be thought of as a "dumb tty".
 * It has a read/write text only interface.
 * <P>
 */
public
class Terminal extends Panel implements TerminalIO
{
    private static final String sccs_id = "@(#)Terminal.java 1.6 96/10/25 SMI";

    private Object	   logicalParent;
    private String	   name;
    private Scrollbar	   vsb; 
    private Scrollbar	   hsb; 
    /**
     * The scroll bars are created here but added to the panel by TermCanvas only when content
     * overflows.
     */
    private TermCanvas	   termCanvas;

    /**
     * Create a Terminal with the specified name.  If a terminal
     * is created using this constructor, the font, colors, and rows and
     * columns of the TW are defined by the system defaults.
     * <P>
     * @param name The name of the Terminal Component
     */
    public 
    Terminal(String name) {
	// Null and zero values pass through to the TermCanvas defaults.
	this((Object) null, name, (Font) null, 
	     (Color) null, (Color) null, 
	     (Color) null, (Color) null, 
	     0, 0);
    }

    /**
     * Create a Terminal with the specified parent and name.  If a terminal
     * is created using this constructor, the font, colors, and rows and
     * columns of the TW are defined by the system defaults.
     * <P>
     * @param logicalParent The parent object of the component
     * @param name The name of the Terminal Component
     */
    public 
    Terminal(Object logicalParent, String name) {
	this(logicalParent, name, (Font) null, 
	     (Color) null, (Color) null, 
	     (Color) null, (Color) null, 
	     0, 0);
    }

    /**
     * Create a Terminal with the specified name, number
     * of rows, and number of columns.  If a terminal is 
     * created using this constructor, the font and colors of
     * the TW are defined by the system defaults.
     * <P>
     * @param nom The name of the Terminal Component
     * @param nRows The number of rows in the Terminal tw
     * @param nCols The number of columns in the Terminal tw
     */
    public 
    Terminal(String nom, int nRows, int nCols) {
	this((Object) null, nom, (Font) null, 
	     (Color) null, (Color) null, 
	     (Color) null, (Color) null, 
	     nRows, nCols);
    }

    /**
     * Create a Terminal with the specified parent, name, number
     * of rows, and number of columns.  If a terminal is 
     * created using this constructor, the font and colors of
     * the TW are defined by the system defaults.
     * <P>
     * @param logicalParent The parent object of the component
     * @param nom The name of the Terminal Component
     * @param nRows The number of rows in the Terminal tw
     * @param nCols The number of columns in the Terminal tw
     */
    public 
    Terminal(Object logicalParent, String nom, int nRows, int nCols) {
	this(logicalParent, nom, (Font) null, 
	     (Color) null, (Color) null, 
	     (Color) null, (Color) null, 
	     nRows, nCols);
    }

    /**
     * Create a Terminal with the specified font, colors, number
     * of rows, and number of columns.
     * <P>
     * @param logicalParent The object that created the Terminal or null
     * @param nom The name of the Terminal Component
     * @param f The font of the Terminal tw.
     * @param in The color of the INPUT text.
     * @param out The color of the OUTPUT text.
     * @param err The color of the ERROR text.
     * @param bg The background color of the tw.
     * @param nRows The number of Rows in the tw.
     * @param nCols The number of Columns in the tw.
     */
    public 
    Terminal(Object logicalParent, String nom, Font f, 
	     Color in, Color out, Color err, Color bg, 
	     int nRows, int nCols) {
	this.logicalParent = logicalParent;
	// A null name throws NullPointerException here.
	name = new String(nom);

	//  Create and set the layout manager.
	//
	GridBagLayout gridBag = new GridBagLayout();
	GridBagConstraints c  = new GridBagConstraints();
	setLayout(gridBag);

	//  Terminal TextPort
	//
	c.fill        = GridBagConstraints.BOTH;
	c.gridx       = 0;
	c.gridy       = 0;
	c.weightx     = 1.0;
	c.weighty     = 1.0;
	c.gridwidth   = GridBagConstraints.RELATIVE;
	c.gridheight  = GridBagConstraints.RELATIVE;
	c.insets      = new Insets(5, 5, 4, 4);
	termCanvas = new TermCanvas(f, in, out, err, bg, nRows, nCols);
	gridBag.setConstraints(termCanvas, c);
	add(termCanvas);

	//  Vertical scroll bar.
	//
	c.gridx       = 1;
	c.gridy       = 0;
	c.weightx     = 0.0;
	c.weighty     = 0.0;
	c.gridwidth   = GridBagConstraints.REMAINDER;
	c.gridheight  = GridBagConstraints.RELATIVE;
	c.insets      = new Insets(4, 0, 3, 3);
	// Constraints are registered now so the bar lands in its cell when TermCanvas later adds it to
	// this panel.
	vsb = new Scrollbar(Scrollbar.VERTICAL);
	gridBag.setConstraints(vsb, c);

	//  A Horizontal scroll bar.
	//
	c.gridx       = 0;
	c.gridy       = 1;
	c.weightx     = 0.0;
	c.weighty     = 0.0;
	c.gridwidth   = GridBagConstraints.RELATIVE;
	c.gridheight  = GridBagConstraints.REMAINDER;
	c.insets      = new Insets(0, 4, 3, 3);
	hsb = new Scrollbar(Scrollbar.HORIZONTAL);
	gridBag.setConstraints(hsb, c);

	//  Create a valid set of values in case we lay
	//  out before we actually initialize.
	//
	vsb.setValues(0, 1, 0, 0);
	hsb.setValues(0, 1, 0, 0);

	//  Hand the scroll bars to the TermCanvas.
	//
	termCanvas.setScrollBars(hsb,vsb);

	//  Give this thing an initial nominal size.
	//
	resize(preferredSize());
    }

    /**
     * Write a string to the Terminal, followed by an end-of-line.
     */
    public void 
    writeln(String s) {
	TerminalLine line[] = new TerminalLine[1];
	// A null string becomes an empty line, so the line count still matches the input.
	if (s != null) {
	    line[0] = new TerminalLine(TerminalLine.OUT, s);
	} else {
	    line[0] = new TerminalLine(TerminalLine.OUT, "");
	}
	termCanvas.writeln(line);
    }

    /**
     * Write an array of strings to the Terminal, followed by an
     * end-of-line.
     */
    public void 
    writeln(String s[]) {
	// A null array throws NullPointerException at s.length.
	TerminalLine line[] = new TerminalLine[s.length];
	for (int i = 0; i < s.length; i++) {
	    if (s[i] != null) {
		line[i] = new TerminalLine(TerminalLine.OUT, s[i]);
	    } else {
		line[i] = new TerminalLine(TerminalLine.OUT, "");
	    }
	}
	termCanvas.writeln(line);
    }

    /**
     * Write a subset of an array of strings to the Terminal, followed by an
     * end-of-line.
     */
    public void 
    writeln(String s[], int base, int number) {
	// Unlike TermCanvas, a bad range prints a message and writes nothing. base >= s.length rejects
	// an empty array even for zero count; the negative sum catches overflow.
	if ((base < 0 || base >= s.length || number < 0 || 
	     base + number < 0 || base + number > s.length)) {
	    System.out.println("Terminal: writeln(s[],b,n): illegal array subset specified");
	} else {
	    TerminalLine line[] = new TerminalLine[number];
	    for (int i = 0; i < number; i++) {
		if (s[base + i] != null) {
		    line[i] = new TerminalLine(TerminalLine.OUT, s[base + i]);
		} else {
		    line[i] = new TerminalLine(TerminalLine.OUT, "");
		}
	    }
	    termCanvas.writeln(line);
	}
    }

    /**
     * Write an error string to the Terminal, followed by an end-of-line.
     */
    public void 
    writelnErr(String s) {
	TerminalLine line[] = new TerminalLine[1];
	if (s != null) {
	    line[0] = new TerminalLine(TerminalLine.ERR, s);
	} else {
	    line[0] = new TerminalLine(TerminalLine.ERR, "");
	}
	termCanvas.writeln(line);
    }

    /**
     * Write an array of error strings to the Terminal, followed by an
     * end-of-line.
     */
    public void 
    writelnErr(String s[]) {
	TerminalLine line[] = new TerminalLine[s.length];
	for (int i = 0; i < s.length; i++) {
	    if (s[i] != null) {
		line[i] = new TerminalLine(TerminalLine.ERR, s[i]);
	    } else {
		line[i] = new TerminalLine(TerminalLine.ERR, "");
	    }
	}
	termCanvas.writeln(line);
    }

    /**
     * Write a subset of an array of error strings to the Terminal,
     * followed by an end-of-line.
     */
    public void 
    writelnErr(String s[], int base, int number) {
	if ((base < 0 || base >= s.length || number < 0 || 
	     base + number < 0 || base + number > s.length)) {
	    System.out.println("Terminal: writeln(s[],b,n): illegal array subset specified");
	} else {
	    TerminalLine line[] = new TerminalLine[number];
	    for (int i = 0; i < number; i++) {
		if (s[base + i] != null) {
		    line[i] = new TerminalLine(TerminalLine.ERR, s[base + i]);
		} else {
		    line[i] = new TerminalLine(TerminalLine.ERR, "");
		}
	    }
	    termCanvas.writeln(line);
	}
    }

    /**
     * Read a line from the Terminal.
     */
    public String
    readln() throws EOFException {
	return readln("> ");
    }

    /**
     * Read a line from the Terminal with the specified prefix.
     */
    public String
    readln(String prefix) throws EOFException {
        // The parent is told about the pending read; setNopState is reached however the read
        // ends.
        if (logicalParent != null &&
            logicalParent instanceof ListVirtualTerminal) {
            ((ListVirtualTerminal) logicalParent).setWaitingInputState(name);
        }
	try {
	return termCanvas.readln(prefix);
	} finally {
        if (logicalParent != null &&
            logicalParent instanceof ListVirtualTerminal) {
            ((ListVirtualTerminal) logicalParent).setNopState(name);
        }
	}
    }

    /**
     * Close this terminal.
     */
    public void
    close() {
	// Removes the canvas and scroll bars from this panel.
	removeAll();
    }

    /*
     * Refresh the text when a scroll bar is moved.
     */
    public boolean 
    handleEvent(Event e) {
	// An event from either scroll bar redraws at both bars' current values.
	if (e.target instanceof Scrollbar) {
	    termCanvas.refresh();
	    return true;
	}
	return false;
    }

    /*
     * Return the name for the Terminal.
     */
    public String
    getName() {
	return name;
    }

    /*
     * Set the logical parent of this Terminal.
     */
    void
    setLogicalParent(Object logicalParent) {
	this.logicalParent = logicalParent;
    }

    /**
     * Paint the 3D Border.
     */
    public void
    paint(Graphics g) {
        // The frame sits one pixel outside the canvas, inside the insets: darker top and left,
        // brighter bottom and right, so the canvas looks sunk.
        Color bg = getBackground();
        Color topShadow = bg.darker();
        Color bottomShadow = bg.brighter();
        Rectangle bounds = termCanvas.bounds();

        bounds.grow(1, 1);
        g.setColor(topShadow);
        g.drawLine(bounds.x, bounds.y, bounds.x, bounds.y + bounds.height - 1);
        g.drawLine(bounds.x, bounds.y, bounds.x + bounds.width - 1, bounds.y);

        g.setColor(bottomShadow);
        g.drawLine(bounds.x + bounds.width - 1, bounds.y + 1, bounds.x + bounds.width - 1, bounds.y + bounds.height - 1);
        g.drawLine(bounds.x + 1, bounds.y + bounds.height - 1, bounds.x + bounds.width - 1, bounds.y + bounds.height - 1);
    }

    public String
    getClassVersion()
    {
	return sccs_id;
    }
}
