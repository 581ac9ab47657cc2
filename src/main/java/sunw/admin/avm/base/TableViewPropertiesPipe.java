package sunw.admin.avm.base;

import java.util.Vector;

public class TableViewPropertiesPipe extends Pipe {

    private int numViewCols;
    /**
     * Indexed by label index. A 0 marks a hidden column; otherwise the value is its 1-based view
     * position. Positions 1..numViewCols should each appear exactly once.
     */
    private int[] colPosition;
    /**
     * The caller's array is kept, not copied. It is indexed by label index, so it needs an entry
     * for every label.
     */
    private int[] columnWidths;
    private Vector columnLabels;
    private TableData viewData;

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TableViewPropertiesPipe.java 1.3 96/10/04 SMI";

/** Constructs a pipe with a table built from the given rows.
 *  @param theData  the data to put in the pipe
 *  @param theCols  the column labels
 *  @param theColWidths the column widths
 */
public TableViewPropertiesPipe(Vector[] theData, String[] theCols, int[] theColWidths) {
    super(new TableData(theData));
    init(theCols, theColWidths);
}

/** Constructs a pipe with TableData instance.
 *  @param theData  the data to put in the pipe
 *  @param theCols  the column labels
 *  @param theColWidths the column widths
 */
public TableViewPropertiesPipe(TableData theData, String[] theCols, int[] theColWidths) {
    super(theData);
    init(theCols, theColWidths);
}

/** Constructs a pipe with another pipe as its parent.
 *  @param thePipe  the parent pipe
 *  @param theCols  the column labels
 *  @param theColWidths the column widths
 */
public TableViewPropertiesPipe(Pipe thePipe, String[] theCols, int[] theColWidths) {
    super(thePipe);
    init(theCols, theColWidths);
}

/** Returns all the column labels.
 *  @return  the column labels as strings
 */
public Vector getAllColumns() {
    return columnLabels;
}

/** Returns the data associated with this pipe.
 * @return  the data
 */
public Data getPipeData() {
    return viewData;
}

/** Returns the number of view columns.
 * @return  the number of view columns
 */
public int getNumViewCols() {
    return numViewCols;
}

/** Returns the displayable/turned-off columns.
 *  Enumerates all columns that are on or all columns that are off (based on
 *  parameter).
 *  @param viewable  required display values
 *  @return  the columns that can be displayed/not displayed
 */
public synchronized Vector getViewColumns(boolean viewable) {
    Vector cols = new Vector();
    int i, j = 0;
    if (!viewable) {
        for (i = 0; i < colPosition.length; i++) {
            if (colPosition[i] == 0)
                cols.addElement((String)columnLabels.elementAt(i));
        }
        return cols;
    }
    // If no column holds position i, j ends at colPosition.length and elementAt throws.
    for (i = 1; i <= numViewCols; i++) {
         for (j = 0; j < colPosition.length; j++) {
              if (colPosition[j] == i)
                  break;
         }
         cols.addElement((String)columnLabels.elementAt(j));
    }
    return cols;
}

/** Returns the current column widths in pixels.
 * @return the column widths
 */
public synchronized int[] getViewColWidths() {
    int i, j;
    j = 0;
    int[] colWidths = new int[numViewCols];
    for (i = 1; i <= numViewCols; i++) {
         for (j = 0; j < colPosition.length; j++) {
              if (colPosition[j] == i)
                  break;
         }
         colWidths[i - 1] = columnWidths[j];
    }
    return colWidths;
}

/** Sets the viewable columns.
 * @param cols  the array of columns strings.
 */
public synchronized void setViewColumns(String[] cols) {
    int i, j;
    for (i = 0; i < columnLabels.size(); i++)
         colPosition[i] = 0;
    // Each name in cols should match exactly one label. Example: labels A,B,C and cols C,A give
    // colPosition 2,0,1, numViewCols 2, and view order C,A. An unknown name still counts toward
    // numViewCols but no column holds its position.
    for (j = 0; j < cols.length; j++) {
        for (i = 0; i < columnLabels.size(); i++) {
             if (columnLabels.elementAt(i).equals(cols[j]))
                 colPosition[i] = j + 1;
        }
    }
    numViewCols = cols.length;
    updatePipeData();
}

/** Returns the viewable columns of the pipe as a string.
 * @return  the formated string
 */
public String toString() {
    return 
      new StringBuffer().append("[").append(
             getViewColumns(true)).append("]").toString();
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TableViewPropertiesPipe.java 1.3 96/10/04 SMI";
}

/** Initialize the pipe.
 * @param   theCols    columns labels
 * @param   theColWidths column widths in pixels
 */
protected void init(String[] theCols, int[] theColWidths) {
    Assert.notNull(theCols);
    Assert.notNull(theColWidths);
    columnLabels = new Vector();
    for (int i = 0; i < theCols.length; i++)
        columnLabels.addElement(theCols[i]);
    numViewCols = columnLabels.size();
    colPosition = new int[numViewCols];
    // Initially every column is shown, in label order.
    for (int i = 0; i < numViewCols; i++)
         colPosition[i] = i + 1;
    columnWidths = theColWidths;
    updatePipeData();
}

/** Refresh the data in this pipe, keeping only the viewable columns in
 * their view order.
 */
protected synchronized void updatePipeData() {
    // Every row must have a cell for each label index that is in view.
    Vector all[] = ((TableData)data).getAsArray();
    Vector[] view = new Vector[all.length];
    int i = 0, j = 0, k = 0;
    for (k = 0; k < all.length; k++) {
         Vector v = new Vector();
         // The position search is repeated for every row, so the cost is rows times view columns
         // times labels.
         for (i = 1; i <= numViewCols; i++) {
              for (j = 0; j < colPosition.length; j++) {
                   if (colPosition[j] == i)
                       break;
              }
              v.addElement(all[k].elementAt(j));
         }
         view[k] = v;
    }
    viewData = new TableData(view);
    changed();
}
}
