/*
 * Defines three conjunction constants that are compared by reference. The two methods map each
 * constant to and from the label shown in a conjunction Choice.
 */
package sunw.admin.avm.base;

public class QueryConjunction {


  private static final String sccs_id =
      "@(#)QueryConjunction.java 1.12 96/10/22 SMI";

  public String getClassVersion() {
    return sccs_id;
  }

	private static String _nullString = " ";
	private static String _andString = "AND";
	private static String _orString = "OR";

	/**
	 * Callers compare with ==. Any other instance gets null from toString.
	 */
	public static final QueryConjunction NULL = new QueryConjunction();
	public static final QueryConjunction AND = new QueryConjunction();
	public static final QueryConjunction OR = new QueryConjunction();

	public String toString() {
	    String string = null;

	    if (this == AND) {
		string = _andString;
	    } else if (this == OR) {
		string = _orString;
	    } else if (this == NULL) {
		string = _nullString;
	    }
	    return string;
	}

	/**
	 * Needs an exact, case-sensitive label, so "and" gives null. A null argument throws.
	 */
	public static QueryConjunction toConjunction(String string) {
	    QueryConjunction conjunction = null;

	    if (string.equals(_andString)) {
		conjunction = AND;
	    } else if (string.equals(_orString)) {
		conjunction = OR;
	    } else if (string.equals(_nullString)) {
		conjunction = NULL;
	    }
	return conjunction;
	}
}
