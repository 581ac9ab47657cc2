/*
 * Builds a clickable link from an image inside a coloured panel, with a text label below it. It
 * tracks whether a press began on the image or the label, and shows that by changing the panel
 * background. A release over either part is turned into an action event and sent to the handler
 * container, carrying the link text. While the pointer moves, it also switches the cursor and the
 * applet status line.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.MalformedURLException;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageButton;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.Util;

class ImageLink extends Panel {
    private Image		image;
    private Container 		handler;
    private String		text;
    /**
     * True from a press over the link until the release or until the pointer leaves; paint reads
     * it to choose the panel background.
     */
    private boolean		active = false;
    private Rectangle 		activeArea;
    private Rectangle 		imageArea;
    private Color 		activeColor = 
	Context.getColorProperty("linkActive");

    private InsetPanel		buttonPanel;
    private ImageButton		ib;
    private ClickableLabel	cl;

    static MessageCatalog msgCatalog = null;

    public ImageLink(String imageName, String text, Container handler) {
        msgCatalog = new MessageCatalog("resources.GenieData");

	this.handler = handler;
	this.text = text;

	try {
	    // The image is resolved against the document base of the applet that holds the handler; on
	    // a malformed URL the button is built with a null image.
	    image = Context.getImage(
		Util.findApplet(handler).getDocumentBase(), imageName, this);
	} catch (MalformedURLException e) {
	    System.out.println(e);
	    image = null;
	}

	// Children stack in add order, so the image panel sits above the label.
	setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 2));

	buttonPanel = new InsetPanel();
	buttonPanel.setInsets(new Insets(1, 1, 2, 1));
	buttonPanel.
	    setBackground(Context.getColorProperty("linkInactive"));
	buttonPanel.setLayout(new BorderLayout());
	ib = new ImageButton(image, 1);
	buttonPanel.add("Center", ib);

	ib.setController(null);

	add(buttonPanel);

	cl = new ClickableLabel(text, null);
	add(cl);
    }

    public void paint(Graphics g) {
	if (active)
	    buttonPanel.setBackground(activeColor);
	else
	    buttonPanel.setBackground(
		Context.getColorProperty("linkInactive"));

	cl.repaint();
	super.paint(g);
    }

    public boolean handleEvent(Event evt) {
	int x = evt.x;
	int y = evt.y;

	// Both hit areas are rebuilt on every event so they follow layout changes; the label's area is
	// shifted into this panel's coordinates, e.g. area (2,3,50,12) at label location (0,40)
	// becomes (2,43,50,12).
	Rectangle cr = cl.getActiveArea();
	Point cloc = cl.location();
	activeArea = new Rectangle(cr.x + cloc.x, cr.y + cloc.y, 
	    cr.width, cr.height);
	imageArea = new Rectangle(buttonPanel.location(), buttonPanel.size());

	switch (evt.id) {
	  case Event.MOUSE_DOWN:
	    // Presses outside both areas are still consumed, but they leave the state unchanged.
	    if (activeArea.inside(x, y) || imageArea.inside(x, y)) {
		active = true;
		cl.activate(true);
		repaint();
	    }
	    return true;

	  case Event.MOUSE_UP:
	    // The same event object is reused as the action event, with the link text as its argument.
	    if (active && (activeArea.inside(x, y) || imageArea.inside(x, y))) {
		// send action event to handler
		evt.arg = text;
		evt.id = Event.ACTION_EVENT;
		evt.target = this;
		handler.handleEvent(evt);
	    }
	    // Cleared after every release, whether or not an action was sent.
	    active = false;
	    cl.activate(false);
	    repaint();
	    return true;

	  case Event.MOUSE_MOVE:
	  case Event.MOUSE_ENTER:
	  case Event.MOUSE_EXIT:
	  case Event.MOUSE_DRAG:
	    // Leaving both areas cancels a pending press, so releasing elsewhere sends nothing.
	    if (!activeArea.inside(x, y) && !imageArea.inside(x, y)) {
		Util.setCursor(0, this);	// Cursor.DEFAULT_CURSOR
		Applet applet;
		if ((applet = Util.findApplet(this)) != null)
		    applet.showStatus("");

		active = false;
		cl.activate(false);
		repaint();
	    } else {
		Util.setCursor(12, this); // Cursor.HAND_CURSOR
		Applet applet;
		if ((applet = Util.findApplet(this)) != null)
		    applet.showStatus(text);
	    }
	    return true;

	  case Event.ACTION_EVENT:
	    // Action events raised by the label are passed on as if they came from this link.
	    if (evt.target == cl) {
		evt.target = this;
		return handler.handleEvent(evt);
	    }
	    break;
	}

	return super.handleEvent(evt);
    }
}
