package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;

/**
 * A Node that can reside in a folder of a Browser.
 */
public interface BrowserNode extends Node, Selectable {

// Accessor

    public Browser getBrowser();

    public void setTextColor(Color color);

    public Color getTextColor();

    /**
     * Folders swap this between their open and closed images when painting.
     */
    public void setImage(Image image);
    
    public Image getImage();

    public void setString(String s);

    public String getString();

    public void setLocation(Point p);

    public Point getLocation();

    public void setGap(int gapSize);

    public int getGap();

    /**
     * The full extent of the node, used for hit testing, erasing and layout.
     */
    public Dimension getSize();

// Line drawing between folders and items

    public BrowserNode getLineTo();

    /**
     * The node this one's connecting line is drawn toward.
     */
    public void setLineTo(BrowserNode node);

    /**
     * returns relative y location that specifies where it wants the
     * line to be drawn so that its elligible for connection to a 
     * parent's line
     */
    public int lineY();

// Display Methods

    public Insets insets();

    public void select();

    public void deselect();

    public void toggleSelection();

    public boolean isSelected();

    public boolean isInside(Point p);

    public void erase();

    public void repaint();

    public void paint();

// Event Handling

    public void mouseDown(Event event, int x, int y);

    /**
     * Visibility is separate from selection; show and hide do not change isSelected.
     */
    public void show();

    public void hide();

    public boolean isVisible();
}
