package sunw.admin.avm.base;

/**
 * The alignment of text or an image within a cell or a label. It is not LAYOUT_ALIGNMENT.
 */
public class ALIGNMENT {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    /**
     * The private constructor makes the constants below the only instances, so they can be
     * compared with ==.
     */
    private ALIGNMENT() {
    }

    public static final ALIGNMENT LEFT = new ALIGNMENT();
    public static final ALIGNMENT CENTER = new ALIGNMENT();
    public static final ALIGNMENT RIGHT = new ALIGNMENT();

    public String getClassVersion() {
	return(sccs_id);
    }

}
