import java.awt.Dimension;

import sunw.admin.avm.base.ETCHING;
import sunw.admin.avm.base.VerticalSeparator;

/**
 * GenieVerticalSeparator is a sub class of VerticalSeparator that
 * provides the same functionality except that it overrides
 * preferredSize().
 */

public class GenieVerticalSeparator extends VerticalSeparator {

    /**
     * Construct a GenieVerticalSeparator with the default
     * width and etching.
     */
    public GenieVerticalSeparator() {
	super();
    }

    /**
     * Construct a GenieVerticalSeparator with a specified width.
     *
     * @param width to make the separator in pixels
     */
    public GenieVerticalSeparator(int width) {
	super(width);
    }

    /**
     * Construct a GenieVerticalSeparator with the default width
     * and a specified etching type.
     *
     * @param etching type
     */
    public GenieVerticalSeparator(ETCHING etching) {
	super(etching);
    }

    /**
     * Construct a GenieVerticalSeparator with a specified width, and a
     * specified etching type.
     *
     * @param width of the separator in pixels
     * @param etching type
     */
    public GenieVerticalSeparator(int width, ETCHING etching) {
	super(width, etching);
    }
    
    /**
     * Uses the superclass's preferred size once displayable,
     * otherwise the minimum size.
     */

    public Dimension preferredSize() {
	// There is no peer until addNotify, so before display the size falls back to minimumSize().
	// After that, the superclass computes the preferred size.
	if (isDisplayable()) {
	    return super.preferredSize();
	} else {
	    return minimumSize();
	}
    }
}
