/*
 * Lets the user pick up to two sort columns and a single order in a SortOrderPanel filled from a
 * TableSortPipe, and applies the choice to that pipe on OK. setSortPipe loads the panel. Until a
 * pipe is set, OK only returns and Reset does nothing. Reset reloads the panel from the pipe.
 */
package sunw.admin.avm.base;

import java.awt.Event;
import java.awt.Frame;

public class TableSortDialog extends ButtonDialog {
    
    private SortOrderPanel  sortPanel;
    private TableSortPipe   sortPipe;

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TableSortDialog.java 1.1 96/10/24 SMI";
 

public TableSortDialog(Frame f, String title, boolean modal) {
   super(f, title, modal, false, true, false);
   setResizable(true);
   add("Center", sortPanel = new SortOrderPanel());
   resize(450, 250);
}

public void setSortPipe(TableSortPipe pipe) {
    sortPipe = pipe;
    init();
}

public boolean action(Event e, Object o) {
    if (e.target == okButton) {
       if (sortPipe == null)
           return true;
       String[] in = sortPanel.getInItems();
       // One chosen column sets only a primary sort. With two or more, only the first two are
       // used, and both get the panel's one order: for example, in = {Name, Size, Date} sorts by
       // Name, then by Size. With none chosen the dialog stays open.
       if (in.length == 1) {
           sortPipe.setSortColumn(in[0], sortPanel.getSortOrder());
           hide();
       }
       else if (in.length >= 2) {
           sortPipe.setSortColumns(in[0], sortPanel.getSortOrder(),
                                   in[1], sortPanel.getSortOrder());
           hide();
       }
       return true;
    }
    else if (e.target == resetButton) 
       init();
    else if (e.target == cancelButton) {
       hide();
       return true;
    }
    return false;
}

/** Initialize the dialog based on the sortPipe values.
 */
private void init() {
     if (sortPipe == null)
         return;
     sortPanel.clear();
     sortPanel.addOutItems(sortPipe.getSortColumns(false));
     sortPanel.addInItems(sortPipe.getSortColumns(true));
     // Only the primary order is shown, because the panel holds a single order.
     sortPanel.setSortOrder(sortPipe.getSortOrder());
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TableSortDialog.java 1.1 96/10/24 SMI";
}
}
