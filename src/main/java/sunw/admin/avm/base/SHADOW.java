package sunw.admin.avm.base;

/**
 * How a rectangle or a button is drawn: raised above its background, inset into it, or flat.
 */
public class SHADOW {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    /**
     * The private constructor makes the constants below the only instances, so they can be
     * compared with ==.
     */
    private SHADOW() {
    }

    public static final SHADOW RAISED = new SHADOW();
    public static final SHADOW INSET = new SHADOW();
    public static final SHADOW FLAT = new SHADOW();

    public String getClassVersion() {
	return(sccs_id);
    }

}
