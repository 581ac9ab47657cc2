/*
 * Loads an image by name, resolving it against the applet's document base when Config.applet is
 * set; otherwise the name must be an absolute URL or MalformedURLException is thrown.
 */
import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import sunw.admin.avm.base.Context;

public class GenieContext {

  public static Image getImage(String url_name, Component component)
    throws MalformedURLException 
  {
    URL url;
    Applet applet = Config.applet;
    if (applet != null)
      url = new URL(applet.getDocumentBase(), url_name);
    else
      url = new URL(null, url_name);
    return(Context.getImage(url, component));
  }
}
