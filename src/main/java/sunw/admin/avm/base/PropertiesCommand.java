package sunw.admin.avm.base;

/**
 * PropertiesCommand is basic command that gets triggered when the "Properties"
 * button is pressed in a ContentManager.
 */
public class PropertiesCommand implements Command {
	/**
	 * The name of this Command.
	 *
	 * @see	TitleMenuItem
	 */
	public String getName() {
		// The name and the label are the same text.
		return "Properties...";
	}
	/**
	 * The label to associate with a TitleMenuItem of this Command.
	 *
	 * @see	TitleMenuItem
	 */
	public String getLabel() {
		return "Properties...";
	}
	/**
	 * Invokes the command in the context of the specified ContentManager.
	 * <p>
	 * This method calls {@link ContentManager#properties()}.
	 */
	public void execute(Object executor) {
	    // An executor that is not a ContentManager is ignored without any error.
	    if (executor instanceof ContentManager)
	    	((ContentManager)executor).properties();
	}
}
