/*
 * Defines two shared instances that stand for a folder's collapsed and expanded states and are
 * compared by identity.
 */
package sunw.admin.avm.base;

public class COLLAPSE {

    static private final String sccs_id = "@(#)COLLAPSE.java 1.4 96/10/02 SMI";
    
    /**
     * Returns version identification string.
     */   
    
    public String getClassVersion() {
    return sccs_id;
    }

    public static final COLLAPSE COLLAPSED = new COLLAPSE();
    public static final COLLAPSE EXPANDED = new COLLAPSE();
    
    /**
     * The private constructor keeps these two constants the only instances, so == comparisons
     * against them hold.
     */
    private COLLAPSE () {}
    
    /**
     * to allow printing of collapsed values
     */
    public String toString() {
    String name = getClass().getName();
    if (this == COLLAPSED)
	name += ".COLLAPSED";
    else
	name += ".EXPANDED";
    return name;
    }
}
