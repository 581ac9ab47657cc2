package sunw.admin.avm.base;

/**
 * Checks what a caller must hold true. A failed check throws an IllegalArgumentException that
 * carries its message.
 */
public class Assert {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    private Assert() {
    }

    public static void notNull(Object o) {
	notFalse(o != null, "object is null");
    }

    public static void notFalse(boolean b) {
	notFalse(b, "assertion failed");
    }

    public static void notFalse(boolean b, String message) {
	if (!b)
	    throw new IllegalArgumentException(message);
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
