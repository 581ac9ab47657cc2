package sunw.admin.avm.base;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
  * Provides access to default parameters and resources.
  * <p>
  * Basic text and display properties such as Font, text color and background color 
  * are managed by this class.  For consistency, all Fonts, colors and other 
  * basic display resources should be obtained from Context.getProperty() in 
  * order to allow the entire application font or color schemes to be changed 
  * at a single point in an application, or to allow different services to have 
  * collision-free access to these resources.
  * <p>
  * In its most basic form of use the Context class provides a consistent, 
  * platform-independent default font and color scheme.
  * <p>
  * As more resources are added to an application these can be added to the Context 
  * class and accessed there in a consistent, servicable fashion.  For example:
  * <xmp>
  * Context.getProperty("plainFont");
  * Context.setProperty("plainFont", newFont);
  * Context.getProperty("background");
  * </xmp>
  */
public final class Context {

    /** SCCS ID string */ 
    private static final String sccs_id = "%Z%%M% %I% %E% SMI"; 
 
    /**
     * Shared, application-wide tables. Image cache keys are URLs. Hashtable rejects null keys and
     * values with NullPointerException.
     */
    private static Hashtable _images = new Hashtable();
    private static Hashtable _parameters = new Hashtable();
    private static Hashtable _defaultProperties = new Hashtable();
    private static Hashtable _properties = new Hashtable();

    static {
	// Every font except fixedFont uses the "Dialog" logical family.
	String fontFamily = "Dialog";

	_defaultProperties.put("labelFont",
		new Font(fontFamily, Font.BOLD, 12));
	_defaultProperties.put("plainFont",
		new Font(fontFamily, Font.PLAIN, 12));
	_defaultProperties.put("headerFont",
		new Font(fontFamily, Font.BOLD, 12));
	_defaultProperties.put("listFont",
		new Font(fontFamily, Font.BOLD, 12));
	_defaultProperties.put("queryFont",
		new Font(fontFamily, Font.PLAIN, 10));
	_defaultProperties.put("queryDelimiterFont",
		new Font(fontFamily, Font.BOLD, 14));
	_defaultProperties.put("terminalFont",
		new Font(fontFamily, Font.PLAIN, 12));
	_defaultProperties.put("titleFont",
		new Font(fontFamily, Font.BOLD, 14));
	_defaultProperties.put("textFont",
		new Font(fontFamily, Font.BOLD, 12));
	_defaultProperties.put("sectionFont",
		new Font(fontFamily, Font.ITALIC, 14));
	_defaultProperties.put("fixedFont",
		new Font("Courier", Font.PLAIN, 12));
	_defaultProperties.put("foreground", Color.black);
	_defaultProperties.put("titleForeground", Color.white);
	_defaultProperties.put("background", Color.gray);
	_defaultProperties.put("titleBackground", Color.blue);
	_defaultProperties.put("linkInactive", new Color(0,0,238));
	_defaultProperties.put("linkActive", Color.red);
	// Adding a window to a container is rejected from 1.1 on
	String javaVersion = "1.0";
	// If the add succeeds, javaVersion stays "1.0". The Frame and Dialog exist only for this test
	// and are never shown. Any other exception escapes the static initializer as
	// ExceptionInInitializerError.
	try {
	    Panel p=new Panel();
	    Frame f=new Frame();
	    Dialog d=new Dialog(f, false);
	    p.add(d);
	} catch (IllegalArgumentException e) {
	    javaVersion = "1.1";
	}
	_defaultProperties.put("javaVersion", javaVersion);
    }


/** Prevent instantiation */
    private Context() {
    }


    public String getClassVersion() {
	return sccs_id;
    }


/**
  * Set the parameters for an application or view
  * @param name an application or view name
  * @param p a Hashtable of parameters
  */
    public static void setParameters(String name, Hashtable p) {
	// Replaces any table stored earlier under the same name.
	_parameters.put(name, p);
    }
/**
  * Get the parameters for an application or view
  * @param name an application or view name
  * @return a Hashtable of parameters
  */
    public static Hashtable getParameters(String name) {
	// Null when no parameters were set for name.
	Hashtable params = (Hashtable) _parameters.get(name);
	return(params);
    }



/**
  * Set a Property in the Context.
  * Properties can be almost anything, but are commonly Fonts and Colors.
  * @param key a name for the Property
  * @param value the Property
  */
    public static void setProperty(Object key, Object value) {
	// Writes only the override table; defaults are never changed, so removeProperty brings a
	// default back.
	_properties.put(key, value);
    }

/**
  * Return a Property from the Context.
  * An application should always get Fonts and Colors via getProperty().
  * This allows for consistent appearance as well as consistent color scheme
  * modification.
  * @param key a name for the Property
  * @return the Property
  */
    public static Object getProperty(Object key) {
	// Lookup order: the application override first, then the built-in default. Null when neither
	// table has the key.
	Object value = _properties.get(key);
	if (value != null) {
	    return(value);
	} else {
	    return(_defaultProperties.get(key));
	}
    }


/**
  * Remove a named Property from the Context.
  * @param key a name for the Property
  */
    public static void removeProperty(Object key) {
	// Removes only the override; a default for the same key shows through again.
	_properties.remove(key);
    }


/**
  * Return a Font Property from the Context.  This is merely a cast function
  * around getProperty().
  * @param name a name for the Property
  * @return the Property or null
  */
    public static Font getFontProperty(String name) {
	// Throws ClassCastException if the stored value is not a Font.
	return(((Font) getProperty(name)));
    }
/**
  * Return a Color Property from the Context.  This is merely a cast function
  * around getProperty().
  * @param name a name for the Property
  * @return the Property or null
  */
    public static Color getColorProperty(String name) {
	return(((Color) getProperty(name)));
    }


/**
  * Load a named Image, caching it by URL.
  * @param context   this is where to look for images
  * @param name      the relative name of the image from context
  * @param comp      an Applet or Component suitable as an Observer
  * @return the loaded Image
  */
    public static Image getImage(URL context, String name, Component comp)
	    throws MalformedURLException {
	URL url = new URL(context, name);
	return(getImage(url, comp));
    }

    public static Image getImage(URL url, Component comp) {

	// The first request for a URL loads the image and waits for it through comp. Later requests
	// return the cached Image without waiting.
	Image image = (Image) _images.get(url);
	if (image == null) {
	    image = Toolkit.getDefaultToolkit().getImage(url);
	    Util.waitForImage(comp, image);
	    _images.put(url, image);
	}
	return(image);
    }


/**
  * Load a named Image, caching it by URL.
  * @param name      the relative name of the image from the codebase of comp
  * @param comp      an Applet or Component suitable as an Observer
  * @return the loaded Image
  */
    public static Image getImage(String name, Component comp)
	    throws MalformedURLException {
	// Inside an applet, name is resolved against the code base. Otherwise it must be an absolute
	// URL, since a null context makes a relative name throw MalformedURLException.
	Applet	applet = Util.findApplet(comp);	

	URL	url = null;
	if (applet != null) {
	    // We're in an Applet
	    url = new URL(applet.getCodeBase(), name);
	} else {
	    // We're not in an Applet
	    url = new URL(null, name);
	}
	return(getImage(url, comp));
    }
}
