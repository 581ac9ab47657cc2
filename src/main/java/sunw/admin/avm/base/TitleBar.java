/*
 * Draws a single text title on a filled background, using the label font and title colors from
 * Context. The constructor sizes the bar to the text width plus a margin on each side and to the
 * font height plus a margin above and below. When no font metrics are available, it uses 50 by 20
 * instead.
 */
package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class TitleBar extends Canvas
{
    private static final String sccs_id="@(#)TitleBar.java 1.7 96/10/02 SMI";

    private String _title;
    private int _ascent;
    private int _hmargin = 5;
    private int _vmargin = 1;
    private Font _font = Context.getFontProperty("labelFont");

    public TitleBar(String title)
    {
	FontMetrics fm = getToolkit().getFontMetrics(_font);

	_title = title;
	if (fm != null) {
	    _ascent = fm.getAscent();
	    resize(fm.stringWidth(title)+2*_hmargin, fm.getHeight()+2*_vmargin);
	} else {
	    resize(50, 20);
	}

	setBackground(Context.getColorProperty("titleBackground"));
	setForeground(Context.getColorProperty("titleForeground"));
    }

    public void paint(Graphics g)
    {
	Dimension d;

	d = size();
	g.setColor(getBackground());
	g.fillRect(0, 0, d.width, d.height);
	g.setColor(getForeground());
	g.setFont(_font);
	// The baseline sits at the ascent plus the top margin, so the text top starts one margin below
	// the edge.
	g.drawString(_title, _hmargin, _ascent+_vmargin);
    }

    public void update(Graphics g)
    {
	// paint fills the whole area itself, so skipping the default clear before painting loses
	// nothing.
	paint(g);
    }

    public String getClassVersion()
    {
	return sccs_id;
    }
}
