/*
 * Lets the user choose which table columns are shown and in what order, using a two-list
 * MemberSelectorPanel filled from a TableViewPropertiesPipe. On OK the shown list is written back
 * to the pipe. Until setViewPipe supplies a pipe, OK only returns and Reset does nothing. Reset
 * reloads both lists from the pipe, which discards moves the user has not applied.
 */
package sunw.admin.avm.base;

import java.awt.Event;
import java.awt.Frame;

public class TableDisplayDialog extends ButtonDialog {
    
    private TableViewPropertiesPipe    viewPipe;
    MemberSelectorPanel                viewPanel;

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TableDisplayDialog.java 1.1 96/10/24 SMI";

public TableDisplayDialog(Frame f, String title, boolean modal) {
    super(f, title, modal, false, true, false);
    setResizable(true);
    
    viewPanel = new MemberSelectorPanel("Hide Attributes", 
                                        "Show Attributes");
    add("Center", viewPanel);

    resize(450, 250);
}

public void setViewPipe(TableViewPropertiesPipe pipe) {
    viewPipe = pipe;
    init();
}

public boolean action(Event e, Object o) {
    if (e.target == okButton) {
        if (viewPipe == null)
            return true;
        // The order of the shown items becomes the view order, because the pipe numbers the
        // columns from 1 in array order.
        String[] show = viewPanel.getInItems();
        viewPipe.setViewColumns(show);
        hide();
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

/** Initialize the dialog based on the viewPipe values.
 */
private void init() {
    if (viewPipe == null)
        return;

    // Clearing first keeps the lists from piling up when init runs again on Reset.
    viewPanel.clear(); 
    viewPanel.addOutItems(viewPipe.getViewColumns(false));
    viewPanel.addInItems(viewPipe.getViewColumns(true));
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TableDisplayDialog.java 1.1 96/10/24 SMI";
}
}
