package sunw.admin.avm.base;

import java.util.Vector;

/** TableSortPipe.
 * Sorts the rows of its TableData by a primary and an optional secondary
 * sort column.
 */
public class TableSortPipe extends Pipe {

    private Vector columnLabels;
    private String primarySortColumn;   // label
    private int primarySortColIndex;    // column index
    private SORT_ORDER primarySortOrder;

    private String secondarySortColumn; // label
    private int secondarySortColIndex;  // column index
    private SORT_ORDER secondarySortOrder;

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TableSortPipe.java 1.3 96/10/04 SMI";

/** Constructs a pipe with a table built from the given rows.
 *  @param theData  the data to put in the pipe
 *  @param theCols  the column labels
 */
public TableSortPipe(Vector[] theData, String[] theCols) {
    super(new TableData(theData));
    init(theCols);
}

/** Constructs a pipe with TableData instance.
 *  @param theData  the data to put in the pipe
 *  @param theCols  the column labels
 */
public TableSortPipe(TableData theData, String[] theCols) {
    super(theData);
    init(theCols);
}

/** Constructs a pipe with another pipe as its parent.
 *  @param thePipe  the parent pipe
 *  @param theCols  the column labels
 */
public TableSortPipe(Pipe thePipe, String[] theCols) {
    super(thePipe);
    init(theCols);
}

/** Returns the data associated with this pipe.
 * @return  the data
 */
public Data getPipeData() {
    return data;
}

/** Returns all columns.
 * This will return all columns regardless of whether they are visible.
 * @return  all the column labels as strings
 */
public Vector getAllColumns() {
    return columnLabels;
}

/** Returns the primary sort column.
 *  @return the column as a string
 */
public String getSortColumn() {
    return primarySortColumn;
}

/** Returns the sort columns requested.
 * @param sortOn    sort columns in/out
 * @return  the column labels as strings
 */
public synchronized Vector getSortColumns(boolean sortOn) {
    Vector cols = new Vector();
    if (!sortOn) {
        for (int i = 0; i < columnLabels.size(); i++) {
            // equals with a null secondary is false, so only real sort columns are excluded.
            if (!columnLabels.elementAt(i).equals(primarySortColumn) &&
                !columnLabels.elementAt(i).equals(secondarySortColumn))
                cols.addElement(columnLabels.elementAt(i));
        }
        return cols;
    }
    // Always returns two elements, and the second is null when no secondary column is set.
    cols.addElement(primarySortColumn);
    cols.addElement(secondarySortColumn);
    return cols;
}

/** Returns the primary sort order.
 *  @return the order
 */
public SORT_ORDER getSortOrder() {
     return primarySortOrder;
}

/** Returns the order for a particular sort column.
 *  @param  col the column
 *  @return the order
 */
public SORT_ORDER getSortOrder(String col) {
     // Returns null for a column that is not a sort column. A null col throws.
     if (col.equals(primarySortColumn))
         return primarySortOrder;
     else if (col.equals(secondarySortColumn))
         return secondarySortOrder;
     return null;
}

/** Sets the primary sort column, using "ascending" order by default.
 *  @param col the column
 */
public synchronized void setSortColumn(String col) {
     setSortColumn(col, SORT_ORDER.ASCENDING);
}

/** Sets the primary sort column and order
 *  @param col the column
 *  @param order the order
 */
public synchronized void setSortColumn(String col, SORT_ORDER order) {
     setSortColumns(col, order, null, null);
}

/** Sets the primary and secondary sort columns, using "ascending" order by
 *  default.
 *  @param primary the column
 *  @param secondary the column
 */
public synchronized void setSortColumns(String primary, String secondary) {
     setSortColumns(primary, SORT_ORDER.ASCENDING, secondary, SORT_ORDER.ASCENDING);
}

/** Sets the primary and secondary sort columns with sort order.
 *  @param primary the column
 *  @param primaryOrder the order
 *  @param secondary the column
 *  @param secondaryOrder the order
 */
public synchronized void setSortColumns(String primary, SORT_ORDER primaryOrder,
                                        String secondary, SORT_ORDER secondaryOrder) {
     // The secondary sort is cleared before the search, so a secondary label that is not found
     // leaves no secondary. This happens even when the primary is not found.
     secondarySortColIndex = -1;
     secondarySortColumn = null;
     boolean found = false;
     for (int i = 0; i < columnLabels.size(); i++) {
          // When primary equals secondary, this branch takes the column and no secondary is set.
          // With duplicate labels, the last match wins.
          if (columnLabels.elementAt(i).equals(primary)) {
              primarySortColIndex = i;
              primarySortColumn = primary;
              primarySortOrder = primaryOrder;
              found = true;
          }
          else if ((secondary != null) && 
                    columnLabels.elementAt(i).equals(secondary)) {
              secondarySortColIndex = i;
              secondarySortColumn = secondary;
              secondarySortOrder = secondaryOrder;
          }
     }
     // If the primary label is unknown, the primary settings stay as they were and the data is not
     // re-sorted.
     if (found)
         updatePipeData();
}

/** Returns the sort columns of the pipe as a string.
 * @return  the formated string
 */
public String toString() {
    return 
      new StringBuffer().append("[").append(
             getSortColumns(true)).append("]").toString();
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TableSortPipe.java 1.3 96/10/04 SMI";
}

/** Sets up the initial values of this class instance.
 * @param   theCols     the columns labels
 */
protected void init(String[] theCols) {
    Assert.notNull(theCols);
    // theCols must hold at least one label, because the first one becomes the default ascending
    // primary sort.
    primarySortColumn = theCols[0];
    primarySortColIndex = 0;
    primarySortOrder = SORT_ORDER.ASCENDING;
    secondarySortColumn = null;
    secondarySortColIndex = -1;
    secondarySortOrder = SORT_ORDER.ASCENDING;
    columnLabels = new Vector();
    for (int i = 0; i < theCols.length; i++)
        columnLabels.addElement(theCols[i]);
    updatePipeData();
}

/** Refresh the data in this pipe by sorting it on the current sort columns.
 */
protected synchronized void updatePipeData() {
    // getPipeData returns data itself, so whatever quickSort leaves in data is what consumers see.
    if (secondarySortColIndex == -1)
        Sort.quickSort((TableData)data, primarySortColIndex, primarySortOrder);
    else
        Sort.quickSort((TableData)data, primarySortColIndex, primarySortOrder,
                       secondarySortColIndex, secondarySortOrder);
    changed();    
}
}
