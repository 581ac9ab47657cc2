package sunw.admin.avm.base;

/*
 * This class provides type information about query attributes.
 *
 * Attributes can be strings, integers, doubles, dates, or of unknown type.
 */
public class QueryType {
    
    private static final String	sccs_id = "@(#)QueryType.java 1.9 96/10/22 SMI";
    
    public String getClassVersion() {
	return sccs_id;
    }
    
    private static String	_stringString = "STRING";
    private static String	_integerString = "INTEGER";
    private static String	_doubleString = "DOUBLE";
    private static String	_dateString = "DATE";
    private static String	_unknownString = "UNKNOWN";
    
    /**
     * Each constant is a distinct instance compared by identity, so a type must be one of these
     * five objects. Any other instance prints as null.
     */
    public static final QueryType	STRING = new QueryType();
    public static final QueryType	INTEGER = new QueryType();
    public static final QueryType	DOUBLE = new QueryType();
    public static final QueryType	DATE = new QueryType();
    public static final QueryType	UNKNOWN = new QueryType();
    
    /*
     * Use this method to obtain a printable string version of the current
     * object type.
     */
    public String toString() {
	String	string = null;
	
	if (this == STRING) {
	    string = _stringString;
	} else if (this == INTEGER) {
	    string = _integerString;
	} else if (this == DOUBLE) {
	    string = _doubleString;
	} else if (this == DATE) {
	    string = _dateString;
	} else if (this == UNKNOWN) {
	    string = _unknownString;
	}
	
	return string;
    }
    
    /*
     * Use this method to map a printable string version of a particular type.
     * Basically, this is the reverse of the toString() function.
     */
    public static QueryType toType(String string) {
	// Exact, case-sensitive match on the names toString produces; for example, "DATE" gives DATE.
	// Any other string gives null, and a null argument throws NullPointerException.
	QueryType type = null;
	
	if (string.equals(_stringString)) {
	    type = STRING;
	} else if (string.equals(_integerString)) {
	    type = INTEGER;
	} else if (string.equals(_doubleString)) {
	    type = DOUBLE;
	} else if (string.equals(_dateString)) {
	    type = DATE;
	} else if (string.equals(_unknownString)) {
	    type = UNKNOWN;
	}
	
	return type;
    }
    
}
