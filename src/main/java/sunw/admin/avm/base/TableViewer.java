package sunw.admin.avm.base;

import java.awt.Event;
import java.util.Observable;
import java.util.Vector;

/** A Table content manager viewer.
 * Shows the content of a content manager in a single-column table.
 */
public class TableViewer extends ContentManagerViewer {

    private Table table;

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TableViewer.java 1.1 96/10/23 SMI";

/** Constructs a table viewer for the given content manager.
 * @param cm    the content manager viewed 
 */
public TableViewer(ContentManager cm) {
    super(cm);
    // The table has one column, 80 characters wide, which shows the content manager's items.
    table = new Table(3);
    table.setNumColumns(1);
    table.setColumnWidthInChars(0, 80);
    add("Center", table);
}

/** Returns the table.
 * @return  the underlying table
 */
public Table getTable() {
    return table;
}

/** Returns the selected objects in the table viewer.
 * @return  the selected objects
 */
public Vector getSelected() {
    // Each selected row Vector becomes one element of the result.
    Vector v = new Vector();
    Vector sel[] = table.getSelectedRows();
    for (int i = 0; i < sel.length; i++)
        v.addElement(sel[i]);
    return v;
}

/** Update the viewer with new information.
 * @param   o   the observable object 
 * @param   arg the data that was observed
 */
public synchronized void update(Observable o, Object arg) {
    // Only the String "deselect" and TableData arguments have an effect. Any other argument is
    // ignored.
    if (arg instanceof String) {
       if (((String)arg).equals("deselect")) {
            table.deselectAll();
            return;
       }
    }
    if (arg instanceof TableData) {
        TableData td = (TableData)arg;
        // The whole row set is replaced, not merged with the current rows.
        table.setRows(td.getAsArray());
    }
}

/** Handle events.
 * A list selection is delivered as a content selection event; all other
 * events are passed to the superclass's handler.
 * @param   evt the Java event
 */
public boolean handleEvent(Event evt) {
    // List selections go out as a ContentSelectionEvent and return false. The superclass handler
    // is not called for them.
    if (evt.id == Event.LIST_SELECT) {
        deliverEvent(new ContentSelectionEvent(getContentManager(), evt, 1));
        return false;
    }
    return super.handleEvent(evt);
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TableViewer.java 1.1 96/10/23 SMI";
}

}
