/*
 * Draws a vertical etched line whose width is the thickness, 2 by default. paint fills the left
 * half with the top-left color and the rest with the bottom-right color.
 */
package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class VerticalSeparator extends Separator {
	private static final String sccs_id =
	  "@(#)VerticalSeparator.java 1.7 96/10/02 SMI";

    public VerticalSeparator() {
	this(2, _defaultEtching);
    }

    public VerticalSeparator(ETCHING etching) {
	this(2, etching);
    }

    public VerticalSeparator(int thickness) {
	this(thickness, _defaultEtching);
    }

    public VerticalSeparator(int thickness, ETCHING etching) {
	super(etching);
	resize(thickness, preferredSize().height);
    }

    public void paint(Graphics g, Rectangle r, Color topLeft, Color btmRight) {
	// Integer halving gives the odd pixel to the right: width 3 draws 1 column of topLeft and 2 of
	// btmRight.
	int width_2 = r.width/2;

	g.setColor(topLeft);
	g.fillRect(0, 0, width_2, r.height);

	g.setColor(btmRight);
	g.fillRect(width_2, 0, r.width - width_2, r.height);
    }

    public String getClassVersion() {
      return sccs_id;
    }
}
