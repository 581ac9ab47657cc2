/*
 * Two-value type: the private constructor leaves OUT and IN as its only instances, so they can be
 * told apart by reference.
 */
package sunw.admin.avm.base;

public class ETCHING {

    private static final String
     sccs_id = "@(#)ETCHING.java 1.6 96/10/02 SMI";

    private ETCHING() {
    }

    public static final ETCHING OUT = new ETCHING();
    public static final ETCHING IN = new ETCHING();

    public String getClassVersion() {
	return(sccs_id);
    }

}
