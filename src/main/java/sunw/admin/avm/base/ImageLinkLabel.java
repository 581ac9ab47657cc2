package sunw.admin.avm.base;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.net.MalformedURLException;

/**
 *  The ImageLinkLabel class is a Panel class which contains an
 *  ImageButton on the left and a LinkLabel facing it, on its right.
 *  
 *
 */
public class ImageLinkLabel extends Panel {
    /**
     * _llabel and ib are set only when a URL is given; in that case _label is the same object as
     * _llabel.
     */
    LinkLabel _llabel;
    Component _label;
    String urlstring;
    ImageButton ib;

    static final private String sccs_id = "@(#)ImageLinkLabel.java 1.6 96/10/02 SMI";


    /**
     * Create an ImageLinkLabel with the given image and the
     * label.
     *
     * @param image The image used for this button.
     * @param label The label associated to the button.
     * @param urlname The URL to go to when the label is selected.
     *	If null is passed in for the urlname a standard non-link label and
     *	a non-functional ImageButton is created (i.e. the button doesn't
     *  do anything).
     */
    public ImageLinkLabel(Image image, String label, String urlname) {
	
	setLayout(new BorderLayout());
	
	if (urlname != null) {
	    // ib stays null in the non-link branch, which turns off the enter and exit handling below.
	    add("West", ib = new ImageButton(image, 1));
	    _llabel = new LinkLabel(label, urlname);
	    _label = _llabel;
	    urlstring = urlname;

	} else {
	    // The default ImageButton has an SpringyImageButtonController
	    // set. In the case of a non-link label we don't want the button
	    // to react to selection so we get rid of the controller so that
	    // no actions are performed. The ImageButton's image still takes
	    // up its space so the labels stay lined up.
	    ImageButton tmp= new ImageButton(image, 1);
	    // Without a controller the button ignores mouse events but still takes up its width.
	    tmp.setController(null);
	    
	    add("West", tmp);
	    _label = new Label(label);
	    ((Label) _label).setFont(Context.getFontProperty("labelFont"));
	}

	add("Center", _label);
    }
    

    
    public boolean mouseDown(Event e, int x, int y) {
	// Every mouse down goes to the label, whichever child it was over.
	return _label.mouseDown(e, x, y);
    }
    
    
    public boolean mouseUp(Event e, int x, int y) {
	boolean retValue = _label.mouseUp(e, x, y);
	Applet app;

	// if _llabel isNull we have a standard Label which does not do
	// anything with a mouseUp.
	if (_llabel != null) {
	    try {
		// In link mode any mouse up opens the URL; the label's own result is still returned.
		Util.showPage(urlstring, this);
	    } catch (MalformedURLException e1) {
		// A malformed URL is reported in the status line only when an enclosing applet is found;
		// otherwise it is ignored.
		if ((app = Util.findApplet(this)) != null) {
		    app.showStatus("Invalid URL " + urlstring);
		}
	    }
	    
	}
	
	return retValue;
    }
    

    /*
     * Intercept enter events if the happen over the ImageButton.
     */
    public boolean mouseEnter(Event e, int x, int y) {
	Applet app;

	// bounds is in this panel's coordinates, the same as x and y.
	if (ib != null && ib.bounds().inside(x, y)) {
	    Util.setCursor(Frame.HAND_CURSOR, this);
	    if ((app = Util.findApplet(this)) != null) {
		app.showStatus(urlstring);
	    }
	    /* inhibit event from happening */
	    return true;
	}
		
	/*
	 * Not the ImageButton, so send to label to handle.
	 */
	return _label.mouseEnter(e, x, y);
    }

    
    /*
     * Intercept exit events if the happen at the ImageButton.
     */
    public boolean mouseExit(Event e, int x, int y) {
	Applet app;

	// Any exit outside the button resets the cursor and clears the status line, and the label
	// never sees it.
	if (ib != null && !ib.bounds().inside(x, y)) {
	    Util.setCursor(Frame.DEFAULT_CURSOR, this);
	    if ((app = Util.findApplet(this)) != null) {
		app.showStatus("");
	    }
	    /* inhibit event from happening */
	    return true;
	}

	/* Not the ImageButton, send the event through */
	return _label.mouseExit(e, x, y);
    }

    
    public String getClassVersion() {
	return "@(#)ImageLinkLabel.java 1.6 96/10/02 SMI";
    }

}
