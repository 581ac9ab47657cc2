package sunw.admin.avm.base;

import java.util.Enumeration;
import java.util.Vector;

/** TableFilterPipe.
 * This pipe filters the contents of the TableData instance it contains under
 * constant conditions (expression).  That is, each row in the TableData is
 * considered.  If the row satisfies the filter expression, it is shown in the
 * filtered TableData instance.
 * String values are matched with wildcards; conjunctions are not evaluated.
 */
public class TableFilterPipe extends Pipe {

    private TableData   filteredData;   // filtered
    private Vector      columnLabels;   // all column labels, should be String's
    private Object[]    filterExpr;     // array of QueryStatements/QueryConjunctions

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TableFilterPipe.java 1.4 96/10/24 SMI";

/** Constructs a pipe with a table built from the given rows.
 *  @param theData  the data to put in the pipe
 *  @param theCols  the column labels
 */
public TableFilterPipe(Vector[] theData, String[] theCols) {
    super(new TableData(theData));
    init(theCols);
}

/** Constructs a pipe with TableData instance.
 *  @param theData  the data to put in the pipe
 *  @param theCols  the column labels
 */
public TableFilterPipe(TableData theData, String[] theCols) {
    super(theData);
    init(theCols);
}

/** Constructs a pipe with another pipe as its parent.
 *  @param thePipe  the parent pipe
 *  @param theCols  the column labels
 */
public TableFilterPipe(Pipe thePipe, String[] theCols) {
    super(thePipe);
    init(theCols);
}

/** Returns the data associated with this pipe.
 * @return  the data
 */
public Data getPipeData() {
    return filteredData;
}

/** Returns all the column labels.
 * @return  the column labels as strings
 */
public Vector getAllColLabels() {
    return columnLabels;
}

/** Returns the filter expression. 
 * @return  the expression.
 */
public Object[] getFilterExpression() {
    return filterExpr;
}

/** Sets the filter expression.
 * @param   expression  the filter expression
 */
public synchronized void setFilterExpression(Object[] expression) {
    filterExpr = expression;
    updatePipeData();
}

/** Returns the filter expression of the pipe as a string.
 * @return  the formated string
 */
public String toString() {
    StringBuffer sb = new StringBuffer().append("[");
    Object[] expr = getFilterExpression();
    if (expr != null)
        for (int i = 0; i < expr.length; i++)
            sb.append(i > 0 ? "," : "").append(expr[i]);
    return sb.append("]").toString();
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TableFilterPipe.java 1.4 96/10/24 SMI";
}

/** Sets up the initial values of this class instance.
 * @param   theCols     the columns labels
 */
protected void init(String[] theCols) {
    Assert.notNull(theCols);
    // Starting with a null expression means the pipe first passes all rows through.
    filterExpr = null;
    columnLabels = new Vector();
    // The labels are copied into a new Vector, so later changes to theCols do not affect lookups.
    for (int i = 0; i < theCols.length; i++)
        columnLabels.addElement(theCols[i]);
    updatePipeData();
}

/** Returns whether the row matches against the expression.
 * @param   v   the vector to match
 * @param   exp  the array of statements/conjunctions
 */
protected boolean match(Vector v, Object[] exp) {
    // Every statement must hold for the row to match, so statements are effectively ANDed. An
    // empty expression matches every row.
    for (int i = 0; i < exp.length; i++) {
        if (exp[i] instanceof QueryStatement) {
           QueryStatement qs = (QueryStatement)exp[i];
           // If a statement names a label that is not among the columns, it rejects every row.
           int col = findCol(qs.attributeString);
           if (col == -1)
             return false;
           Object e1 = v.elementAt(col);
           // When either the cell or the statement value is not a String, nothing is compared and
           // the statement counts as matched.
           if (((e1 instanceof String) &&
                (qs.value1 instanceof String))) {
              String s1 = (String)e1;
              String s2 = (String)qs.value1;
              if (!Util.wildmatch(s1, s2))
                 return false;
           }
        }
        else if (exp[i] instanceof QueryConjunction) {
           QueryConjunction conjunction = (QueryConjunction)exp[i];
        }
    }
    return true;
}

/** Returns the column index given a column label
 * @param   attr    the attribute string to match
 */
private int findCol(String attr) {
    // With duplicate labels, the first match wins. The index is also the cell index used in each
    // row.
    for (int i = 0;  i < columnLabels.size(); i++) {
        if (attr.equals((String)columnLabels.elementAt(i)))
            return i;
    }
    return -1;
}

/** Refresh the pipe data with a filter expression.
 */
protected synchronized void updatePipeData() {
    // A null expression means no filtering, and the pipe then exposes the parent data object
    // itself.
    if (filterExpr != null) {
       Vector filteredRows = new Vector();
       for (Enumeration e = data.elements(); e.hasMoreElements();) {
          Vector v = (Vector)e.nextElement();
          if (match(v, filterExpr)) {
             // The kept rows are the same Vector objects as in the parent data, not copies.
             filteredRows.addElement(v);
          }
       }
       filteredData = new TableData(filteredRows);
   }
   else
      filteredData = (TableData)data;    // no filter expression
   // Runs on both paths, after filteredData has been replaced.
   changed();
}
}
