package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Manages a collection of BrowserNodes.  Encapsulates information about 
 * how the nodes are painted so that it can be used by a class that needs
 * to render nodes.<br>
 */ 
public interface BrowserNodePainter {

// Methods

    /**
     * Determine the locations of nodes.
     */
    public Dimension layoutNodes();


    /**
     * Paint the nodes of the browser.
     */
    public void paintNodes();


    /**
     * Return a node at a peticular location
     */
    public BrowserNode nodeAt(int x, int y);

// Instance Accessor Methods

    public void setLineColor(Color lineColor);
    /**
     * Color for node labels, kept separate from the connecting-line color set above.
     */
    public void setTextColor(Color color);
    public Color getTextColor();
    public Color getLineColor();

}
