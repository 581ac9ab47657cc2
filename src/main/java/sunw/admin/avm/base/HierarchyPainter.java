package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

/**
 * HierarchyPainter implants a node painter method in an instance of
 * Browser. The painter arranges the browser nodes in a simple hierarchical
 * structure.
 *
 * @see Browser
 */
public class HierarchyPainter implements BrowserNodePainter {
    /**
     * Visible nodes in top-to-bottom layout order, rebuilt by every layoutNodes; paintNodes,
     * nodeAt and browserSize read only this list.
     */
    private Browser browser;
    private Vector nodes;

    /** Amount of vertical spacing between nodes. */
    private int nodeSpacing = 6;

    /**
     * If a node, folder or item, is active, the width of indentation
     * is this amount.
     *
     */
    private int indentation = 17;

    /**
     * Width of an expand control. This is set to guarantee that lines are
     * always drawn through the middle of the expand control.
     *
     */
    private int expandControlWidth;

    /** Color of the lines drawn between the nodes. */
    private Color lineColor = Color.black;

    /** Color of the text drawn for each node. */
    private Color textColor = Color.black;

    /**
     * Running y for the next visible node during layout; reset to the top inset at the start of
     * each layout.
     */
    private int nextY;

    static final private String sccs_id = "@(#)HierarchyPainter.java 1.15 96/10/02 SMI";


/**
     * Constructs an HierarchyPainter object.
     *
     * @param browser the Browser object that is associated with this painter.
     */
    public HierarchyPainter(Browser browser) {
	this.browser = browser;
	nodes = new Vector();
    }


/**
     * Lay out and set the location of all nodes within the Browser. Layout
     * of nodes effects the location and line ordering of the nodes as well.
     *
     */
    public Dimension layoutNodes() {
	Insets insets;
	BrowserFolder topNode;

	insets = browser.getViewportInsets();
	// Assumes the top node is a BrowserFolder; any other node type throws ClassCastException here.
	topNode = (BrowserFolder)(browser.getTopNode());

	// Cleared first so nodes that were collapsed or hidden since the last layout are neither
	// painted nor hit by nodeAt.
	nodes.removeAllElements();

	nextY = insets.top;

	if (topNode != null) {
	    // Taken from the top folder only, so every line is centered as if all expand controls had
	    // this width.
	    expandControlWidth = topNode.expandControlSize().width;
	    layoutNode(topNode, null, insets.left);
	}

	return browserSize();
    }


/**
     * Paint the already laid out nodes. This method assumes that the nodes have
     * been laid out and that their locations have been set. Note that
     * the update of the Browser canvas is only a matter of calling this
     * method.
     *
     */
    public void paintNodes() {
	Enumeration e;
	BrowserNode node;
	BrowserFolder parent;
	BrowserNode lineTo;

	for (e = nodes.elements(); e.hasMoreElements(); ) {
	    node = (BrowserNode) e.nextElement();

	    // The parent is always cast to BrowserFolder, so only folders may have children.
	    parent = (BrowserFolder)(node.getParent());

	    /*
	     * Since all the ancestors of any node are visible, we only need
	     * to check against our parent if he is visible.
	     */
	    if (parent != null && parent.isVisible()) {
	     if ((lineTo = node.getLineTo()) != null) {
		paintLines(node, lineTo);
	     }
	    }

	    // The node is painted after its lines so it covers the line ends.
	    node.paint();
	}
    }


/**
     * Returns the node at the position (x, y). If no node is found at this
     * location, null is returned.
     *
     * @param x the x location of interest
     * @param y the y location of interest
     */
    public BrowserNode nodeAt(int x, int y) {
	Enumeration e;
	BrowserNode node;

	// Nodes do not overlap in layout order, and the first hit wins.
	for (e = nodes.elements(); e.hasMoreElements(); ) {
	    node = (BrowserNode) e.nextElement();
	    if (node.isInside(new Point(x, y))) {
		return node;
	    }
	}

	return null;
    }


/**
     * Set the color of the lines used by this painter to draw lines
     * between the browser nodes.
     *
     * @param lineColor the new line color
     */
    public void setLineColor(Color lineColor) {
	this. lineColor = lineColor;
    }


/**
     * Set the width of the indentation for use between active
     * Browser nodes (items or folders). The default value is 17.
     *
     */
    public void setIndentation(int indent) {
	indentation = indent;
    }


/**
     * Return the line color of this painter. Lines are drawn using
     * this color.
     *
     */
    public Color getLineColor() {
	return lineColor;
    }


/**
     * Return the text color of this painter. Text is drawn using
     * this color.
     *
     */
    public Color getTextColor() {
	return textColor;
    }


/**
     * Set the color of the text used by this painter to draw items
     * representing nodes of the hierarchy.
     *
     * @param textColor the new text color
     */
    public void setTextColor(Color textColor) {
	Browser browser = this.browser;
	BrowserNode topNode = browser.getTopNode();

	this.textColor = textColor;

	if (topNode != null) {
	    colorNodeText(topNode, textColor);
	}
    }


    // Paint lines to the node from lineTo.
    private void paintLines(BrowserNode node, BrowserNode lineTo) {
	Graphics g;
	int x;
	int y;
	int top;
	
	g = this.browser.getImageGraphics();
	// Centers the vertical line on the expand control; for example x = 40 and a control 10 wide
	// give a line at x = 45.
	x = node.getLocation().x + expandControlWidth / 2;
	y = node.lineY();
	top = lineTo.lineY();

	g.setColor(lineColor);

	// Items sit one extra indentation right of sibling folders, so stepping back one indentation
	// puts their line in the same column as the folders' lines, with a horizontal stub across to
	// the item.
	if (node instanceof BrowserItem) {
	    x -= indentation;
	    g.drawLine(x, y, node.getLocation().x, y);
	}

	// Vertical segment up to lineTo, which is the previous visible sibling or, for a first child,
	// the parent folder.
	g.drawLine(x, y, x, top);
    }


    // Compute the current browsing size. This is just a matter
    // of looking at our nodes vector, and computing the location
    // of each node.
    private Dimension browserSize() {
	Insets insets;
	Enumeration e;
	BrowserNode node;
	// With no laid out nodes both stay 0 and the result is just the summed insets.
	int right = 0;
	int bottom = 0;
	int tmp;

	insets = browser.getViewportInsets();

	for (e = nodes.elements(); e.hasMoreElements(); ) {
	    node = (BrowserNode) e.nextElement();

	    tmp = node.getLocation().x + node.getSize().width;
	    right = (tmp > right) ? tmp : right;


	    tmp = node.getLocation().y + node.getSize().height;
	    bottom = (tmp > bottom) ? tmp : bottom;
	}

	/* 
	 * Add the size of the margins to the final size.
	 *
	 */
	return new Dimension(right + insets.right + insets.left,
			     bottom + insets.top + insets.bottom);
    }


    // Color the text of the given node and all its descendants.
    private void colorNodeText(BrowserNode node, Color color) {
	BrowserFolder folder;
	Enumeration e;
	BrowserNode nextItem;

	// Every descendant is recolored, including those inside collapsed or hidden folders, so they
	// show the new color when later laid out.
	node.setTextColor(color);

	if (node instanceof BrowserFolder) {
	    folder = (BrowserFolder)node;

	    for (e = folder.elements(); e.hasMoreElements(); ) {
		nextItem = (BrowserNode) e.nextElement();

		colorNodeText(nextItem, color);
	    }
	}
    }


    /*
     * Our layout method.
     *
     * @param node the node to layout
     * @param lineTo the node to draw the line to.
     * @param x the horizontal position of the node
     *
     */
    private void layoutNode(BrowserNode node, BrowserNode lineTo, int x) {
	BrowserFolder folder;
	Enumeration e;
	BrowserNode nextItem;
	boolean indent;

	// A hidden node gets no location and is not added to nodes, but an expanded hidden folder
	// still lays out its children below.
	if (node.isVisible()) {
	    node.setLocation(new Point(x, nextY));
	    node.setLineTo(lineTo);
	    nodes.addElement(node);
	    
	    // Example: a node 16 high with the spacing of 6 moves the next node 22 pixels down.
	    nextY += node.getSize().height + nodeSpacing;
	}

	if (node instanceof BrowserFolder) {
	    folder = (BrowserFolder)node;

	    // Children of a collapsed folder are skipped, so they stay out of nodes and are never
	    // painted or hit.
	    if (!folder.isExpanded()) {
		return;
	    }
	    
	    e = folder.elements();
	    // A hidden folder neither indents its children nor becomes their line target; they keep
	    // the incoming x and lineTo.
	    indent = folder.isVisible();

	    if (indent) {
		x += indentation;
		lineTo = folder;
	    }

	    while (e.hasMoreElements()) {
		nextItem = (BrowserNode) e.nextElement();

		/*
		 * Don't lay out invisible nodes.
		 *
		 */
		if (!nextItem.isVisible()) {
		    continue;
		}

		/*
		 * If the parent isn't visible, don't indent the child. If
		 * the child is a folder, the indentation has already taken
		 * place. If the child is an item, indent it here.
		 *
		 */
		if (nextItem instanceof BrowserItem && indent) {
		    // Items get one more indentation than folders at the same level; for example, with the
		    // default 17 and a folder at x = 10, child folders sit at 27 and child items at 44.
		    layoutNode(nextItem, lineTo, x+indentation);
		} else {
		    layoutNode(nextItem, lineTo, x);
		}

		// Each later sibling draws its line to the previous one, so the lines chain down the
		// column.
		lineTo = nextItem;
	    }
	}
    }

    
    public String getClassVersion() {
	return "@(#)HierarchyPainter.java 1.15 96/10/02 SMI";
    }

}
