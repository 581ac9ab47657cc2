/*
 * Typed constant class for four progression directions. The private constructor leaves these four
 * as its only instances, so callers can compare values with == rather than equals.
 */
package sunw.admin.avm.base;

public class PROGRESSION {

    private static final String sccs_id = "@(#)PROGRESSION.java 1.6 96/10/02 SMI";

    public static final PROGRESSION TOP_TO_BOTTOM = new PROGRESSION();
    public static final PROGRESSION BOTTOM_TO_TOP = new PROGRESSION();
    public static final PROGRESSION LEFT_TO_RIGHT = new PROGRESSION();
    public static final PROGRESSION RIGHT_TO_LEFT = new PROGRESSION();

    private PROGRESSION() {}

    public String getClassVersion() {
	return sccs_id;
    }
}
