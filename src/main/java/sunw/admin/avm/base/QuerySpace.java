/*
 * Holds a catalogue of queryable objects. objectV maps each object name to a QueryVector of
 * attribute names, and each attribute name maps to a QueryAttributeData holding its type, values
 * and optional relation list. The add overloads all go through the six-argument add, which creates
 * entries on demand. subsetQuerySpace gives a one-object space that QueryBuilder uses in
 * homogeneous mode. toString prints the catalogue as an indented tree.
 */
package sunw.admin.avm.base;

import java.util.Vector;

public class QuerySpace {

  private static final String sccs_id =
      "@(#)QuerySpace.java 1.11 96/10/22 SMI";

  public String getClassVersion() {
    return sccs_id;
  }

	/**
	 * Package-visible relation lists grouped by value kind. IS_BETWEEN appears in both the numeric
	 * and date lists.
	 */
	static QueryRelation[] _stringRelation = {
	    QueryRelation.MATCHES,
	    QueryRelation.DOES_NOT_MATCH,
	};
	static QueryRelation[] _numericRelation = {
	    QueryRelation.LT,
	    QueryRelation.LE,
	    QueryRelation.EQ,
	    QueryRelation.NE,
	    QueryRelation.GE,
	    QueryRelation.GT,
	    QueryRelation.IS_BETWEEN,
	};
	static QueryRelation[] _dateRelation = {
	    QueryRelation.IS_BEFORE,
	    QueryRelation.IS_AFTER,
	    QueryRelation.IS_BETWEEN,
	};

	static QueryRelation[] _unknownRelation = {
	    QueryRelation.UNKNOWN,
	};

	/**
	 * Stays null until the first add, and QueryBuilder adds no statement for a space whose objectV
	 * is null.
	 */
	QueryVector  objectV = null;

	public
	QuerySpace() {}

	/**
	 * The two addDefault forms differ from the matching add forms only in passing 0 instead of -1
	 * as the insert argument of QueryVector.put.
	 */
	public void addDefault(String objectString,
			 String attributeString,
			 QueryType type,
			 Vector objectValues) {
	    add(objectString, attributeString, type, null, objectValues, 0);
	}

	public void addDefault(String objectString,
			 String attributeString,
			 QueryType type,
			 QueryRelation[] relations,
			 Vector objectValues) {
	    add(objectString, attributeString, type, relations, objectValues,
		0);
	}

	public void add(String objectString,
			 String attributeString,
			 QueryType type,
			 Vector objectValues
	) {
	    add(objectString, attributeString, type, null, objectValues, -1);
	}

	public void add(String objectString,
			 String attributeString,
			 QueryType type,
			 QueryRelation[] relations,
			 Vector objectValues) {
	    add(objectString, attributeString, type, relations, objectValues,
		-1);
	}

	public void add(String objectString,
			 String attributeString,
			 QueryType type,
			 QueryRelation[] relations,
			 Vector objectValues,
			 int    insert) {

	    QueryVector attributeV = null;
	    QueryAttributeData qaData;

	    // The map is created on the first add.
	    if (objectV == null) {
		objectV = new QueryVector();
	    }

	    // An existing object keeps its attribute map. Only a new object gets an entry, placed with
	    // the same insert argument as its attribute.
	    attributeV = (QueryVector)objectV.get(objectString);
	    if ( attributeV == null ) {
		attributeV = new QueryVector();
		objectV.put( objectString, attributeV, insert );
	    }

	    // Without a relation list, QueryAttributeData is built from its two-argument constructor.
	    if (relations == null) {
		qaData =
		    new QueryAttributeData(type, objectValues);
	    } else {
		qaData =
		    new QueryAttributeData(type, relations, objectValues);
	    }

	    attributeV.put( attributeString, qaData, insert );
	}

	/**
	 * Returns null if nothing was ever added. Otherwise the new space holds obj with the same
	 * attribute vector object, not a copy.
	 */
	public QuerySpace subsetQuerySpace(String obj) {
	    /* Extract one object */
	    if (objectV == null) {
		return null;
	    }
	    QueryVector attributeV =
		(QueryVector)objectV.get(obj);

	    QuerySpace subsetQuerySpace = new QuerySpace();

	    subsetQuerySpace.objectV = new QueryVector();
	    subsetQuerySpace.objectV.put( obj, attributeV, 0 );

	    return subsetQuerySpace;
	}

	/**
	 * Each object entry and attribute entry is read as a two-element vector, name at index 0 and
	 * data at index 1. Objects, attributes and attribute data are indented by 4, 8 and 12 spaces.
	 */
	public String toString() {
	    QueryVector objectEntry;
	    QueryVector attributeEntry;
	    QueryVector attrV;
	    QueryAttributeData attrData;
	    String objectName;
	    String attributeName;
	    int max = objectV.size() - 1;
	    int amax;
	    StringBuffer buf = new StringBuffer();

	    buf.append("\n");
	    for (int i = 0; i <= max; i++) {
		objectEntry = (QueryVector)objectV.elementAt(i);
		objectName = objectEntry.elementAt(0).toString();
		attrV = (QueryVector)objectEntry.elementAt(1);
		buf.append("    " + objectName + "\n");
		amax = attrV.size() - 1;
		for (int j = 0; j <= amax; j++) {
		    attributeEntry = (QueryVector)attrV.elementAt(j);
		    attributeName = attributeEntry.elementAt(0).toString();
		    attrData = (QueryAttributeData)((QueryVector)attributeEntry).elementAt(1);
		    buf.append("        " + attributeName + "\n");
		    /* list the data for each attribute */
		    buf.append("            " + attrData.toString() + "\n");
		}
	    }
	    buf.append("\n");
	    return buf.toString();
	}
}
