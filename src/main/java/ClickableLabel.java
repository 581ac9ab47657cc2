import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import sunw.admin.avm.base.ALIGNMENT;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.Util;

/**
 * Clickable label within an application. Used to display active links.
 */
class ClickableLabel extends Canvas {

    
    /**
     * Static, so each new label replaces the catalog shared by all labels.
     */
    static MessageCatalog msgCatalog = null;          //handler for resource file
    private String text;
    private int ascent;
    private int labelWidth;
    private int labelHeight;
    private int hmargin = 5;
    private int vmargin = 2;
    private ALIGNMENT alignment = ALIGNMENT.LEFT;
    
    private Font font = 
        Context.getFontProperty("labelFont");
    private Rectangle activeArea;
    private boolean active = false;
    private Color activeColor = 
        Context.getColorProperty("linkActive");
    private Container handler;                 //event handler
    private String classname;    
    private Hashtable parameters;

    public ClickableLabel(String text, Container handler) {
        msgCatalog = new MessageCatalog("resources.GenieData");
        this.text = text;
        this.handler = handler;
        setForeground(
            Context.getColorProperty("linkInactive"));
        
        // size() is still 0 by 0 at this point, so activeArea is provisional. reshape() recomputes
        // it once real bounds are set.
        setGeometry();
        // Preferred size is the text size plus margins of 5 px on each side and 2 px top and
        // bottom. Text 60 px wide and 15 px high gives 70 by 19.
        resize(labelWidth + 2 * hmargin, labelHeight + 2 * vmargin);
    }

    /**
     *    Activates or deactivates the label.
     *
     *    @param active indicates label to be active or not.
     */
    public void activate(boolean active) {
        this.active  = active;
    }

    /**
     *    Returns the current color setting for an active label.
     *
     *    @return color for an active label
     */
    public Color getActiveColor() {
        return activeColor;
    }

    /**
     *    Returns the active area for the label.
     *
     *    @return active area for the label.
     */
    public Rectangle getActiveArea() {
        return activeArea;
    }

    /**
     *    Returns the justification of the label.
     *
     *    @return justification of label
     */
    public ALIGNMENT getAlignment() {
        return alignment;
    }

    /**
     *    Returns the font for the label.
     *
     *    @return font for the label.
     */
    public Font getFont() {
        return font;
    }

    /**
     *    Returns the text for the label.
     *
     *    @return label's text.
     */
    public String getText() {
        return text;
    }

    /**
     *    Returns the event handling container (panel or frame).
     *
     *    @return event handling container
     */
    public Container getContainer() {
        return handler;
    }

    /**
     *    Sets the color for the label when it's active.
     *
     *    @param c color for an active label
     */
    public synchronized void setActiveColor(Color c) {
        activeColor = c;
    }

    /**
     *    Sets the container to handle events (panel or frame)
     *    for the label.
     *
     *    @param c event handling container
     */
    public synchronized void setContainer(Container c) {
        this.handler = c;
    }

    /**
     *    Sets the justification for the label.
     *
     *    @param a alignment to justify the label
     */
    public synchronized void setAlignment(ALIGNMENT a) {
        this.alignment = a;
        // Only the text position changes; the component is not resized.
        setGeometry();
    }

    /**
     *    Sets the font for the label.
     *
     *    @param font font to use for the label control
     */
    public synchronized void setFont(Font font) {
        this.font = font;
        setGeometry();

        Dimension size = size();
        int preferredWidth = labelWidth + 2 * hmargin;
        int preferredHeight = labelHeight + 2 * vmargin;

        // The label only grows to fit. A smaller font never shrinks it.
        if (preferredWidth > size.width || preferredHeight > size.height) {
            resize(preferredWidth, preferredHeight);
        }
    }

    /**
     *    Sets the class name and parameters to associate with the label.
     *
     *    @param classname         class name
     *    @param props             parameters
     */
    public synchronized void setParameters(String classname,
                                           Hashtable props) {
        this.classname = classname;
        this.parameters = props;
    }

    /**
     *    Sets the text for the label.
     *
     *    @param text label text.
     */
    public synchronized void setText(String text) {
        this.text = text;
        setGeometry();

        Dimension size = size();
        int preferredWidth = labelWidth + 2 * hmargin;
        int preferredHeight = labelHeight + 2 * vmargin;

        // Same grow-only rule as setFont: shorter text never shrinks the label.
        if (preferredWidth > size.width || preferredHeight > size.height) {
            resize(preferredWidth, preferredHeight);
        }
    }

    

    /**
     *    Paints the label into the graphics context.
     *
     *    @param g drawing context, typically obtained from a peer.
     */
    public void paint(Graphics g) {
        Dimension size =size();
        
        /* We need to clear the region so when the component shrinks,
           we don't get any artifacts. */
        g.clearRect(0, 0, size.width, size.height);

        g.setFont(font);

        if (active) {
            g.setColor(activeColor);
        } else {
            g.setColor(getForeground());
        }

        // Text starts at the left edge of activeArea, with the baseline ascent - 1 below its top.
        // The underline spans the text width, 2 px below the baseline.
        int xCoord = activeArea.x;
        int yCoord = activeArea.y + ascent - 1;
        g.drawString(text, xCoord, yCoord);
        g.drawLine(xCoord, yCoord + 2, xCoord + labelWidth, yCoord + 2);
    }

    /**
     *    Repaints the label without clearing the background first.
     *
     *    @param g drawing context
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     *    Updates the click or hover state of the label when an event occurs.
     *
     *    @param evt event
     *    @return true if the event has been handled, otherwise the
     *            result of the superclass handler.
     */
    public boolean handleEvent(Event evt) {
        // Without a handler, all events go to the superclass.
        if (handler != null) {
            int x = evt.x;
            int y = evt.y;

            switch (evt.id) {
            case Event.MOUSE_DOWN:
                // A press inside the text arms the label and draws it in the active colour.
                // Presses elsewhere are still consumed.
                if (activeArea.inside(x, y)) {
                    active = true;
                    repaint();
                 }
                 return true;

            case Event.MOUSE_UP: {
                // An action fires only when both press and release land inside the text.
                // Parameters reach Context before the handler sees the event. The mouse event
                // itself becomes an ACTION_EVENT carrying the label text, with this label as
                // target.
                if (active && activeArea.inside(x, y)) {
                    if (classname != null && parameters != null) {
                        Context.setParameters(classname,
                                              parameters);
                    }
                    evt.arg = text;
                    evt.id = Event.ACTION_EVENT;
                    evt.target = this;
                    handler.handleEvent(evt);
                }

                // Any release disarms the label, inside the text or not.
                active = false;
                repaint();
                return true;
            }

            case Event.MOUSE_DRAG:
            case Event.MOUSE_ENTER:
            case Event.MOUSE_EXIT:
            case Event.MOUSE_MOVE:
                // Hovering over the text shows the hand cursor and, inside an applet, puts the
                // text in the status bar. Leaving the text restores both.
                if (activeArea.inside(x, y)) {
                    Util.setCursor(Frame.HAND_CURSOR, this);
                    Applet applet = Util.findApplet(this);
                    if (applet != null) {
                        applet.showStatus(text);
                    }
                } else {
                    Util.setCursor(Frame.DEFAULT_CURSOR, this);
                    Applet applet = Util.findApplet(this);
                    if (applet != null) {
                        applet.showStatus("");
                    }
                }

                return true;
            }
         }

        return super.handleEvent(evt);
    }

    /**
     *    Reshapes the component to new bounds.
     *
     *    @param x x coordinate for upper-left corner of component.
     *    @param y y coordinate for upper-left corner of component.
     *    @param width width of component.
     *    @param height height of component.
     */
    public void reshape(int x, int y, int width, int height) {
        // activeArea depends on the component size, so it is recalculated after every reshape.
        super.reshape(x, y, width, height);
        setGeometry();
    }

    /**
     *    Returns the parameter String representing the current state of the
     *    Label. This String is useful for debugging.
     *
     *    @return the parameter String of the Label.
     */
    protected String paramString() {
        String para = ",align=";
        if (alignment == ALIGNMENT.LEFT) {
            para += "left";
        } else if (alignment == ALIGNMENT.CENTER) {
            para += "center";
        } else if (alignment == ALIGNMENT.RIGHT) {
            para += "right";
        }
        
        return super.paramString() + para + ",label=" + text;
    }

    // private methods:
    
    private void setGeometry() {
        
        FontMetrics metrics = getToolkit().getFontMetrics(font);

        // With no font metrics, the previous geometry is kept.
        if (metrics != null) {
            ascent = metrics.getAscent();
            labelWidth = metrics.stringWidth(text);
            labelHeight = metrics.getHeight();

            Dimension size = size();
            int x = 0;
            if (alignment == ALIGNMENT.LEFT) {
                x = hmargin;
            } else if (alignment == ALIGNMENT.CENTER) {
                // For width 100 and text width 60, LEFT gives x = 5, CENTER 20 and RIGHT 35.
                // CENTER goes negative when the text is wider than the component.
                x = (size.width - labelWidth) / 2;
            } else if (alignment == ALIGNMENT.RIGHT) {
                x = size.width - labelWidth - hmargin;
            }
            // Text is centred vertically; height 19 with text height 15 gives y = 2.
            int y = (size.height - labelHeight) / 2;
            activeArea = new Rectangle(x, y, labelWidth, labelHeight);
        }
    }
}
