/*
 * Command labelled Filter... that calls filter() on its executor when that is a ContentManager and
 * ignores any other executor.
 */
package sunw.admin.avm.base;

public class FilterCommand implements Command {

    public String getName() {
	return("Filter...");
    }

    public String getLabel() {
	return("Filter...");
    }

    public void execute(Object executor) {
	if (executor instanceof ContentManager)
	    ((ContentManager) executor).filter();
    }

}
