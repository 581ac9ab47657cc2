/*
 * Typed constant class whose private constructor leaves HORIZONTAL and VERTICAL as its only
 * instances, so values are compared by identity.
 */
package sunw.admin.avm.base;

public class ORIENTATION {

    private static final String sccs_id = "@(#)ORIENTATION.java 1.6 96/10/02 SMI";
    public static final ORIENTATION HORIZONTAL = new ORIENTATION();
    public static final ORIENTATION VERTICAL = new ORIENTATION();

    private ORIENTATION() {}

    public String getClassVersion() {
	return sccs_id;
    }

}
