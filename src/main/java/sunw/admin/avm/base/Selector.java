package sunw.admin.avm.base;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * The Selector class is used to implement various policies on the selection of
 * Selectables. The class is abstract and can only be used via one of its
 * subclasses such as a SingleSelector.
 *
 */
abstract public class Selector extends Observable
{
  /**
   * Vector for holding Selectable objects.
   */
  protected Vector selected;

  /**
   * Constructs an empty Selector.
   */
  public Selector()
  {
    super();
    this.selected = new Vector();
  }

  /**
   * Selects the specified object.
   *
   * @param obj the object to select.
   */
  abstract public void select(Selectable obj);

  /**
   * Deselects the specified object.
   *
   * @param obj the object to deselect.
   */
   abstract public void deselect(Selectable obj);

  /**
   * Returns the Vector of Selectable objects selected by this Selector.
   *
   * @return the list of selected objects.
   */
  public Vector getSelected()
  {
    // Returns the live vector, so changes to it change this selector's state.
    return selected;
  }

  /**
   * Repeatedly calls deselect on each Selectable in the list of selected
   * objects and then removes all the items on the list.
   */
  public void deselectAll()
  {
    // Calls deselect on every item before clearing the list.
    Enumeration e = selected.elements();
    while (e.hasMoreElements())
    {
      Selectable s = (Selectable) e.nextElement();
      s.deselect();
    }
    selected.removeAllElements();
    // setChanged is needed, or notifyObservers delivers nothing.
    this.setChanged();
    // The argument is a String, not a Selectable, so observers must handle both kinds.
    this.notifyObservers("deselect all");
  }

  // Class ID 
  private final static String sccs_id = "@(#)Selector.java 1.5 96/10/24 SMI";
  public String getClassVersion() { return sccs_id; } 
}
