package sunw.admin.avm.base;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A data table.  This class assumes nothing about whether or not a column
 * is the key column, nor the items the data represents.  It simply stores
 * table data as vectors of vectors, provides mutators for changing the
 * table data, and handles necessary observable events.  Instances of this
 * class are good for two-dimensional representions of information, like
 * tables, or trees that display nodes as table items.
 */

public class TableData extends Data {
    /**
     * the data table
     *
     * @see java.util.Vector
     */

    protected Vector data;
    static private final String sccs_id = "@(#)TableData.java 1.6 96/10/04 SMI";

    /**
     * Creates a <code>TableData</code> object from an array of vectors.
     *
     * @param theData array of column vectors
     * @see java.util.Vector
     */

    public TableData(Vector[] theData) {
	// A new outer vector is built, but the column vectors themselves are the caller's and stay
	// shared.
	Assert.notNull(theData);
	data = new Vector();
	for (int i = 0; i < theData.length; i++)
	    data.addElement(theData[i]);
    }

    /**
     * Creates a <code>TableData</code> object from an array of strings.
     *
     * @param theData array of column strings
     * @see java.lang.String
     */

    public TableData(String[] theData, String delimeter) {
	Assert.notNull(theData);
	Assert.notNull(delimeter);
	data = new Vector();
	for (int i = 0; i < theData.length; i++)
	    data.addElement(Util.tokenize(theData[i], delimeter));
    }

    /**
     * Creates a <code>TableData</code> object from a vector of column
     * vectors.
     *
     * @param theData the column vectors
     * @see java.util.Vector
     */

    public TableData(Vector theData) {
	Assert.notNull(theData);
	// The caller's vector is kept as is, not copied, so the caller's later edits show up without
	// changed(). Only the first element is checked, and an empty vector is accepted.
	data = theData;
	if (theData.size() != 0)
	    Assert.notFalse(theData.elementAt(0) instanceof Vector,
		"theData is not a Vector of Vectors");
    }

    /**
     * Insert a column into the table.  Items can be <code>null</code>.
     *
     * @param item the column
     * @see java.util.Vector
     */

    public synchronized void addItem(Vector item) {
	data.addElement(item);
	// Every mutator calls changed() only after the data is altered. Lookups that find nothing
	// return without calling it.
	changed();
    }

    /**
     * Insert a column into the table.
     *
     * @param item the column
     * @see java.lang.String
     */

    public synchronized void addItem(String item, String delimeter) {
	data.addElement(Util.tokenize(item, delimeter));
	changed();
    }

    /**
     * Clone the TableData object.  The columns themselves are shared.
     *
     * @see sunw.admin.avm.base.Data
     * @see java.lang.Object
     */

    public synchronized Object clone() {
	// Adding or removing columns on the clone leaves the original's outer vector untouched, but
	// the column vectors remain the same objects.
	return new TableData((Vector)data.clone());
    }

    /**
     * Get an enumeration of the columns in the table.
     *
     * @see sunw.admin.avm.base.Data
     * @see java.lang.Object
     */

    public Enumeration elements() {
	return data.elements();
    }

    /**
     * Get a two-dimensional array representation of the data in the table.
     * Similar to other Data types, the items are vectors of Strings,
     * Numbers, or subclasses of Number.  The elements of the vectors can
     * also be objects that have their toString() method overridden.
     */

    public Vector[] getAsArray() {
	// The array holds the same column objects, not copies.
	Vector[] dataArray = new Vector[data.size()];
	for (int i = 0; i < dataArray.length; i++)
	    dataArray[i] = (Vector)data.elementAt(i);
	return dataArray;
    }

    /**
     * Retrieves a column from the data, given an item object located in the
     * column.
     *
     * @param object the item in the column you want to retrieve
     * @return the column
     * @see java.util.Vector
     */

    public Vector getItem(Object object) {
	Assert.notNull(object);
	// Vector.contains matches by equals. The first matching column wins, and null means no column
	// matched.
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object))
		return (Vector)data.elementAt(i);
	return null;
    }

    /**
     * Retrieves a column from the data, given two members of the column.
     *
     * @param object1 the first item in the column you want to retrieve
     * @param object2 the second item in the column you want to retrieve
     * @return the column
     * @see java.util.Vector
     */

    public Vector getItem(Object object1, Object object2) {
	Assert.notNull(object1);
	Assert.notNull(object2);
	// Both objects must be in the same column.
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object1) &&
		((Vector)data.elementAt(i)).contains(object2))
		return (Vector)data.elementAt(i);
	return null;
    }

    /**
     * Removes all columns from the table.
     */

    public final synchronized void removeAllItems() {
	data.removeAllElements();
	changed();
    }

    /**
     * Removes a column from the data, given an item object located in the
     * column.
     *
     * @param object the item in the column you want to remove
     * @return whether or not the column was found
     * @see java.util.Vector
     */

    public synchronized boolean removeItem(Object object) {
	Assert.notNull(object);
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object)) {
		// Only the first matching column is removed, even if later columns also contain the
		// object.
		data.removeElementAt(i);
		changed();
		return true;
	    }
	return false;
    }

    /**
     * Removes a column from the data, given two members of the column.
     *
     * @param object1 the first item in the column you want to remove
     * @param object2 the second item in the column you want to remove
     * @return whether or not the column was found
     * @see java.util.Vector
     */

    public synchronized boolean removeItem(Object object1, Object object2) {
	Assert.notNull(object1);
	Assert.notNull(object2);
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object1) &&
		((Vector)data.elementAt(i)).contains(object2)) {
		data.removeElementAt(i);
		changed();
		return true;
	    }
	return false;
    }

    /**
     * Replace the existing data in the table with new data.
     *
     * @param theData the new data
     * @see java.util.Vector
     */

    public synchronized void replace(Vector[] theData) {
	Assert.notNull(theData);
	// The existing outer vector is refilled in place, so anyone holding it sees the new contents.
	// replace(Vector) swaps the reference instead.
	data.removeAllElements();
	for (int i = 0; i < theData.length; i++)
	    data.addElement(theData[i]);
	changed();
    }

    /**
     * Replace the existing data in the table with new data.
     *
     * @param theData the new data
     * @see java.util.Vector
     */

    public synchronized void replace(String[] theData, String delimeter) {
	Assert.notNull(theData);
	Assert.notNull(delimeter);
	data.removeAllElements();
	for (int i = 0; i < theData.length; i++)
	    data.addElement(Util.tokenize(theData[i], delimeter));
	changed();
    }

    /**
     * Replace the existing data in the table with a new vector of column
     * vectors.
     *
     * @param theData the new data vector
     * @see java.util.Vector
     */

    public synchronized void replace(Vector theData) {
	Assert.notNull(theData);
	if (theData.size() != 0)
	    Assert.notFalse(theData.elementAt(0) instanceof Vector,
		"theData is not a Vector of Vectors");
	// From here on, the previous outer vector is no longer touched.
	data = theData;
	changed();
    }

    /**
     * Replace one column in the table, identified by an object in the
     * column, with new data.
     *
     * @param object the object in the column you want to replace
     * @param theData the new data string
     * @see java.util.Vector
     */

    public synchronized boolean replaceItem(Object object, String theData,
	String delimeter) {
	Assert.notNull(object);
	Assert.notNull(theData);
	Assert.notNull(delimeter);
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object)) {
		// Removing then inserting at i keeps the column in the same position.
		data.removeElementAt(i);
		data.insertElementAt(Util.tokenize(theData, delimeter), i);
		changed();
		return true;
	    }
	return false;
    }

    /**
     * Replace one column in the table, identified by an object in the
     * column, with new data.
     *
     * @param object the object in the column you want to replace
     * @param theData the new data vector
     * @see java.util.Vector
     */

    public synchronized boolean replaceItem(Object object, Vector theData) {
	Assert.notNull(object);
	Assert.notNull(theData);
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object)) {
		data.removeElementAt(i);
		data.insertElementAt(theData, i);
		changed();
		return true;
	    }
	return false;
    }

    /**
     * Replace one column in the table, identified by two members of the
     * column, with new data.
     *
     * @param object1 the first item in the column you want to replace
     * @param object2 the second item in the column you want to replace
     * @param theData the new data string
     * @see java.util.Vector
     */

    public synchronized boolean replaceItem(Object object1, Object object2,
	String theData, String delimeter) {
	Assert.notNull(object1);
	Assert.notNull(object2);
	Assert.notNull(theData);
	Assert.notNull(delimeter);
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object1) &&
		((Vector)data.elementAt(i)).contains(object2)) {
		data.removeElementAt(i);
		data.insertElementAt(Util.tokenize(theData, delimeter), i);
		changed();
		return true;
	    }
	return false;
    }

    /**
     * Replace one column in the table, identified by two members of the
     * column, with new data.
     *
     * @param object1 the first item in the column you want to replace
     * @param object2 the second item in the column you want to replace
     * @param theData the new data vector
     * @see java.util.Vector
     */

    public synchronized boolean replaceItem(Object object1, Object object2,
	Vector theData) {
	Assert.notNull(object1);
	Assert.notNull(object2);
	Assert.notNull(theData);
	for (int i = 0; i < data.size(); i++)
	    if (data.elementAt(i) != null && ((Vector)data.elementAt(i)).contains(object1) &&
		((Vector)data.elementAt(i)).contains(object2)) {
		data.removeElementAt(i);
		data.insertElementAt(theData, i);
		changed();
		return true;
	    }
	return false;
    }

    /**
     * Return the number of columns in the table.
     *
     * @return the number of columns in the table.
     */

    public final int size() {
	return data.size();
    }

    /**
     * Get the string representation of the object.
     *
     * @see java.util.Vector
     */

    public synchronized String toString() {
	StringBuffer buf = new StringBuffer();
	buf.append("{");
	for (int i = 0; i < data.size(); i++) {
	    // A comma goes before every column except the first, giving for example "{[a, b],[c]}".
	    if (i >= 1)
		buf.append(",");
	    buf.append(String.valueOf(data.elementAt(i)));
	}
	buf.append("}");
	return buf.toString();
    }

    /**
     * Get the version string for this class.
     *
     * @see java.lang.Object
     */

    public String getClassVersion() {
	return sccs_id;
    }
}
