/*
 * Draws a bar gauge that fills in proportion to value within the range min to max. The bar can be
 * vertical or horizontal and grows toward a chosen end, with an optional label and an optional
 * numeric or percent readout. calculateGeometry measures the label and readout in the current
 * font, sets the bar origin barx/bary and resizes the canvas; setters that change text, font or
 * bar width call it, while value, colour and interval setters only repaint. paint draws into an
 * offscreen image sized to the canvas, in this order: border, text, then either one continuous bar
 * or a row of segments when intervals is nonzero. It then copies the image to the screen. Every
 * fill ratio divides by max minus min, so the two must differ.
 */
package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public
class Gauge extends Canvas {
    private static final java.lang.String sccs_id = 
	"@(#)Gauge.java 1.11 96/10/02 SMI";

    /**
     * setValue keeps value clamped into the range min to max.
     */
    private int min, max, value;
    /* x and y coordinates where the bar begins */
    private int barx, bary;
    /**
     * Thickness of the bar across its length. When it is 0, the bar spans the whole cross size of
     * the canvas inside the border.
     */
    private int barWidth;
    /**
     * Gap in pixels between the bar and the label or readout text.
     */
    private int margin = 2;
    /**
     * Font height, label width and readout width, all filled in by calculateGeometry and used to
     * reserve room in barLength.
     */
    private int strheight, labelWidth, valueWidth;
    private ORIENTATION orientation;
    private DIRECTION direction;
    private String label;
    private Color barForeground = Color.red;
    private Color barBackground;
    private Font font = Context.getFontProperty("plainFont");
    private boolean showValueText = false;
    private boolean displayValueTextAsPercent = false;
    /**
     * Offscreen buffer. When it is null, the next paint creates it again at the current canvas
     * size.
     */
    private Image ibuf;
	// number of segments; zero draws a continuous bar
	private int intervals;
	/**
	 * Pixels between segments, and also between the segments and the border.
	 */
	private int spacing = 2;
	private int shadowThickness = 1;

    public Gauge() {
	this(ORIENTATION.VERTICAL, null, 0, 0, 100, null, 0);
    }
    
    public Gauge(ORIENTATION orientation) { 
	this(orientation, null, 0, 0, 100, null, 0);
    }
    
    public Gauge(ORIENTATION orientation, DIRECTION direction, int val, int min, int max, String label) {
		this(orientation, direction, val, min, max, label, 0);
    }

    public Gauge(ORIENTATION orientation, DIRECTION direction, int val, int min, int max, String label, int intervals) {
	this.orientation = orientation;
	this.direction = direction;
	// A missing direction defaults to its orientation's usual end: a vertical gauge fills upward
	// and a horizontal one fills rightward.
	if (direction == null) {
	    if (this.orientation == ORIENTATION.VERTICAL) {
		this.direction = DIRECTION.MAX_ON_TOP;
	    } else if (this.orientation == ORIENTATION.HORIZONTAL) {
		this.direction = DIRECTION.MAX_ON_RIGHT;
	    }
	}

	// The direction must suit the orientation; for example, a horizontal gauge with MAX_ON_TOP
	// throws IllegalArgumentException.
	if (this.orientation == ORIENTATION.HORIZONTAL && this.direction != DIRECTION.MAX_ON_RIGHT && this.direction != DIRECTION.MAX_ON_LEFT) {
	    throw new IllegalArgumentException("Illegal gauge direction");
	} else if (this.orientation == ORIENTATION.VERTICAL && this.direction != DIRECTION.MAX_ON_TOP && this.direction != DIRECTION.MAX_ON_BOTTOM) {
	    throw new IllegalArgumentException("Illegal gauge direction");
	}

	setValues(val, min, max);
	this.label = label;
	this.intervals = intervals;
	// Runs last, because it needs the label, value range and direction already set in order to
	// size the canvas.
	calculateGeometry();
    }

    public Color 
    getBarForeground() {
	return barForeground;
    }

    public Color 
    getBarBackground() {
	return barBackground;
    }

    public int
    getBarWidth() {
	return barWidth;
    }

    public DIRECTION
    getDirection() {
	return direction;
    }

    public Font
    getFont() {
	return font;
    }

    public String
    getLabel() {
	return label;
    }

    public ORIENTATION
    getOrientation() {
	return orientation;
    }

    public void
    setIntervals(int intervals) {
    this.intervals = intervals;
    repaint();
    }

    public void
    setIntervalSpacing(int spacing) {
    this.spacing = spacing;
    repaint();
    }

    /**
     * min and max are stored before setValue runs, so the clamp uses the new range.
     */
    public void
    setValues(int val, int min, int max) {
	this.min = min;
	this.max = max;
	setValue(val);
    }

    /**
     * Out-of-range values are clamped, not rejected: with range 0 to 100, setValue(150) stores 100
     * and setValue(-5) stores 0.
     */
    public void
    setValue(int val) {
	value = val;
	if (val < min) {
	    value = min;
	} else if (val > max) {
	    value = max;
	}
	repaint();
    }

    public synchronized void
    setBarForeground(Color c) {
	barForeground = c;
	repaint();
    }

    public synchronized void
    setBarBackground(Color c) {
	barBackground = c;
	repaint();
    }

    /**
     * Resizes through calculateGeometry but, unlike setLabel and setFont, does not ask the parent
     * to lay out again.
     */
    public synchronized void
    setBarWidth(int w) {
	barWidth = w;
	calculateGeometry();
    }

    /**
     * The new label changes the canvas size, so the parent is re-validated and its layout sees the
     * new size.
     */
    public synchronized void
    setLabel(String s) {
	label = s;
	calculateGeometry();
	if (getParent() != null) {
	    getParent().validate();
	}
    }

    public synchronized void
    setFont(Font f) {
	font = f;
	calculateGeometry();
	if (getParent() != null) {
	    getParent().validate();
	}
    }

    /**
     * The readout width depends on asPercentage, because calculateGeometry measures either "100%"
     * or the text of max.
     */
    public synchronized void
    showValue(boolean show, boolean asPercentage) {
	showValueText = show;
	displayValueTextAsPercent = asPercentage;
	calculateGeometry();
	if (getParent() != null) {
	    getParent().validate();
	}
    }

    public synchronized void
    showValue(boolean show) {
	showValue(show, false);
    }

    /**
     * A new size makes the old buffer the wrong size, so it is dropped and paint builds a matching
     * one.
     */
    public void
    reshape(int x, int y, int width, int height) {
	super.reshape(x, y, width, height);
	ibuf = null;
    }
    
    public void
    paint(Graphics g) {
	int barlen;
	Dimension d = size();
	
	if (ibuf == null) {
	    ibuf = createImage(d.width, d.height);
	}
	Graphics gc = ibuf.getGraphics();

	// respect the background color!
	gc.setColor(getBackground());
	gc.fillRect(0, 0, d.width, d.height);
	
	// calculate the bar coordinates if it is to be a barometer
	if (barWidth > 0) {
	    if (orientation == ORIENTATION.HORIZONTAL) {
		bary = (d.height - barWidth) / 2;
	    } else {
		barx = (d.width - barWidth) / 2;
	    }
	}

	barlen = barLength();
	drawBorder(gc, d, barlen);
	drawLabels(gc, d);

	if(intervals == 0) {
	    drawBar(gc, d, barlen);
	} else {
	    drawIntervalBar(gc, d, barlen);	
	}

	// Only the buffer's Graphics is disposed; the Graphics passed in belongs to the caller.
	g.drawImage(ibuf, 0, 0, this);
	gc.dispose();
    }

    /**
     * Skips the default clearing step, because paint already fills the whole buffer with the
     * background colour.
     */
    public void
    update(Graphics g) {
	paint(g);
    }

    public String
    getClassVersion(){
	return "@(#)Gauge.java 1.11 96/10/02 SMI";
    }

    protected String
    paramString(){
	return super.paramString() + ",min=" + min + 
	    ",max=" + max + ",value=" + value + ",label=" + label;
    }

    /** Returns the length of the bar, without including space for
     *	shadows or margins.
     */
    protected int
    barLength() {
	// Starts from the canvas length past barx and a 2-pixel border, then takes off the text on the
	// far end. Example: horizontal MAX_ON_RIGHT, width 200, barx 40 (label 38 plus margin 2),
	// readout 30 wide gives 200-40-2-32 = 126.
	Dimension d = size();
	int barlen = 0;

	if (orientation == ORIENTATION.HORIZONTAL) {
	    barlen = d.width - barx - 2;
	    
	    if (direction == DIRECTION.MAX_ON_LEFT) {
		if (label != null && !label.equals("")) {
		    barlen -= labelWidth + margin;
		}
	    } else {
		if (showValueText) {
		    barlen -= valueWidth + margin;
		}
	    }
	} else {
	    barlen = d.height - bary - 2;

	    if (direction == DIRECTION.MAX_ON_BOTTOM) {
		if (showValueText) {
		    barlen -= strheight + margin;
		}
	    } else {
		if (label != null && !label.equals("")) {
		    barlen -= strheight + margin;
		}
	    }
	}
	
	return barlen;
    }
    
    protected void
    drawBorder(Graphics gc, Dimension d, int barlen) {
	int w, h;
	
	// The outline is one pixel larger than the fill area, and the fill is drawn inside it at an
	// offset of 1.
	if (orientation == ORIENTATION.HORIZONTAL) {
	    w = barlen + 1;
	    h = (barWidth > 0) ? barWidth + 1 : d.height - 1;
	} else {
	    w = (barWidth > 0) ? barWidth + 1 : d.width - 1;
	    h = barlen + 1;
	}
	gc.setColor((barBackground != null) ? barBackground : getBackground());
	gc.fillRect(barx + 1, bary + 1, w - 1, h - 1);
	// use the entire widget background for the border
	gc.setColor(getBackground());
	gc.draw3DRect(barx, bary, w, h, false);
    }

    protected void
    drawLabels(Graphics gc, Dimension d) {
	int x, y, valw = 0, ascent;
	String val = "";
	
	// There is nothing to draw when there is no readout and the label is null or empty.
	if (!showValueText && (label == null || label.equals(""))) {
	    return;
	}
	
	FontMetrics fm = getToolkit().getFontMetrics(font);
	ascent = fm.getAscent();
	
	if (showValueText) {
	    if (displayValueTextAsPercent) {
		// The percentage is truncated toward zero; for example, value 50 in the range 0 to 200
		// shows "25%".
		val = String.valueOf((int)(((float)(value - min) / (max - min)) * 100)) + "%";
	    } else {
		val = String.valueOf(value);
	    }
	    valw = fm.stringWidth(val);
	}

	gc.setFont(font);
	gc.setColor(getForeground());
	if (orientation == ORIENTATION.HORIZONTAL) {
	    if (showValueText) {
		if (direction == DIRECTION.MAX_ON_LEFT) {
		    x = 0;
		} else {
		    x = d.width - valw - 1;
		}
		// The text is centred vertically: the top of the text box sits at half the spare height,
		// and the ascent moves that down to the baseline.
		y = (d.height - strheight) / 2 + ascent;
		gc.drawString(val, x, y);
	    }
	    if (label != null && !label.equals("")) {
		if (direction == DIRECTION.MAX_ON_LEFT) {
		    x = d.width - labelWidth - 1;
		} else {
		    x = 0;
		}
		y = (d.height - strheight) / 2 + ascent;
		gc.drawString(label, x, y);
	    }
	} else {
	    if (showValueText) {
		if (direction == DIRECTION.MAX_ON_BOTTOM) {
		    y = d.height - strheight + ascent;
		} else {
		    y = ascent;
		}
		x = (d.width - valw) / 2;
		gc.drawString(val, x, y);
	    }
	    if (label != null && !label.equals("")) {
		if (direction == DIRECTION.MAX_ON_BOTTOM) {
		    y = ascent;
		} else {
		    y = d.height - strheight + ascent;
		}
		x = (d.width - labelWidth) / 2;
		gc.drawString(label, x, y);
	    }
	    
	}
    }
    
    protected void
    drawBar(Graphics gc, Dimension d, int barlen) {
	int w, h, x, y;

	if (orientation == ORIENTATION.HORIZONTAL) {
	    // The filled length is barlen times the fraction of the range, truncated; for example,
	    // barlen 126 with value 40 in the range 0 to 100 gives w = 50. For MAX_ON_LEFT, the fill
	    // is anchored to the right end at barx+1+barlen-w.
	    w = (int) ((float)barlen * ((float)(value - min) / (max - min)));
	    h = (barWidth > 0) ? barWidth : d.height - 2;
	    y = (bary + 1);
	    if (direction == DIRECTION.MAX_ON_LEFT) {
		x = barx + 1 + barlen - w;
	    } else {
		x = (barx + 1);
	    }
	} else {
	    x = barx + 1;
	    w = (barWidth > 0) ? barWidth : d.width - 2;
	    h = (int) ((float)barlen * ((float)(value - min) / (max - min)));
	    if (direction == DIRECTION.MAX_ON_BOTTOM) {
		y = bary + 1;
	    } else {
		y = bary + 1 + barlen - h;
	    }
	}
	gc.setColor(barForeground);
	gc.fillRect(x, y, w, h);
    }
	    
    protected void
    drawIntervalBar(Graphics gc, Dimension d, int barlen) {

	int intervalBreadth;

	// Counts only whole segments: 10 intervals with value 37 in the range 0 to 100 lights 3
	// segments. The breadth shares barlen after spacing: (126-20)/10 = 10.
	int currInterval = (intervals * (value - min)) / (max - min);
	intervalBreadth = (barlen - (intervals * spacing)) / intervals; 

	// Each segment is at least 3 pixels in either direction, even if that makes the segments
	// overrun barlen.
	if(intervalBreadth < 3) 
	    intervalBreadth = 3;	


	int intervalLength;
	
	// The segment's cross size comes from barWidth, or from the canvas cross size when barWidth is
	// 0, less shadows and spacing.
	if(barWidth != 0)
	    intervalLength = barWidth - (2 * shadowThickness) - spacing;
	else {
	    Dimension d2 = size();
	    intervalLength = (orientation == ORIENTATION.HORIZONTAL)? d2.height: d2.width;
	    intervalLength = (intervalLength - (2 * shadowThickness)) - (2 * spacing);
	}

	if(intervalLength < 3)
	    intervalLength = 3;

    // Width and height of the fill swap with orientation; the raised outline is one shadow
    // thickness smaller than the fill.
    int fillw = (orientation == ORIENTATION.HORIZONTAL)? 
        intervalBreadth: intervalLength;

    int fillh = (orientation == ORIENTATION.HORIZONTAL)? 
        intervalLength: intervalBreadth;

    int rectw = (orientation == ORIENTATION.HORIZONTAL)? 
        (intervalBreadth - shadowThickness): (intervalLength  - shadowThickness);

    int recth = (orientation == ORIENTATION.HORIZONTAL)? 
        (intervalLength  - shadowThickness): (intervalBreadth - shadowThickness);

	for(int i = 0; i < currInterval; i++) {

	    int y, x;

	    if (orientation == ORIENTATION.HORIZONTAL) {
		
		// calculate y coordinate
		y = bary + shadowThickness + spacing;

		if (direction == DIRECTION.MAX_ON_LEFT) {

		    // calculate x coordinate
		    x = barx + barlen - (shadowThickness + intervalBreadth + (i * (intervalBreadth + spacing)));
		} else {
		    // calculate x coordinate
		    x = barx + shadowThickness + spacing + (i * (intervalBreadth + spacing));
		}
	    } else {

		// calculate x coordinate
		x = barx + shadowThickness + spacing;

		if (direction == DIRECTION.MAX_ON_BOTTOM) {
		    // calculate y coordinate
		    y = bary + shadowThickness + spacing + (i * (intervalBreadth + spacing));
		} else {

		    // calculate y coordinate
		    y = bary + barlen - (shadowThickness + intervalBreadth + (i * (intervalBreadth + spacing)));
		}
	    }        
	    gc.setColor(barForeground);
	    gc.fillRect(x, y, fillw, fillh);

	    gc.setColor(barBackground);
	    gc.draw3DRect(x, y, rectw, recth, true);
	}
	gc.setColor(barBackground);
	}

    /**
     * Sizes the gauge so that its length is max plus 2 pixels along the bar, plus any text.
     * Example: horizontal, max 100, label 38 wide, no readout gives w = 102+40 = 142 and h = the
     * larger of barWidth and the font height.
     */
    private void 
    calculateGeometry() {
	int w, h;
	int labwidth;
	
	FontMetrics fm = getToolkit().getFontMetrics(font);
	strheight = fm.getHeight();
	labelWidth = 0;
	valueWidth = 0;
	if (label != null && !label.equals("")) {
	    labelWidth = fm.stringWidth(label); 
	}
	if (showValueText) {
	    // The readout space is measured on the widest expected text: the digits of max, or "100%".
	    String s = String.valueOf(max);
	    if (displayValueTextAsPercent) {
		s = "100%";
	    }
	    valueWidth = fm.stringWidth(s);
	}
	barx = 0;
	bary = 0;
	if (orientation == ORIENTATION.HORIZONTAL) {
	    w = max + 2;
	    h = Math.max(barWidth, strheight);
	    if (showValueText) {
		w += valueWidth + margin;
		if (direction == DIRECTION.MAX_ON_LEFT) {
		    // The bar starts after whichever text sits at the near end: the readout for
		    // MAX_ON_LEFT, the label for MAX_ON_RIGHT.
		    barx = valueWidth + margin;
		}
	    }
	    if (labelWidth > 0) {
		w += labelWidth + margin;
		if (direction == DIRECTION.MAX_ON_RIGHT) {
		    barx = labelWidth + margin;
		}
	    }
	    if (barWidth > 0) {
		bary = (h - barWidth) / 2;
	    }
	} else {
	  labwidth = Math.max(valueWidth, labelWidth);
	  w = Math.max(labwidth, barWidth);
	  h = max + 2;
	    if (showValueText) {
		h += strheight + margin;
		if (direction == DIRECTION.MAX_ON_TOP) {
		    bary = strheight + margin;
		}
	    }
	    if (labelWidth > 0) {
		h += strheight + margin;
		if (direction == DIRECTION.MAX_ON_BOTTOM) {
		    bary = strheight + margin;
		}
	    }
	    if (barWidth > 0) {
		barx = (w - barWidth) / 2;
	    }
	}

	// Both sides are clamped to between 20 and 1000 pixels before resizing, so a large max cannot
	// make the canvas huge.
	w = Math.min(w, 1000);
	w = Math.max(w, 20);

	h = Math.min(h, 1000);
	h = Math.max(h, 20);


	resize(w, h);
    }
}
