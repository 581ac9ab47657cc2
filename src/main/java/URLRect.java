/*
 * A rectangle that holds a link. When goTo is called, it asks the applet context to show its URL,
 * either in a named target window or, when confirm is set, only after the user accepts a
 * multiple-disk dialog.
 */
import java.applet.Applet;
import java.awt.Rectangle;
import java.net.URL;

class URLRect extends Rectangle {

  URL url;
  boolean down = false;
  String target;
  String appname;
  boolean confirm = false;

  public URLRect(int x, int y, int width, int height,
		 String appname) {
    this(x, y, width, height, appname, null);
  }


  public URLRect(int x, int y, int width, int height,
		 String appname, String target) {
    super(x, y, width, height);
    url = null;
    this.appname = appname;
    this.target = target;
  }

  public URLRect(int x, int y, int width, int height, URL url) {
    this(x, y, width, height, url, (String)null);
  }

  /**
   * The confirm flag only has an effect when target is null, and this constructor always leaves
   * target null.
   */
  public URLRect(int x, int y, int width, int height, URL url, boolean showMultipleDiskInfo) {
    this(x, y, width, height, url, (String)null);
    this.confirm = showMultipleDiskInfo;
  }

  public URLRect(int x, int y, int width, int height, URL url, String target) {
    super(x, y, width, height);
    this.target = target;
    this.url = url;
  }

  /**
   * A non-null target wins over confirm. When url is null, as after either appname constructor,
   * nothing happens.
   */
  public void goTo(Applet applet) {
    if (url != null) {
      if (target != null) {
        applet.getAppletContext().showDocument(url, target);
      }
      else
	if (confirm) {
	  if (MultipleDiskConfirmDialog.confirmMultipleDisks(applet, true)) {
	    applet.getAppletContext().showDocument(url);
	  }
	}
	else
	  applet.getAppletContext().showDocument(url);
    }
  }
}
