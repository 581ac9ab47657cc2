import java.awt.Dimension;

import sunw.admin.avm.base.ETCHING;
import sunw.admin.avm.base.HorizontalSeparator;

/**
 * GenieHorizontalSeparator is a sub class of HorizontalSeparator that
 * provides the same functionality except that it overrides
 * preferredSize().
 */
public class GenieHorizontalSeparator extends HorizontalSeparator {

    /**
     * Construct a GenieHorizontalSeparator with the default
     * height and etching.
     */
    public GenieHorizontalSeparator() {
	super();
    }

    /**
     * Construct a GenieHorizontalSeparator with a specified height.
     *
     * @param height of the separator in pixels
     */
    public GenieHorizontalSeparator(int height) {
	super(height);
    }

    /**
     * Construct a GenieHorizontalSeparator with the default height
     * and a specified etching type.
     *
     * @param etching type
     */
    public GenieHorizontalSeparator(ETCHING etching) {
	super(etching);
    }

    /**
     * Construct a GenieHorizontalSeparator with a specified height, and a
     * specified etching type.
     *
     * @param height to make the separator in pixels
     * @param etching type
     */
    public GenieHorizontalSeparator(int height, ETCHING etching) {
	super(height, etching);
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
