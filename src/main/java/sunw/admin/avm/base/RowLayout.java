package sunw.admin.avm.base;

/**
 * Places the visible children of a container left to right in the order they were added. The
 * alignment places each child within the row's height: EXPAND stretches it to the row, TOP (or
 * LEFT), CENTER and BOTTOM (or RIGHT) keep its preferred height, FIT keeps it but no taller than
 * the row. hgap is the space between children and vgap the margin above and below.
 */
public class RowLayout extends ColumnLayout {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    public RowLayout() {
	this(LAYOUT_ALIGNMENT.LEFT);
    }

    public RowLayout(LAYOUT_ALIGNMENT alignment) {
	this(alignment, 5, 5);
    }

    public RowLayout(LAYOUT_ALIGNMENT alignment, int hgap, int vgap) {
	super(alignment, hgap, vgap);
	orientation = ORIENTATION.HORIZONTAL;
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
