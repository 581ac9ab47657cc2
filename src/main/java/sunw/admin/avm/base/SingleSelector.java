package sunw.admin.avm.base;

/**
 * The single selector implements a selection policy where only one
 * Selectable can be selected at any given time. The selection of any other
 * Selectable will trigger a deselect of the previously selected Selectable
 * object.
 *
 */
public class SingleSelector extends Selector
{
  /**
   * Constructs a new empty SingleSelector.
   */
  public SingleSelector()
  {
    super();
  }

  /**
   * Selects the specified Selectable and notifies any attached observers
   * that a selectable has been selected.
   *
   * @param object the Selectable to be selected.
   */
  public void select(Selectable object)
  {
    // Does nothing, and notifies no one, if the object already reports itself selected.
    if (!object.isSelected())
    {
      // deselectAll already notifies observers with "deselect all", so a select sends two
      // notifications.
      deselectAll();
      selected.removeAllElements();
      selected.addElement(object);
      object.select();
      setChanged();
      notifyObservers(object);
    }
  }

  /**
   * Deselects the specified Selectable and notifies any attached observers
   * that a selectable has been deselected.
   *
   * @param object the Selectable to be deselected.
   */
  public void deselect(Selectable object)
  {
    if (object.isSelected())
    {
      // The whole list is cleared, since it holds at most one item.
      selected.removeAllElements();
      object.deselect();
      setChanged();
      notifyObservers(object);
    }
  }

  // Class ID 
  private final static String sccs_id = "@(#)SingleSelector.java 1.4 96/10/02 SMI";
  public String getClassVersion() { return sccs_id; } 
}
