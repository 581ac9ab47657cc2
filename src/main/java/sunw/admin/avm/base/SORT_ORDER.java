package sunw.admin.avm.base;

/**
 * The order of a sort: smallest first (ASCENDING) or largest first (DESCENDING).
 */
public class SORT_ORDER {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    /**
     * The private constructor makes the constants below the only instances, so they can be
     * compared with ==.
     */
    private SORT_ORDER() {
    }

    public static final SORT_ORDER ASCENDING = new SORT_ORDER();
    public static final SORT_ORDER DESCENDING = new SORT_ORDER();

    public String getClassVersion() {
	return(sccs_id);
    }

}
