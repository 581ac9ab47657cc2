/*
 * Holds one query row: object name, attribute name, type, relation and up to two values. It also
 * holds a link to the widgets that edit it. QueryBuilder returns these objects from getExpression
 * and updates their fields while the user edits.
 */
package sunw.admin.avm.base;

/*
 * An encoded representation of a query statement.
 */
public
class QueryStatement {

  private static final String sccs_id =
      "@(#)QueryStatement.java 1.16 96/10/23 SMI";

  public String getClassVersion() {
    return sccs_id;
  }

	String            objectString;
	String            attributeString;
	QueryType         type;
	QueryRelation     relation;
	Object            value1;
	Object            value2;
	/**
	 * Set by QueryBuilder so that its event handlers can reach this row's widgets from the
	 * statement.
	 */
	QueryStatementComponent component;

	/**
	 * value2 is printed only for IS_BETWEEN, giving six items in that case and five otherwise.
	 */
	public String toString() {
	    String v2String = (", " + value2);

	    String string =
		"[" +
		objectString +
		", " +
		attributeString +
		", " +
		type +
		", " +
		relation +
		", " +
		value1 +
		((relation == QueryRelation.IS_BETWEEN) ? v2String : "") +
		"]";
	    return string;
	};

	QueryStatement() {
	    objectString = attributeString = null;
	    type = null;
	    relation = null;
	    value1 = value2 = null;
	};

	/**
	 * The two name strings are copied, while the type, relation and values are shared. component
	 * is not copied and stays null.
	 */
	QueryStatement(QueryStatement qsValue) {
	    this.objectString = new String(qsValue.objectString);
	    this.attributeString = new String(qsValue.attributeString);
	    this.type = qsValue.type;
	    this.relation = qsValue.relation;
	    this.value1 = qsValue.value1;
	    this.value2 = qsValue.value2;
	}

	/**
	 * Labels are converted with QueryType.toType and QueryRelation.toRelation, so an unknown
	 * relation label leaves relation null.
	 */
	public QueryStatement(String objectString,
			      String attributeString,
			      String type,
			      String relation,
			      Object value1,
			      Object value2) {
	    this(objectString, attributeString, QueryType.toType(type),
		QueryRelation.toRelation(relation), value1, value2);
	}

	public QueryStatement(String objectString,
			      String attributeString,
			      QueryType type,
			      QueryRelation relation,
			      Object value1,
			      Object value2)
	{
	    // Both name strings are copied and must not be null.
	    this.objectString = new String(objectString);
	    this.attributeString = new String(attributeString);
	    this.type = type;
	    this.relation = relation;
	    this.value1 = value1;
	    if (value2 != null) {
		this.value2 = value2;
	    } else {
		this.value2 = null;
	    }
	}

	public String getObjectString() {
	    return objectString;
	}

	public String getAttributeString() {
	    return attributeString;
	}

	public QueryType getType() {
	    return type;
	}

	public QueryRelation getRelation() {
	    return relation;
	}

	public Object getValue1() {
	    return value1;
	}

	public Object getValue2() {
	    return value2;
	}

}
