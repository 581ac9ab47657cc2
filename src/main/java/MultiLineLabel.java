import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

public class MultiLineLabel extends Canvas
{
	/* Alignment constants, same values as in the Label class */
	public final static int LEFT = 0;
	public final static int CENTER = 1;
	public final static int RIGHT = 2;
	/** A list of the individual lines of text in the label */
	protected String Lines[];
	/** The number of lines of text in the label */
	protected int NumLines;
	/** left and right margins around the text */
	protected int MarginWidth;
	/** top and bottom margins around the text */
	protected int MarginHeight;
	/** The total height of a line of text, including ascent and descent */
	protected int LineHeight;
	/** The portion of a line of text above the baseline */
	protected int LineAscent;
	/** The width, in pixels, of each line of text */
	protected int LineWidth[];
	/** The width, in pixels, of the widest line of text */
	protected int MaxWidth;
	/** The alignment of this label: left (0), centered (1), or right (2) */
	protected int Alignment = 0;

	/** A method to separate a string into lines at newline characters */
	protected void newLabel(String s) {
		// StringTokenizer skips empty tokens, so "a\n\nb" gives 2 lines, not 3. Leading and
		// trailing newlines are dropped, and an empty string gives zero lines and a zero size.
		StringTokenizer t = new StringTokenizer(s, "\n");	
		NumLines = t.countTokens();
		Lines = new String[NumLines];
		// The widths stay zero until measure runs. Lines and LineWidth must keep the same length,
		// because paint and measure index both by NumLines.
		LineWidth = new int[NumLines];
		for(int i = 0; i < NumLines; i++) Lines[i] = t.nextToken();
	}

	/**
	 * This internal function computes line and label widths.
	 * 
	 * It is called from addNotify(), setLabel(), and setFont().
	 * These are all methods that might change the width or height of
	 * the label.
	 * 
	 * It does not call repaint(); that needs to be done by the calling
	 * method.
	 */
	protected void measure() {
		FontMetrics fm = getFontMetrics(getFont());
		// On bail-out, the heights and widths from the last successful measure stay in use.
		if (fm == null) return; // If no font metrics, then just bail out
		LineHeight = fm.getHeight();
		LineAscent = fm.getAscent();
		MaxWidth = 0;
		for (int i = 0; i < NumLines; i++) {
			LineWidth[i] = fm.stringWidth(Lines[i]);
			if (LineWidth[i] > MaxWidth) MaxWidth = LineWidth[i];
		}
	}


	/** Here is the constructor to create a multiline label with given margins
	 * and alignment */
	public MultiLineLabel(String label, int leftmargin, int topmargin,
		int alignment)
	{
		// The constructor does not measure. Sizes are zero until addNotify, setLabel or setFont
		// runs.
		newLabel(label);
		MarginWidth = leftmargin; MarginHeight = topmargin;
		Alignment = alignment;
	}

	/**
	 * Here is a constructor to create a multiline label with given margins
	 * and left aligned
	 */
	public MultiLineLabel(String label, int leftmargin, int topmargin)
	{ this(label, leftmargin, topmargin, LEFT); }

	/**
	 * This constructor creates a multiline label with the given alignment and
	 * default margins of 10
	 */
	public MultiLineLabel(String label, int alignment)
	{ this(label, 10, 10, alignment); }

	/**
	 * Here's a simple constructor that creates a left-justified multi-line
	 * label with horizontal and vertical margins of 10 pixels
	 */
	public MultiLineLabel(String label)
	{ this(label, 10, 10, LEFT); }

	/**
	 * This method may be used to change the text displayed by the label
	 */
	public void setLabel(String label) {
		newLabel(label);
		measure();
		repaint();
	}

	/**
	 * This method changes the font used by the label, and also recomputes the
	 * line height and maximum line width.
	 */
	public void setFont(Font f) {
		super.setFont(f);
		measure();
		repaint();
	}

	/**
	 * Call this method to change the label's alignment.
	 */
	public void setAlignment(int alignment) { Alignment = alignment; }

	/** Call this method to change the label's margins */
	public void setMarginWidth(int w) { MarginWidth = w; }

	/**
	 * Call this method to change the label's margins
	 */
	public void setMarginHeight(int h) { MarginHeight = h; }

	/** Query the label alignment */
	public int getAlignment() { return Alignment; }

	/** Query the label margins */
	public int getMarginWidth() { return MarginWidth; }

	/** Query the label margins */
	public int getMarginHeight() { return MarginHeight; }

	/** 
	 * We override this method, which is called when this canvas gets
	 * its peer. Measure the lines of the label, since font metrics
	 * are now available.
	 */
	public void addNotify() { super.addNotify(); measure(); }

	/**
	 * This method suggests an ideal size for this canvas.
	 */
	public Dimension preferredSize()
	{ /* this is a size that will always fit our label */
		// Margins are added on both sides. With a widest line of 120, margins of 10 and three
		// lines of height 15, this gives 140x65.
		return new Dimension(MaxWidth + 2*MarginWidth,
			NumLines*LineHeight + 2*MarginHeight);
	}

	/**
	 * This method suggests a minimum size for display of the canvas
	 */
	public Dimension minimumSize()
	{ return new Dimension(MaxWidth, NumLines*LineHeight); }

	/**
	 * This is the method that actually draws this component.
	 * It draws each line of the label individually.
	 */
	public void paint(Graphics g)
	{
		// Lines are centred vertically in the actual size, and MarginHeight is ignored here. With
		// a height of 65, three lines of 15 and an ascent of 12, the first baseline is 12 + (65 -
		// 45) / 2 = 22.
		Dimension d = size();
		int x,y;

		// Center the label vertically in the canvas
		y = LineAscent + (d.height - NumLines*LineHeight)/2;

		// Loop through the lines of label text and draw each one
		for(int i = 0; i < NumLines; i++, y += LineHeight) {
			// Based on the alignment and margins, find the X pos of this line 
			switch(Alignment) {
				case LEFT: x = MarginWidth; break;
				// Only LEFT and RIGHT use MarginWidth. CENTER ignores it, and any unknown
				// alignment value is drawn centred.
				case RIGHT: x = d.width - MarginWidth - LineWidth[i]; break;
				case CENTER: default: x = (d.width - LineWidth[i])/2; break;
			}
			// Draw this line of text
			g.drawString(Lines[i], x, y );
		}
	}
}
