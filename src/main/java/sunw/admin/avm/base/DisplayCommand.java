/*
 * Command labelled Display... that calls display() on its executor when that is a ContentManager
 * and does nothing otherwise.
 */
package sunw.admin.avm.base;

public class DisplayCommand implements Command {

    public String getName() {
	return("Display...");
    }

    public String getLabel() {
	return("Display...");
    }

    public void execute(Object executor) {
	if (executor instanceof ContentManager)
	    ((ContentManager) executor).display();
    }

}
