package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A scrolling plot utility component.  Plots samples with optional label.
 */

public class StripChart extends Canvas {
    static private final String sccs_id = "@(#)StripChart.java 1.8 96/10/02 SMI";

    private int min;
    private int max;
    private int numvalues;
    private int chartx;
    private int charty;
    private int ascent;
    private ORIENTATION orientation;
    private DIRECTION direction;
    private PROGRESSION progression;
    private int labelw;
    private String label;
    private Color lineColor = Color.black;
    private Color chartColor = Color.white;
    private Font font = Context.getFontProperty("labelFont");
    private int[] samples;
    private Image ibuf;

    /**
     * Creates a new <code>StripChart</code> object with a vertical
     * orientation, no label, 50 values, and a scale from 0 to 100.
     */

    public StripChart() {
	this(ORIENTATION.VERTICAL, 0, 100, 50, null);
    }

    /**
     * Creates a new <code>StripChart</code> object with the orientation
     * passed in, 50 values, no label, and a scale from 0 to 100.
     *
     * @param orientation ORIENTATION.VERTICAL or ORIENTATION.HORIZONTAL
     */

    public StripChart(ORIENTATION orientation) {
	this(orientation, 0, 100, 50, null);
    }

    /**
     * Creates a new <code>StripChart</code> with the specified parameters.
     *
     * @param orientation ORIENTATION.VERTICAL or ORIENTATION.HORIZONTAL
     */

    public StripChart(ORIENTATION orientation, int min, int max,
	int numvalues, String label) {
	this.min = min;
	this.max = max;
	this.numvalues = numvalues;
	this.label = label;
	// numvalues must not be negative, or the array allocation throws. addValue also needs at least
	// 1.
	samples = new int[numvalues];
	FontMetrics fm = getToolkit().getFontMetrics(font);
	ascent = fm.getAscent();
	// The label width includes 5 pixels of padding.
	labelw = label != null ? fm.stringWidth(label) + 5 : 0;
	chartx = 0;
	// With a label, the chart starts below a text row of ascent + 2 pixels.
	charty = label != null ? ascent + 2 : 0;
	int width = 0;
	int height = 0;
	// An orientation other than these two leaves orientation, direction and progression null and
	// sizes the chart 0 by 0.
	if (orientation == ORIENTATION.HORIZONTAL) {
	    this.orientation = orientation;
	    direction = DIRECTION.MAX_ON_LEFT;
	    progression = PROGRESSION.TOP_TO_BOTTOM;
	    // max is used directly as a pixel length. Each sample takes a 2-pixel row, so 50 values
	    // with a 15-pixel font height give a height of 15 + 100 + 4 = 119.
	    width = chartx + max;
	    height = fm.getHeight() + numvalues * 2 + 4;
	} else if (orientation == ORIENTATION.VERTICAL) {
	    this.orientation = orientation;
	    direction = DIRECTION.MAX_ON_TOP;
	    progression = PROGRESSION.RIGHT_TO_LEFT;
	    // Each sample takes 2 pixels plus 3 for the border, so 50 values need 103 pixels, or the
	    // label width if that is wider.
	    width = Math.max(labelw, numvalues * 2 + 3);
	    height = charty + max;
	}
	// This resize goes through the overridden reshape, which reads orientation and recomputes
	// numvalues from the new size. The orientation must therefore be set before this call.
	resize(width, height);
    }

    /**
     * Add a value to the sample set.  The new value will push all
     * other values down by one.
     *
     * @param val a value to be added to the sample set.
     */

    public void addValue(int val) {
	// The oldest sample at index 0 is dropped and the newest goes in the last slot. This needs
	// numvalues of at least 1.
	for (int i = 0; i < numvalues-1; i++)
	    samples[i] = samples[i+1];
	samples[numvalues-1] = val;
	repaint();
    }

    /**
     * Return the color of the plot.
     *
     * @see Color
     */

    public Color getChartForeground() {
	return lineColor;
    }

    /**
     * Return the color of the chart background.
     *
     * @see Color
     */

    public Color getChartBackground() {
	return chartColor;
    }

    /**
     * Get the stripchart direction.
     *
     * @see sunw.admin.avm.base.DIRECTION
     */

    public DIRECTION getDirection() {
	return direction;
    }

    /**
     * Get the stripchart progression.
     *
     * @see sunw.admin.avm.base.PROGRESSION
     */

    public PROGRESSION getProgression() {
	return progression;
    }

    /**
     * Get the stripchart orientation.
     *
     * @see sunw.admin.avm.base.ORIENTATION
     */

    public ORIENTATION getOrientation() {
	return orientation;
    }

    /**
     * Set the color of the plot.
     *
     * @param c the new color of the plot
     * @see Color
     */

    public synchronized void setChartForeground(Color c) {
	lineColor = c;
    }

    /**
     * Set the color of the chart background.
     *
     * @param c the new color the the chart background
     * @see Color
     */

    public synchronized void setChartBackground(Color c) {
	chartColor = c;
    }

    /**
     * Set the stripchart direction.
     *
     * @param dir a DIRECTION constant specifying the chart direction
     * @see sunw.admin.avm.base.DIRECTION
     */

    public synchronized void setDirection(DIRECTION dir) {
	// Left or right is allowed only for horizontal charts, and top or bottom only for vertical
	// ones. Any other value throws, and no repaint happens.
	if ((dir == DIRECTION.MAX_ON_LEFT ||
	     dir == DIRECTION.MAX_ON_RIGHT) &&
	    orientation == ORIENTATION.HORIZONTAL
	    ||
	    (dir == DIRECTION.MAX_ON_TOP ||
	dir == DIRECTION.MAX_ON_BOTTOM) && orientation == ORIENTATION.VERTICAL)
	    direction = dir;
	else
	    throw new IllegalArgumentException("Illegal chart direction");
	repaint();
    }

    /**
     * Set the stripchart progression.
     *
     * @param prog a PROGRESSION constant specifying the chart progression
     * @see sunw.admin.avm.base.PROGRESSION
     */

    public synchronized void setProgression(PROGRESSION prog) {
	if ((prog == PROGRESSION.TOP_TO_BOTTOM ||
		 prog == PROGRESSION.BOTTOM_TO_TOP) &&
		orientation == ORIENTATION.HORIZONTAL ||
		(prog == PROGRESSION.LEFT_TO_RIGHT ||
		prog == PROGRESSION.RIGHT_TO_LEFT) &&
		orientation == ORIENTATION.VERTICAL)
		    progression = prog;
	else
	    throw new IllegalArgumentException("Illegal chart progression");
	repaint();
    }

    /**
     * Set the stripchart orientation.
     *
     * @param orient an ORIENTATION constant specifying the chart orientation
     * @see sunw.admin.avm.base.ORIENTATION
     */

    public synchronized void setOrientation(ORIENTATION orient) {
	if ((orient == ORIENTATION.HORIZONTAL &&
	    (direction == DIRECTION.MAX_ON_LEFT ||
	    direction == DIRECTION.MAX_ON_RIGHT))
		|| (orient == ORIENTATION.VERTICAL &&
		(direction == DIRECTION.MAX_ON_TOP ||
		direction == DIRECTION.MAX_ON_BOTTOM))) {
	    this.orientation = orient;
	    repaint();
	} else
	    throw new IllegalArgumentException("Illegal chart orientation");
    }

    /**
     * Set the entire sample set.
     *
     * @param values the entire sample set
     * @see int
     */

    public void setValues(int[] values) {
	setValues(values, values.length);
    }

    /**
     * Set the entire sample set.
     *
     * @param values the entire sample set
     * @see int
     */

    public void setValues(int[] values, int numvalues) {
	// The first entries of values fill the tail of samples, and earlier samples are kept. With 50
	// slots and 10 values, samples[40..49] = values[0..9]. With 60 values, only values[0..49] are
	// used. values must hold at least min(numvalues, this.numvalues) entries.
	int start = Math.max(0, this.numvalues - numvalues);
	int j = 0;
	for (int i = start; i < this.numvalues; i++)
	    samples[i] = values[j++];
	repaint();
    }

    /**
     * Set the number of values displayed.
     *
     * @param numvalues the number of values displayed.
     * @see int
     */

    public void setNumValues(int numvalues) {
	// The newest samples stay aligned to the end. Going from 50 to 30 drops the oldest 20 (off1 =
	// 20). Going from 30 to 50 adds 20 zeros at the front (off2 = 20). Nothing is repainted here.
	if (numvalues == this.numvalues)
	    return;
	this.numvalues = numvalues;
	int[] tmp = new int[numvalues];
	int len = Math.min(samples.length, numvalues);
	int off1 = 0;
	int off2 = 0;
	if (numvalues > samples.length)
	    off2 = numvalues - samples.length;
	else
	    off1 = samples.length - numvalues;
	System.arraycopy(samples, off1, tmp, off2, len);
	samples = tmp;
    }

    /**
     * Paint the chart.
     *
     * @see Graphics
     */

    public void paint(Graphics g) {
	Dimension d = size();
	// The buffer is built only when missing. reshape clears it so it always matches the current
	// size.
	if (ibuf == null)
	    ibuf = createImage(d.width, d.height);
	Graphics gc = ibuf.getGraphics();
	gc.setColor(getBackground());
	gc.fillRect(0, 0, d.width, d.height);
	int chartlen = chartLen();
	drawBorder(gc, d, chartlen);
	drawLabel(gc, d);
	plotValues(gc, d, chartlen);
	gc.dispose();
	// The whole frame is drawn off screen first, then copied in one step.
	g.drawImage(ibuf, 0, 0, this);
    }

    /**
     * Update the component.  This method simply calls paint.
     *
     * @see Graphics
     */

    public void update(Graphics g) {
	// The default background clear is skipped, because paint fills the whole buffer itself.
	paint(g);
    }

    /**
     * Handle a resize.
     *
     * @param x x beginning coord
     * @param y y beginning coord
     * @param width new width of window
     * @param height new height of window
     * @see int
     */

    public void reshape(int x, int y, int width, int height) {
	super.reshape(x, y, width, height);
	ibuf = null;
	if (orientation == ORIENTATION.HORIZONTAL) {
	    // This uses 2 pixels per sample plus 3 for the border. For example, a vertical width of
	    // 103 gives 50 values.
	    setNumValues((height - charty - 3) / 2);
	} else if (orientation == ORIENTATION.VERTICAL) {
	    setNumValues((width - 3) / 2);
	}
    }

    /**
     * Get the version string for this class.
     *
     * @see Object
     */

    public String getClassVersion() {
	return sccs_id;
    }

    /**
     * Get the string representation of this object.
     *
     * @return the string representation of this object.
     * @see Object
     */

    protected String paramString() {
	String str = "";
	if (orientation == ORIENTATION.VERTICAL)
	    str = ",orient=vert";
	else if (orientation == ORIENTATION.HORIZONTAL)
	    str = ",orient=horz";
	return super.paramString() + str + ",min=" + min + ",max=" + max;
    }

    /**
     * Compute length of the chart.
     *
     * @see int
     */

    private int chartLen() {
	Dimension d = size();
	int chartlen = 0;
	// This is the length along the value axis, minus 2 pixels for the border lines.
	if (orientation == ORIENTATION.HORIZONTAL)
	    chartlen = d.width - chartx - 2;
	else
	    chartlen = d.height - charty - 2;
	return chartlen;
    }

    /**
     * Draw chart border.
     *
     * @param gc the Graphics context of the window
     * @param d the size of the window
     * @param chartlen the length of the chart
     * @see Graphics
     */

    private void drawBorder(Graphics gc, Dimension d, int chartlen) {
	int w, h;
	if (orientation == ORIENTATION.HORIZONTAL) {
	    w = chartlen+1;
	    h = d.height - charty - 1;
	} else {
	    w = d.width-1;
	    h = chartlen+1;
	}
	gc.setColor(chartColor);
	gc.fillRect(chartx + 1, charty + 1, w - 1, h - 1);
	gc.setColor(getForeground());
	gc.drawRect(chartx, charty, w, h);
    }

    /**
     * Draw the chart label.
     *
     * @param gc the Graphics context of the window
     * @param d the size of the window
     * @see Graphics
     */

    private void drawLabel(Graphics gc, Dimension d) {
	if (label != null) {
	    gc.setFont(font);
	    gc.setColor(getForeground());
	    // The label is centred using labelw, padding included. Its baseline at ascent keeps it in
	    // the row above charty.
	    gc.drawString(
		String.valueOf(label), (d.width - labelw) / 2, ascent);
	}
    }

    /**
     * Plot the values on the chart.
     *
     * @param gc the Graphics context of the window
     * @param d the size of the window
     * @param chartlen the length of the chart
     * @see Graphics
     */

    private void plotValues(Graphics gc, Dimension d, int chartlen) {
	gc.setColor(lineColor);
	for (int i = 0; i < numvalues; i++) {
	    // Samples are scaled against max alone; min plays no part. Float division keeps fractions:
	    // a chart length of 100, sample 30 and max 100 give 30 pixels.
	    int value = (int)(chartlen*((float)samples[i] / (float)max));
	    int x1, x2, y1, y2;
	    if (orientation == ORIENTATION.HORIZONTAL) {
		// Each sample is a 1-pixel line on a 2-pixel pitch, and index 0 is the oldest.
		if (progression == PROGRESSION.BOTTOM_TO_TOP)
		    y1 = y2 = charty + 2 + i*2;
		else
		    y1 = y2 = charty + numvalues*2 - i*2;
		if (direction == DIRECTION.MAX_ON_LEFT) {
		    x1 = chartx + chartlen;
		    x2 = x1 - value;
		} else {
		    x1 = chartx + 1;
		    x2 = x1 + value;
		}
	    } else {
		if (progression == PROGRESSION.LEFT_TO_RIGHT)
		    x1 = x2 = d.width - 3 - i*2;
		else
		    x1 = x2 = d.width - numvalues*2 - 1 + i*2;
		if (direction == DIRECTION.MAX_ON_BOTTOM) {
		    y1 = charty + 1;
		    y2 = y1 + value;
		} else {
		    y1 = charty + chartlen;
		    y2 = y1 - value;
		}
	    }
	    // Samples that scale to zero or below are not drawn.
	    if (value > 0)
		gc.drawLine(x1, y1, x2, y2);
	}
    }
}
