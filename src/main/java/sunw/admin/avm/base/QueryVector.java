package sunw.admin.avm.base;

import java.util.Vector;

/**
 * A list of key/value pairs, each stored as a two-element QueryVector. get returns the first
 * matching value, or null.
 */
class QueryVector extends Vector {
    
    Object get(Object key) {
	QueryVector	pair = pair(key);

	return (pair == null) ? null : pair.elementAt(1);
    }

    // The key's two-element pair, or null.
    private QueryVector pair(Object key) {
	int	n = size();

	for (int i = 0 ; i < n ; i++) {
	    if (((QueryVector)elementAt(i)).elementAt(0) == key ||
		((QueryVector)elementAt(i)).elementAt(0).equals(key)) {
		return (QueryVector)elementAt(i);
	    }
	}
	
	return null;
    }
    
    void put(Object key, Object value, int posn) {
	QueryVector	v1, v2;
	
	// Insert a new list item.  If the item key already exists,
	// then select the pre-existing object key QueryVector instead.
	v1 = pair(key);
	if (v1 != null) {
	    if (posn < 0) {
		v1.addElement(value);
	    } else {
		v1.insertElementAt(value, posn);
	    }
	} else {
	    v2 = new QueryVector();
	    v2.addElement(key);
	    v2.addElement(value);
	    if (posn < 0) {
		addElement(v2);
	    } else {
		insertElementAt(v2, posn);
	    }
	}
    }
        
}
