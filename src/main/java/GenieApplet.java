/*
 * Applet that stacks a logo panel above a GenieBar titled from the message catalog. The logo image
 * is loaded in addNotify, relative to the document base. A successful load clears logoName so
 * later addNotify calls skip it, while a failure is printed and leaves the panel empty.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Panel;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;

public class GenieApplet extends Applet
{

  public GenieApplet()
  {
    this(null, "images/header.gif");
  }

  public GenieApplet(String domain)
  {
    msgCatalog = new MessageCatalog("resources.GenieData");
    // With no domain given, Config.homeURL supplies one when it is set; otherwise the bar receives
    // null.
    if (domain == null)
      if (Config.homeURL != null)
        domain = Config.homeURL.toExternalForm();
      else
        domain = null;
    System.gc();
    setLayout(new BorderLayout());
    Panel panel = new Panel();
    panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
    logoPanel = new Panel();
    logoPanel.setLayout(new BorderLayout());
    panel.add(logoPanel);
    bar = new GenieBar(msgCatalog.getMessage("Solaris Web Start"), domain);
    panel.add(bar);
    add("North", panel);
  }

  public GenieApplet(String domain, String logoName)
  {
    this(domain);
    this.logoName = logoName;
  }

  public void addNotify()
  {
    if (logoName != null)
    {
      logo = null;
      try
      {
        logo = Context.getImage(getDocumentBase(),logoName,this);
      } catch (Exception e)
        {
          System.out.println(e);
        }
    }
    if (logo != null)
    { 
      logoName = null;
      setLogo(logo);
    }
    super.addNotify();
  }

  public void setLogo(Image logo)
  {
    // Any existing canvas is removed first, so a null logo just empties the panel. The panel and
    // then the applet are revalidated so the layout takes the new size.
    if (logoCanvas != null)
      logoPanel.remove(logoCanvas);
    if (logo != null)
    {
      logoCanvas = new ImageCanvas(logo);
      logoCanvas.setBackground(Color.blue);
      logoPanel.add("North", logoCanvas);
      logoName = null;
    }
    logoPanel.invalidate();
    logoPanel.validate();
    invalidate();
    validate();
  }

  public void setDomain(String domain) {
    bar.setDomain(domain);
  }

  public void start()
  {
    bar.fixBGColor();
  }

  public void stop()
  {
    super.stop();
  }

  static MessageCatalog msgCatalog = null;

  String logoName;
  GenieBar bar;
  Panel logoPanel;
  Image logo;
  ImageCanvas logoCanvas;
}
