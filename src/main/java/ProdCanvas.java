import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 *  This class is a custom canvas for drawing the name of an product with a symbol.
 *  Symbols include the installation status for the product.
 *  Colors indicate the status as well.
 */
public class ProdCanvas extends Canvas {

  /**
   * Shared by all instances; each constructor loads it again.
   */
  static MessageCatalog	msgCatalog = null;

  private Dimension preferredSize;
  private String ProductStr;
  private String LocaleStr;
  /**
   * These strings are catalog keys; the constructor replaces each one with its message.
   */
  private String OK = " X ";
  private String ERROR = " ? ";
  private String INSTALL = " ->";
  private String SKIP = "   ";
  private String NONE = "   ";
  private String Symbol = NONE;
  private Color SymbolColor = Color.black;

  public ProdCanvas(String prod, String locale, Dimension pref) {

    /* get message catalogs */
    msgCatalog = new MessageCatalog("resources.GenieData");

    preferredSize = pref;
    ProductStr = prod;
    LocaleStr = locale;
    OK = msgCatalog.getMessage(OK);
    ERROR = msgCatalog.getMessage(ERROR);
    INSTALL = msgCatalog.getMessage(INSTALL);
    SKIP = msgCatalog.getMessage(SKIP);
    NONE = msgCatalog.getMessage(NONE);
  }
  /**
   * When the canvas is told to update it paints.
   */
  public void update(Graphics g) {
    // Paints directly, without the default background clear. paint itself erases the whole
    // canvas.
    paint(g);
  }

  /**
   * The minimum size is the preferred size.
   */
  public Dimension minimumSize() {
    return preferredSize;
  }

  /**
   * The preferred size is what they give us.
   */
  public Dimension preferredSize() {
    return preferredSize;
  }

  /** 
   * Paint the string with appropriate initial symbol and current color.
   */
  public void paint(Graphics g) {
    int h = size().height;
    FontMetrics fm = g.getFontMetrics();
    // Centres the text line vertically in the canvas.
    int vertspace = (h - fm.getHeight()) / 2;

    // erase
    g.setColor(getBackground());
    // The whole canvas is erased; the text starts at x = 40.
    g.fillRect(0, 0, size().width, size().height);

    // draw the box around the symbol.
    g.setColor(Color.black);
    g.drawRect(0, 0, 35, size().height - fm.getLeading());

    // draw the symbol with the symbol color
    g.setColor(SymbolColor);
    g.drawString(Symbol, 5, vertspace + fm.getLeading() + fm.getAscent());

    // draw the text
    g.drawString(ProductStr+LocaleStr,
    40, vertspace + fm.getLeading() + fm.getAscent());
  }

  public void setToCurrent() {
    Symbol = INSTALL;
    SymbolColor = Color.blue;
    repaint();
  }
  public void setToDone() {
    Symbol = OK;
    SymbolColor = Color.blue;
    repaint();
  }
  public void setToSkip() {
    Symbol = SKIP;
    SymbolColor = Color.white;
    repaint();
  }
  public void setToError() {
    Symbol = ERROR;
    SymbolColor = Color.red;
    repaint();
  }
  /**
   * get the product name shown by this ProdCanvas
   */
  public String getProdname() {
    return ProductStr;
  }
  /**
   *     Customize the ProdCanvas display to something besides the product name
   *     and location. Like, "Currently installing Product X".
   */
  public void setLine(String str) {
    ProductStr = str;
    repaint();
  }
}
