/*
 * Type-safe constants: the private constructor makes INFORMATION, WARNING and ERROR the only
 * instances, so they can be compared by reference.
 */
package sunw.admin.avm.base;

public class MESSAGE_TYPE {
	private static final String sccs_id = "@(#)MESSAGE_TYPE.java 1.6 96/10/02 SMI";

	private MESSAGE_TYPE() {
	}

	public static final MESSAGE_TYPE INFORMATION = new MESSAGE_TYPE();
	public static final MESSAGE_TYPE WARNING = new MESSAGE_TYPE();
	public static final MESSAGE_TYPE ERROR = new MESSAGE_TYPE();

	public String getClassVersion() {
		return sccs_id;
	}
}
