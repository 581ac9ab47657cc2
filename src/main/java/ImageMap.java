/*
 * Shows an image with rectangular hot regions, each tied to a URL or an application name. Regions
 * come from addRect calls or from applet parameters read in init. A press marks the region under
 * the pointer, and a release over a marked region calls its goTo. Moving the pointer sets the
 * cursor and the status text. handleEvent sends only press, release and move events to these
 * handlers.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.Util;

public class ImageMap extends Applet {

    /**
     * Sets up an embeddable map; calling init later replaces rects with an empty list, dropping
     * regions added here.
     */
    public ImageMap(Image image) {
        msgCatalog = new MessageCatalog("resources.GenieData");

	this.image = image;
	setLayout(new BorderLayout());
	if (this.image != null)
	    add("Center", new ImageCanvas(this.image));
	this.rects = new Vector();
    }

    static MessageCatalog msgCatalog = null;
    Image image;
    Vector rects;

    public void addRect(int x, int y, int w, int h, URL u) {
	rects.addElement(new URLRect(x, y, w, h, u));
    }

    public void addRect(int x, int y, int w, int h, URL u, boolean html) {
	rects.addElement(new URLRect(x, y, w, h, u, html));
    }

    public void addRect(int x, int y, int w, int h, URL u, String app) {
	rects.addElement(new URLRect(x, y, w, h, u, app));
    }

    public void init() {
	String s;

	if ((s = getParameter("image")) != null) {
	    try {
		image = Context.getImage(getDocumentBase(), s, this);
	    } catch (Exception e) {
		System.err.println(e);
	    }
	}

	rects = new Vector();

	int i = 0;

	// Reads rect0, rect1, ... until the first missing index, each as "x,y,w,h,url[,app]"; e.g.
	// "10,20,30,40,a.html" gives a 30x40 region at (10,20) whose URL is resolved against the
	// document base.
	while ((s = getParameter(new StringBuffer("rect").append(i).toString())) != null) {
	    try {
		i++;
		StringTokenizer st = new StringTokenizer(s, ",");
		int x = Integer.parseInt(st.nextToken());
		int y = Integer.parseInt(st.nextToken());
		int w = Integer.parseInt(st.nextToken());
		int h = Integer.parseInt(st.nextToken());
		URL u = new URL(getDocumentBase(), st.nextToken());
		// A missing sixth token throws NoSuchElementException, which selects the overload without
		// an application name.
		try {
		    addRect(x, y, w, h, u, st.nextToken());
		} catch (NoSuchElementException e) {
		    addRect(x, y, w, h, u);
		}
	    } catch (Exception e) {
	    }
	}

	setBackground(Color.white);
	setLayout(new BorderLayout());
	if (image != null)
	    add("Center", new ImageCanvas(image));
    }

    /**
     * When this applet is embedded rather than started directly, the base lookup may fail or
     * return null, so the enclosing applet's context is used.
     */
    public AppletContext getAppletContext() {
        Applet applet;
        AppletContext ctxt = null;

	try {
	    ctxt = super.getAppletContext();
	} catch (Exception e) {
	    ctxt = null;
	}
	    
	if (ctxt == null) {
	    if ((applet = Util.findApplet(this.getParent())) != null)
		ctxt = applet.getAppletContext();
	}

        return ctxt;
    }

    /**
     * Calls paint directly, skipping the default clear.
     */
    public void update(Graphics g) {
	paint(g);
    }

    public boolean mouseMove(Event evt, int x, int y) {

	// The first region containing the point wins; regions checked before it have their press flag
	// cleared.
	for (int i = 0; i < rects.size(); ++i) {
	    URLRect rect = (URLRect) rects.elementAt(i);
	    if (rect.inside(x, y)) {
		Util.setCursor(Frame.HAND_CURSOR, this);
		if (rect.url != null)
		    showStatus(rect.url.toExternalForm());
		else if (rect.appname.equals("easy"))
		    showStatus(msgCatalog.getMessage("Show Easy Install Details"));
		else if (rect.appname.equals("details"))
		    showStatus(msgCatalog.getMessage("Show Easy Install Details"));
		return true;
	    }
	    rect.down = false;
	}

	Util.setCursor(Frame.DEFAULT_CURSOR, this);

	showStatus("");
	return false;
    }

    public boolean mouseDown(Event evt, int x, int y) {

	for (int i = 0; i < rects.size(); ++i) {
	    URLRect r = (URLRect) rects.elementAt(i);
	    if (r.inside(x, y)) {
		r.down = true;
		return true;
	    }
	    r.down = false;
	}

	return false;
    }

    /**
     * Navigation happens only when the released-over region still holds its press flag.
     */
    public boolean mouseUp(Event evt, int x, int y) {

	for (int i = 0; i < rects.size(); ++i) {
	    URLRect r = (URLRect) rects.elementAt(i);
	    if (r.inside(x, y)) {
		if (r.down)
		    r.goTo(this);
		return true;
	    }
	    r.down = false;
	}

	return false;
    }

    public boolean handleEvent(Event evt) {
	switch (evt.id) {
	case Event.MOUSE_DOWN:
	    return mouseDown(evt, evt.x, evt.y);
	case Event.MOUSE_UP:
	    return mouseUp(evt, evt.x, evt.y);
	case Event.MOUSE_MOVE:
	    return mouseMove(evt, evt.x, evt.y);
	}

	return false;
    }

}
