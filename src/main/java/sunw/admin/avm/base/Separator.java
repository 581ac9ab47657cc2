package sunw.admin.avm.base;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The Separator class is an abstract Canvas subclass that can
 * be used as a general purpose separator for any separating purpose.
 * Subclasses define a single method that paints a rectangle.
 *
 */
abstract public class Separator extends Canvas
{
  /**
   * Defaults for subclasses; this class itself does not use them.
   */
  protected static final ETCHING _defaultEtching = ETCHING.IN;
  protected static final int _defaultThickness = 2;

  /**
   * The etching specifies whether the effect of this component is to
   * indent (use ETCHING.IN) or raise (use ETCHING.OUT).
   */
  private ETCHING etching;

  /**
   * Constructs a separator with the given etching.
   */
  protected Separator(ETCHING etching)
  {
    super();
    this.etching = etching;
  }

  /**
   * Paints the Separator.
   *
   * @param g the graphics dc to paint into.
   */
  public void paint(Graphics g)
  {
    Rectangle bbox = bounds();
    // The shades come from the background at each paint, so they follow background changes.
    Color brighter = getBackground().brighter();
    Color darker = getBackground().darker();
    // IN passes the darker colour first. Any other etching, including null, is drawn as raised.
    if (etching == ETCHING.IN)
      paint(g, bbox, darker, brighter);
    else
      paint(g, bbox, brighter, darker);
  }

  /**
   * Paints the Separator.
   *
   * @param g the graphics dc to paint into.
   * @param bbox the bounding box of the drawn etched rectangle.
   * @param c1 the first colour to draw into the bbox.
   * @param c2 the second colour to draw into the bbox.
   */
  abstract public void paint(Graphics g, Rectangle bbox, Color c1, Color c2);

  // Class ID 
  private final static String sccs_id = "@(#)Separator.java 1.7 96/10/02 SMI";
  public String getClassVersion() { return sccs_id; } 
}
