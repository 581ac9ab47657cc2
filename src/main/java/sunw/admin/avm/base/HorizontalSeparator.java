package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The HorizontalSeparator class is a canvas class that draws a border
 * between two horizontal panels.
 *
 */
public class HorizontalSeparator extends Separator {
    private static final String sccs_id = "@(#)HorizontalSeparator.java 1.7 96/10/02 SMI";


/**
     * Creates a horizontal separator with the default etching.
     *
     */
    public HorizontalSeparator() {
	// The default thickness is 2 pixels.
	this(2, _defaultEtching);
    }


/**
     * Creates a horizontal separator with the default etching and the
     * specified thickness.
     *
     * @param thickness the thickness of the etching.
     */
    public HorizontalSeparator(int thickness) {
	this(thickness, _defaultEtching);
    }


/**
     * Creates a horizontal separator with the specified etching.
     *
     * @param etching The etching to use.
     */
    public HorizontalSeparator(ETCHING etching) {
	this(2, etching);
    }


/**
     * Creates a horizontal separator with the specified thickness
     * and etching.
     *
     * @param thickness the thickness of the etching.
     * @param etching The etching to use.
     */
    public HorizontalSeparator(int thickness, ETCHING etching) {
	super(etching);
	// Only the height is set from the thickness; the width comes from preferredSize.
	resize(preferredSize().width, thickness);
    }


    public void paint(Graphics g, Rectangle r, Color topLeft, Color btmRight) {
	// Integer halves: with a height of 3, rows 0 and 1 are filled and row 2 is left unpainted.
	int   height_2 = r.height / 2;

	// Top:
	g.setColor(topLeft);
	g.fillRect(0, 0, r.width, height_2);

	// Bottom:
	g.setColor(btmRight);
	g.fillRect(0, height_2, r.width, height_2);
    }


    public String getClassVersion() {
	return "@(#)HorizontalSeparator.java 1.7 96/10/02 SMI";
    }

}
