/*
 * Holds a table, its filter, sort and view pipes, and a query space, all supplied through setters,
 * and relays change notices from a table or pipe to this manager's own observers. The filter, sort
 * and display actions each open a dialog that is built on first use and shared by every instance.
 * Each action returns quietly when its pipe has not been set. Otherwise it binds the dialog to
 * this instance's pipe before showing it.
 */
package sunw.admin.avm.base;

import java.awt.Component;
import java.util.Observable;
import java.util.Vector;

/**
 * An implementation of <code>ContentManager</code> that adds table-related
 * functionality like filter, sort, and display attributes to the interface.
 */

public class TableDataContentManager extends ContentManager {
    static private final String sccs_id = "@(#)TableDataContentManager.java 1.1 96/10/23 SMI";
    /**
     * Static, so one dialog per kind serves all managers, and each call rebinds it; the manager
     * that opened it last owns it.
     */
    static private TableFilterDialog filterDialog;
    static private TableSortDialog sortDialog;
    static private TableDisplayDialog displayDialog;
    protected TableData data;
    protected TableFilterPipe filterPipe;
    protected TableSortPipe sortPipe;
    protected TableViewPropertiesPipe viewPipe;
    protected QuerySpace qspace;
   
    public TableDataContentManager(Component title) {
	super(title);
    }

    public TableDataContentManager(String title) {
	super(title);
    }
    
    public TableDataContentManager(String title, Component display) {
	super(title, display);
    }
    
    public TableData getData() {
	return data;
    }
    
    public TableData getTableData() {
	return data;
    }
    
    public TableFilterPipe getFilterPipe() {
	return filterPipe;
    }
    
    public TableSortPipe getSortPipe() {
	return sortPipe;
    }
    
    public TableViewPropertiesPipe getViewPipe() {
	return viewPipe;
    }
    
    public void setTableData(TableData data) {
	this.data = data;
    }
    
    public void setFilterPipe(TableFilterPipe pipe) {
	filterPipe = pipe;
    }
    
    public void setSortPipe(TableSortPipe pipe) {
	sortPipe = pipe;
    }

    public void setViewPipe(TableViewPropertiesPipe pipe) {
	viewPipe = pipe;
    }

    public void setQuerySpace(QuerySpace qs) {
	qspace = qs;
    }
    
    /**
     * A TableData observable is passed on as is, and a Pipe is passed on as its pipe data cast to
     * TableData. Any other observable is ignored and no notice goes out.
     */
    public void update(Observable o, Object arg) {
      	TableData td = null;
	if (o instanceof TableData)
	    td = (TableData)o;
	else if (o instanceof Pipe)
	    td = (TableData)((Pipe)o).getPipeData();
	else
	    return;
	// Marks this manager changed so that the following notify call reaches its observers with the
	// table.
	setChanged();
	notifyObservers(td);
    }

    public void properties() {
    }

    public void filter() {
	if (filterPipe == null)
	    return;
	if (filterDialog == null) {
	    QuerySpace qs = new QuerySpace();
	    qs.addDefault(" ", "", QueryType.UNKNOWN, new Vector());
	    filterDialog = new TableFilterDialog(
		Util.findFrame(this), "Filter", qs);
	}
	filterDialog.setQuerySpace(qspace);
	filterDialog.setFilterPipe(filterPipe);
	filterDialog.show();
    }

    public void sort() {
	if (sortPipe == null)
	    return;
	if (sortDialog == null)
	    sortDialog = new TableSortDialog(
		Util.findFrame(this), "Sort", false);
	sortDialog.setSortPipe(sortPipe);
	sortDialog.show();
    }

    public void display() {
	if (viewPipe == null)
	    return;
	if (displayDialog == null)
	    displayDialog = new TableDisplayDialog(
		Util.findFrame(this), "Display Attributes", false);
	displayDialog.setViewPipe(viewPipe);
	displayDialog.show();
    }

    public String getClassVersion() {
	return sccs_id;
    }
}
