package sunw.admin.avm.base;

/**
 * What a Table keeps of one column: its label (empty until one is set), its width in pixels and
 * the alignment of its cells.
 */
public class ColumnData {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    public String label = "";
    public int width;
    public ALIGNMENT align = ALIGNMENT.LEFT;

    public ColumnData() {
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
