package sunw.admin.avm.base;

import java.awt.Event;

/**
 * An AWT event that copies the fields of a triggering event and adds a SELECT or DESELECT type.
 */
public class SelectionEvent
extends Event
{
  /**
   * An event ID indicating the select of a Selectable object.
   */
  public static final int SELECT = 1;

  /**
   * An event ID indicating the deselect of a Selectable object.
   */
  public static final int DESELECT = 2;

  /**
   * The type of event as one of SELECT or DESELECT.
   */
  private int eventType;

  /**
   * Creates an event object with the specified values.
   *
   * @param target the target in which this event occurred.
   * @param evt the event which triggered this selection event.
   * @param type the type of the event. Must be one of SELECT,
   * DESELECT.
   */
  public SelectionEvent(Object target, Event evt, int type)
  {
    // evt must not be null, since all of its fields are read here.
    super(target, evt.when, evt.id, evt.x, evt.y, evt.key, evt.modifiers,
          evt.arg);
    Assert.notFalse(type == SELECT || type == DESELECT);
    this.eventType = type;
    // Replaces the id copied from evt, so handlers testing id do not take this for the triggering
    // event.
    this.id = -1;
  }

  /**
   * Determines if a selection event represents a select eventType.
   *
   * @return true if this is a SELECT selection event othewise 
   * false is returned
   */
  public boolean isSelected()
  {
    if (eventType != SELECT)
      return false;
    else
      return true;
  }

  /**
   * Returns a parameter string identifying this event.
   *
   * @return a string identifying the event and its attributes.
   */
  protected String paramString()
  {
    // Stays empty only if eventType is neither SELECT nor DESELECT.
    String typeString = new String();
    if (eventType == SELECT)
      typeString = " SELECT";
    else if (eventType == DESELECT)
      typeString = " DESELECT";
    return super.paramString() + typeString;
  }

  // Class ID 
  private final static String sccs_id = "@(#)SelectionEvent.java 1.4 96/10/02 SMI";
  public String getClassVersion() { return sccs_id; } 
}
