package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Observer;
import java.util.Vector;

/** 
 * This class provides a basic view for a browser. It does not provide any data
 * of its own, instead data is supplied by nodes in the browser, starting at
 * the top node.
 *<p>
 * The node tree is laid out and painted by a BrowserNodePainter into a
 * backing image, which is shown in an ImageScroller. Mouse events are handed
 * to a BrowserController, and selection is managed by a Selector.
 *
 * @see BrowserNode
 * @see BrowserController
 * @see BrowserNodePainter
 */
public class Browser extends Panel {
        private static final String sccs_id = "@(#)Browser.java 1.21 96/10/15 ACME";

	//
	// static class members
	//
	private static Image _openImage;
	private static Image _closedImage;
	private static Image _plusImage;
	private static Image _minusImage;
	private static Image _itemImage;

	//
	// members
	//
	private ImageScroller scroller;
	private Insets viewportInsets		= new Insets(0, 0, 0, 0);
	/**
	 * The painter is created during field setup, before the constructor body runs.
	 */
	private BrowserNodePainter painter 	= new HierarchyPainter(this);
	private Selector selector 		= new SingleSelector();
	private BrowserController controller;
	private BrowserNode topNode;
	private Image image;
	private Vector selectionObservers 	= new Vector();
	private Dimension imageSize		= new Dimension(0, 0);
	private Color viewportBackground;

	//
	// method to get the default images
	//
	public static Image getDefaultOpenFolderImage() {
		return _openImage;
	}

	public static Image getDefaultClosedFolderImage() {
		return _closedImage;
	}

	public static Image getDefaultItemImage() {
		return _itemImage;
	}

	public static Image getDefaultPlusImage() {
		return _plusImage;
	}

	public static Image getDefaultMinusImage() {
		return _minusImage;
	}

	/**
	 * Create this browser.
	 *
	 */
	public Browser() {
		loadDefaultImages();
		// The controller registers itself through setController, so the new object need not be
		// kept here.
		new DefaultBrowserController(this);
		setLayout(new BorderLayout());
	}

	/**
	 * createImage needs a peer, so the image is built only after super.addNotify. A top node must
	 * already be set, or updateImage leaves image null for the scroller and for getImageGraphics.
	 */
	public void addNotify() {
		super.addNotify();

		updateImage();
		scroller = new ImageScroller(image);

		// Applies any color set earlier, now that the scroller exists.
		if (viewportBackground != null)
			setViewportBackground(viewportBackground);
		else
			setViewportBackground(getBackground());

		getImageGraphics().setFont(getFont());
		add("Center", scroller);
	}

	/**
	 * Set a controller for this browser.
	 *
	 * @param controller	The controller.
	 */
	public void setController(BrowserController controller) {
		this.controller = controller;
	}

	/**
	 * Set the font used when drawing.
	 *
	 * @param font	The font to use.
	 */
	public void setFont(Font font) {
		super.setFont(font);
		// Before addNotify there is no image yet. addNotify applies the font then.
		if (image != null) {
			getImageGraphics().setFont(getFont());
			dataChanged();
		}
	}

	/**
	 * Return font metrics for our font.
	 *
	 * @return FontMetrics for the current font.
	 */
	public FontMetrics getFontMetrics() {
		// Usable only once the browser is displayed and has graphics.
		Graphics g = getGraphics();
		FontMetrics fm = g.getFontMetrics();
		g.dispose();
		return fm;
	}

	/**
	 * Get the graphics for the backing store image.
	 *
	 * @return Graphics graphics for the image.
	 */
	public Graphics getImageGraphics() {
                return image.getGraphics();
	}

	/**
	 * Set insets for the viewport.
	 *
	 * @param insets	The insets to set the viewport to.
	 */
	public void setViewportInsets(Insets insets) {
		viewportInsets = insets;
	}

	/**
	 * Return the insets of the viewport.
	 *
	 * @return Insets	The insets of the viewport.
	 */
	public Insets getViewportInsets() {
		return viewportInsets;
	}

	/**
	 * Set the text color for the browser. Note that the painter is in charge
	 * of drawing the text and lines.
	 *
	 * @param color		The color to set the text color to.
	 */
	public void setTextColor(Color color) {
		painter.setTextColor(color);
		if (isShowing())
			dataChanged();
	}

	/**
	 * Set the line color for the browser. Note that the painter is in charge
	 * of drawing the text and lines.
	 *
	 * @param color		The color to set the line color to.
	 */
	public void setLineColor(Color color) {
		painter.setLineColor(color);
		if (isShowing())
			dataChanged();
	}

	/**
	 * Return the top node for the browser.
	 *
	 * @return BrowserNode the top node.
	 */
	public BrowserNode getTopNode() {
		return topNode;
	}

	/**
	 * Return the painter for the browser.
	 *
	 * @return BrowserNodePainter	The painter for the browser.
	 */
	public BrowserNodePainter getPainter() {
		return painter;
	}

	/**
	 * Return the selector for the browser.
	 *
	 * @return Selector	The selector for the browser.
	 */
	public Selector getSelector() {
		return selector;
	}

	/**
	 * Return the text color for the browser.
	 *
	 * @return Color	The text color.
	 */
	public Color getTextColor() {
		return painter.getTextColor();
	}

	/**
	 * Return the line color for the browser.
	 *
	 * @return Color	The line color.
	 */
	public Color getLineColor() {
		return painter.getLineColor();
	}

	/**
	 * Called when a node is expanded.
	 *
	 * @param node		The node that was expanded.
	 */
	public void nodeExpanded(BrowserNode node) {
		dataChanged();
	}

	/**
	 * Called when a node is collapsed.
	 *
	 * @param node		The node that was collapsed.
	 */
	public void nodeCollapsed(BrowserNode node) {
		dataChanged();
	}

	/**
	 * Repaint only the ImageScroller (the scrollpane that encloses the
	 * browser image).
	 *
	 */
	public void repaint() {
		// Only the scroller is repainted. Calling this before addNotify finds no scroller.
		scroller.repaint();
	}

	/**
	 * Select a node using the selector and deliver a
	 * BrowserSelectionEvent for it.
	 *
	 * @param node		The node that was hit.
	 */
	public void select(Event e, BrowserNode node) {
		selector.select(node);
		deliverEvent(
			new BrowserSelectionEvent(node, e, 1));
	}

	/**
	 * Deselect a node using the selector and deliver a
	 * BrowserSelectionEvent for it.
	 *
	 * @param node		The node to be unselected.
	 */
	public void deselect(Event e, BrowserNode node) {
		selector.deselect(node);
		deliverEvent(
			new BrowserSelectionEvent(node, e, 2));
	}

	/**
	 * Set the browsers selector. 
	 *
	 * @param s		The selector to use.
	 */
	public void setSelector(Selector s) {
		// The old selector's selection is cleared, and the stored observers are registered again
		// on the new selector. This is why addSelectionObserver keeps its own list.
		selector.deselectAll();
		selector = s;

		setSelectionObservers();
	}

	/**
	 * Add a selection observer to the browser. 
	 *
	 * @param observer	The observer to add.
	 */
	public void addSelectionObserver(Observer observer) {
		selector.addObserver(observer);
		selectionObservers.addElement(observer);
	}

	/**
	 * Return the nodes in the browser that are selected.
	 *
	 * @return Vector	The selected nodes as a vector.
	 */
	public Vector getSelectedNodes() {
		return selector.getSelected();
	}

	/**
	 * Set the top node for the browser.
	 *
	 * @param top		The node to use as the top node.
	 */
	public void setTopNode(BrowserNode top) {
		topNode = top;
		if (isShowing())
			dataChanged();
	}

	/**
	 * Set the viewport background color.
	 *
	 * @param color		The color to use.
	 */
	public void setViewportBackground(Color color) {
		// Kept so addNotify can apply it when the scroller is created later.
		viewportBackground = color;

		if (scroller != null)
			scroller.getViewport().setBackground(color);

		if (isShowing())
			dataChanged();
	}

	/**
	 * Get the viewport background color.
	 *
	 * @return Color	The background color.
	 */
	public Color getViewportBackground() {
		// A null color means the panel background is used.
		if (viewportBackground != null)
			return viewportBackground;
		else
			return getBackground();
	}

	/**
	 * This should be called when the tree data has changed. It will
	 * call updateImage.
	 */
	public void dataChanged() {
		// Relays the whole tree into a new image, then has the scroller lay out again for the new
		// size.
		updateImage();
		scroller.invalidate();
		validate();
	}

	/** 
	 * Clear the image to the background.
	 */
	public void erase() {
		Graphics g = getImageGraphics();
		g.setColor(getViewportBackground());
		g.fillRect(0, 0, imageSize.width, imageSize.height);
		g.dispose();
	}

	/** 
	 * Scroll the browser to a certain node.
	 *
	 * @param item	The node to scroll to.
	 */
	public void scrollTo(BrowserNode item) {
		// Hidden nodes are not scrolled to.
		if (item.isVisible()) {
			Point p = item.getLocation();
			scroller.scrollTo(p.x, p.y);
		}
	}

	/** 
	 * Handle a mouse down event in this browser.
	 *
	 * @return boolean	The controller's result for the translated
	 *		position.
	 */
	public boolean mouseDown(Event e, int x, int y) {
		// Converts panel coordinates to image coordinates. Horizontal scroll 40, x 10 and left
		// inset 2 give 48.
		Point p = translate(x, y);
		return controller.mouseDown(e, p.x, p.y);
	}

	//
	// protected methods
	//
	protected void loadDefaultImages() {
		// Only _itemImage is checked, since all five images are loaded together.
		if (_itemImage == null) {
			_itemImage =  
				DefaultBrowserImages.getItemImage(this);
			_openImage =  
				DefaultBrowserImages.getOpenFolderImage(this);
			_closedImage = 
				DefaultBrowserImages.getClosedFolderImage(
					this);
			_minusImage =  
				DefaultBrowserImages.getMinusImage(this);
			_plusImage = 
				DefaultBrowserImages.getPlusImage(this);
		}
	}

	//
	// private methods
	//
	private Point translate(int x, int y) {
		return new Point(
			scroller.getHorizontalScrollbar().getValue() + 
				x - insets().left,
			scroller.getVerticalScrollbar().getValue() + 
				y - insets().top);
	}

	/**
	 * With no top node nothing happens and the old image stays. Otherwise the order is: layout
	 * sets the size, a new image of that size is created, erased, painted, then handed to the
	 * scroller.
	 */
	private void updateImage() {
		if (topNode != null) {
	        	Util.setCursor(Frame.WAIT_CURSOR, this);
			imageSize = painter.layoutNodes();
        		image = createImage(imageSize.width, imageSize.height);
			erase();
			painter.paintNodes();
			if (scroller != null)
				scroller.setImage(image);
                	Util.setCursor(Frame.DEFAULT_CURSOR, this);
		}
	}

	private void setSelectionObservers() {
		for (Enumeration e = selectionObservers.elements(); 
			e.hasMoreElements(); ) {

			Observer observer = (Observer)e.nextElement();
			selector.addObserver(observer);
		}
	}

	/**
	 * Returns the version number for this class.
	 * @return	Version number for this class.
	 */
	public String getClassVersion() {
		return sccs_id;
	}
}
