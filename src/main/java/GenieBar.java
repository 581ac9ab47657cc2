import sunw.admin.avm.base.DomainBar;

/**
 * The bar under the logo of every page: the title on the left and the page's domain ("Welcome",
 * "Customize" ...) on the right.
 */
public class GenieBar extends DomainBar {

  public GenieBar(String title, String domain)
  {
    super(title, domain);
  }

  /**
   * Gives the bar its background colour again, for when the page starts once more.
   */
  public void fixBGColor()
  {
    setColors();
    repaint();
  }
}
