/*
 * Paints one text label on a canvas, using the colours and font from the Context properties
 * headerBackground, headerForeground and headerFont when they are set. The preferred and minimum
 * sizes are both the text's size plus a 2-pixel pad on each side, which matches the 2-pixel offset
 * paint uses.
 */
package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/*
** A header for a container of items
*/
public class Header extends Canvas {
  private String		_lbl;
  private PaintedRectangle	_border;
  private static final java.lang.String sccs_id = 
        "@(#)Header.java 1.5 96/10/02 SMI";
  /*
  ** Create a header with the given
  ** _label
  */
  public Header(String lbl) {
    Color	color;
    Font	font;

    _lbl =  lbl;
    _border = new PaintedRectangle(this);

    /*
    ** Set properties from Context
    */
    color = (Color) Context.getProperty("headerBackground");
    // A missing property leaves that attribute at the component's default.
    if (color != null)
      setBackground(color);
    color = (Color) Context.getProperty("headerForeground");
    if (color != null)
      setForeground(color);
    font = (Font) Context.getProperty("headerFont");
    if (font != null)
      setFont(font);
  }

  public void
  paint(Graphics g) {
    if (_lbl != null) {
      FontMetrics	fm = g.getFontMetrics();
      
      // The baseline sits at 2 plus the ascent, so the top of the text lies 2 pixels inside the
      // canvas.
      g.drawString(_lbl, 2, 2 + fm.getAscent());
    }
  }

  public Dimension preferredSize() {
    return minimumSize();
  }

  public Dimension minimumSize() {
    // The 4 is the 2-pixel pad on each side, so a null label gives a 4 by 4 size.
    Dimension d = new Dimension(4, 4);
    if (_lbl != null) {
      FontMetrics fm = getFontMetrics(getFont());
      d.width += fm.stringWidth(_lbl);
      d.height += fm.getHeight();
    }
    return d;
  }

  public String
  getClassVersion() {
    return "@(#)Header.java 1.5 96/10/02 SMI";
  }    
}
