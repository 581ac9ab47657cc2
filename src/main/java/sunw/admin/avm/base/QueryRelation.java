/*
 * Defines twelve relation constants that are compared by reference, each with a fixed label.
 * QueryBuilder turns the label selected in a relation choice back into its constant with
 * toRelation. QuerySpace groups the constants into string, numeric, date and unknown lists.
 */
package sunw.admin.avm.base;

public class QueryRelation {

  private static final String sccs_id =
      "@(#)QueryRelation.java 1.9 96/10/22 SMI";

  public String getClassVersion() {
    return sccs_id;
  }

	private static String _ltString = "is less than";
	private static String _leString = "is less than or equal to";
	private static String _eqString = "is equal to";
	private static String _neString = "is not equal to";
	private static String _geString = "is greater than or equal to";
	private static String _gtString = "is greater than";
	private static String _isBeforeString = "is before";
	private static String _isAfterString = "is after";
	private static String _isBetweenString = "is between";
	private static String _matchesString = "matches";
	private static String _doesNotMatchString = "does not match";
	/**
	 * UNKNOWN's label is a single space, the same text QueryConjunction uses for its NULL label.
	 */
	private static String _unknownString = " ";

	public static final QueryRelation MATCHES = new QueryRelation();
	public static final QueryRelation DOES_NOT_MATCH = new QueryRelation();
	public static final QueryRelation LT = new QueryRelation();
	public static final QueryRelation LE = new QueryRelation();
	public static final QueryRelation EQ = new QueryRelation();
	public static final QueryRelation NE = new QueryRelation();
	public static final QueryRelation GE = new QueryRelation();
	public static final QueryRelation GT = new QueryRelation();
	/**
	 * Belongs to both the numeric and the date lists in QuerySpace. It is the only relation whose
	 * statement prints value2, and switching to or from it makes QueryBuilder rebuild the value
	 * widgets.
	 */
	public static final QueryRelation IS_BETWEEN = new QueryRelation();
	public static final QueryRelation IS_BEFORE = new QueryRelation();
	public static final QueryRelation IS_AFTER = new QueryRelation();
	public static final QueryRelation UNKNOWN = new QueryRelation();

	/**
	 * Returns null for any instance that is not one of the constants above.
	 */
	public String toString() {
	    String string = null;

	    if (this == MATCHES) {
		string = _matchesString;
	    } else if (this == DOES_NOT_MATCH) {
		string = _doesNotMatchString;
	    } else if (this == LT) {
		string = _ltString;
	    } else if (this == LE) {
		string = _leString;
	    } else if (this == EQ) {
		string = _eqString;
	    } else if (this == NE) {
		string = _neString;
	    } else if (this == GE) {
		string = _geString;
	    } else if (this == GT) {
		string = _gtString;
	    } else if (this == IS_BEFORE) {
		string = _isBeforeString;
	    } else if (this == IS_AFTER) {
		string = _isAfterString;
	    } else if (this == IS_BETWEEN) {
		string = _isBetweenString;
	    } else if (this == MATCHES) {
		string = _matchesString;
	    } else if (this == DOES_NOT_MATCH) {
		string = _doesNotMatchString;
	    } else if (this == UNKNOWN) {
		string = _unknownString;
	    }

	    return string;
	}

	/**
	 * Matching is exact and case-sensitive. "is between" gives IS_BETWEEN, while "Is Between" or
	 * any unlisted text gives null. A null argument throws.
	 */
	public static QueryRelation toRelation(String string) {
	    QueryRelation relation = null;

	    if (string.equals(_matchesString)) {
		relation = MATCHES;
	    } else if (string.equals(_doesNotMatchString)) {
		relation = DOES_NOT_MATCH;
	    } else if (string.equals(_ltString)) {
		relation = LT;
	    } else if (string.equals(_leString)) {
		relation = LE;
	    } else if (string.equals(_eqString)) {
		relation = EQ;
	    } else if (string.equals(_neString)) {
		relation = NE;
	    } else if (string.equals(_geString)) {
		relation = GE;
	    } else if (string.equals(_gtString)) {
		relation = GT;
	    } else if (string.equals(_isBeforeString)) {
		relation = IS_BEFORE;
	    } else if (string.equals(_isAfterString)) {
		relation = IS_AFTER;
	    } else if (string.equals(_isBetweenString)) {
		relation = IS_BETWEEN;
	    } else if (string.equals(_unknownString)) {
		relation = UNKNOWN;
	    }

		return relation;
	  }
}
