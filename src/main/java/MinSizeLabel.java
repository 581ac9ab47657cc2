/*
 * AWT label whose minimum and preferred widths never fall below minWidth, 70 pixels unless a
 * constructor or setMinWidth changes it; heights pass through from Label.
 */
import java.awt.Dimension;
import java.awt.Label;

class MinSizeLabel extends Label {
    private int minWidth = 70;

    public MinSizeLabel() { super(); }
    public MinSizeLabel(String text) { super(text); }
    public MinSizeLabel(String text, int alignment) { super(text, alignment); }
    public MinSizeLabel(String text, int alignment, int width) {
	super(text, alignment);
	this.minWidth = width;
    }

    public Dimension minimumSize() {
	Dimension dim = super.minimumSize();
	// A label measuring 40 wide reports 70; one measuring 120 keeps 120.
	dim.width = Math.max(minWidth, dim.width);
	return dim;
    }

    public Dimension preferredSize() {
	Dimension dim = super.preferredSize();
	dim.width = Math.max(minWidth, dim.width);
	return dim;
    }

    public void setMinWidth(int width) { minWidth = width; }
    public int getMinWidth() { return minWidth; }

}
