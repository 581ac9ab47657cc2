package sunw.admin.avm.base;

/**
 * Command pattern for use with items that may respond to user activity, such
 * as a menu item or a browser item.
 * <p>
 */
public interface Command {

    /**
     * Execute the contents of this command.
     */
    public void execute(Object context);
    

    /**
     * @return a string identification of the Command
     */
    public String getLabel();
    /**
     * A second identifier, separate from the label returned by getLabel.
     */
    public String getName();

}
