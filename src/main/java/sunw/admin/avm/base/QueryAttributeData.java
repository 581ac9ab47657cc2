package sunw.admin.avm.base;

import java.util.Vector;

//
// This is an internal class for the object storing the queried
// attributes.  This class is immutable.
//
class QueryAttributeData
{
    // The type of the query
    QueryType type;
    // The claused relation of this query
    QueryRelation [] queryRelation;
    // The values to be checked using the claused relation
    Vector values;

    QueryAttributeData (QueryType type, QueryRelation [] relation,
	Vector values)
    {
	this.type = type;
	queryRelation = relation;
	// Only the Vector is cloned, and the clone is shallow. The relation array is kept as given,
	// and a null values vector throws here.
	this.values = (Vector) values.clone ();
    }

    QueryAttributeData (QueryType type, Vector values)
    {
	this.type = type;
	// INTEGER and DOUBLE share the numeric relations. Any other type leaves queryRelation null.
	if (type == QueryType.STRING)
	    queryRelation = QuerySpace._stringRelation;
	else if (type == QueryType.INTEGER ||
	    type == QueryType.DOUBLE)
	    queryRelation = QuerySpace._numericRelation;
	else if (type == QueryType.DATE)
	    queryRelation = QuerySpace._dateRelation;
	else if (type == QueryType.UNKNOWN)
	    queryRelation = QuerySpace._unknownRelation;

	// clone this so that later alteration can not be done.
	this.values = (Vector) values.clone ();
    }

    public String toString ()
    {
	StringBuffer buf = new StringBuffer ();
	// represent the relation claused to be checked
	buf.append ("[");
	// For example, relations A and B with values 1 and 2 print as "[A,B], [1, 2]".
	for (int i = 0; i < queryRelation.length; i++) {
	    if (i >= 1)
		buf.append (",");
	    buf.append (queryRelation [i]);
	}
	buf.append ("]");
	// represent the stuff to be checked
	buf.append (", " + values);
	return buf.toString();
    }
}
