package sunw.admin.avm.base;

/**
 * The Selectable interface is implemented by elements that wish to be
 * registered with a Selector and manipulated within the GUI framework.
 *
 */
public interface Selectable
{
  /**
   * The default command name for those commands that are to be applied to
   * the selected objects.
   */
  public final static String SELECTED_COMMANDS = "selected";

  /**
   * The default command name for those commands that are used for
   * creating new objects.
   */
  public final static String CREATE_COMMANDS = "create";

  /**  The default command name for those commands used for viewing an object
   */
  public final static String VIEW_COMMANDS = "view";

  /**
   * This method will be called by the Selector when this object has been
   * selected. Any feedback to the user that this object is in a selected
   * state should be performed in this method.
   */
  public void select();

  /**
   * This method will be called by the Selector when this object has been
   * deselected. Any feedback to the user that this object is in a deselected
   * state should be performed in this method.
   */
  public void deselect();

  /**
   * This method should return true if this object is currently in a
   * selected state otherwise it should return false.
   *
   * @return whether this object is currently selected.
   */
  public boolean isSelected();

  /**
   * This method will be called by the Selector to indicate that the
   * object should change state. The object should either select or
   * deselect itself depending on the current state.
   */
  public void toggleSelection();

  /**
   * This method returns any command objects for a given id. These
   * commands, if present, should be the objects that will be applied
   * by a command executor, such as the main menu or a popup menu, on
   * the currently selected objects.
   *
   * @param commandType the id for the commands to check for
   */
  public Command[] getCommands(String commandType);

  /**
   * This method is used to overwrite the default commands. These
   * commands, if present, should be the objects that will be applied
   * by a command executor, such as the main menu or a popup menu, on
   * the currently selected objects. If there is a current command list
   * for the given id then it will be returned. This can be used if it
   * is necessary to receive a notification about when the command list
   * has been replaced before the list is removed.
   *
   * @param commandType the id for the commands to set
   * @param commands the list of commands for the given id
   * @return the list of commands that were defined previous to the set
   *    or an empty list if there were no commands with the id
   */
  public Command[] setCommands(String commandType, Command[] commands);
}
