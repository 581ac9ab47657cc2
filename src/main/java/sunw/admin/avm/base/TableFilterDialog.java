/*
 * Hosts a QueryBuilder for editing filter criteria. On OK the built expression goes to a
 * TableFilterPipe, which stores it and rebuilds its filtered rows. The query space and statement
 * limit are given to a builder when it is created, so setQuerySpace swaps in a whole new builder.
 * Cancel hides the dialog without applying anything, and Reset clears the builder.
 */
package sunw.admin.avm.base;

import java.awt.Event;
import java.awt.Frame;

public class TableFilterDialog extends ButtonDialog {
    
    private TableFilterPipe filterPipe;
    private QueryBuilder queryBuilder;
    /**
     * Passed to every QueryBuilder this dialog creates; the two shorter constructors pass 0.
     */
    private int maxStatements;  // max statements allowed in panel

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TableFilterDialog.java 1.1 96/10/24 SMI";

public TableFilterDialog(Frame f, String title) {
    this(f, title, new QuerySpace(), 0);
}

public TableFilterDialog(Frame f, String title, QuerySpace space ) {
    this(f, title, space, 0);
}

public TableFilterDialog(Frame f, String title, QuerySpace space, int nStatements) {
    super(f, title, false, false, true, false);
    maxStatements = nStatements;
    setResizable(true);
    queryBuilder = new QueryBuilder(space, "Criteria", maxStatements);
    add("Center", queryBuilder);
    resize(500, 200);
}

public void setQuerySpace(QuerySpace space) {
    // The old builder is removed first so only one component sits in the Center region, and
    // validate lays the dialog out again so the new builder appears.
    remove(queryBuilder);
    queryBuilder = new QueryBuilder(space, "Criteria", maxStatements);
    add("Center", queryBuilder);
    validate();
}

public void setFilterPipe(TableFilterPipe pipe) {
    filterPipe = pipe;
}

public synchronized Object[] getExpression() {
    return queryBuilder.getExpression();
}

public void setExpression(Object[] expr) {
    queryBuilder.setExpression(expr);
}

public void reset() {
    queryBuilder.reset();
}

public QueryBuilder getQueryBuilder() {
    return queryBuilder;
}

public boolean action(Event e, Object obj) {
    if (e.target == okButton) {
        // setFilterPipe must be called before OK is pressed, since the expression is handed
        // straight to that pipe.
        filterPipe.setFilterExpression(getExpression());
        hide();
        return true;
    }
    else if (e.target == resetButton) 
        reset();
    else if (e.target == cancelButton) {
        hide();
        return true;
    }
    return false;
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TableFilterDialog.java 1.1 96/10/24 SMI";
}
}
