/*
 * Defines four fixed direction values as shared instances; the private constructor stops any
 * others from being made, so callers can compare them by reference with ==.
 */
package sunw.admin.avm.base;

public class DIRECTION {
    private static final String sccs_id =
	"@(#)DIRECTION.java 1.6 96/10/02 SMI";

    public static final DIRECTION MAX_ON_TOP = new DIRECTION();
    public static final DIRECTION MAX_ON_BOTTOM = new DIRECTION();
    public static final DIRECTION MAX_ON_LEFT = new DIRECTION();
    public static final DIRECTION MAX_ON_RIGHT = new DIRECTION();

    private DIRECTION() { }

    public String getClassVersion() {
	return sccs_id;
    }
}
