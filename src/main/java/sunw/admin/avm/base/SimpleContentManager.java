package sunw.admin.avm.base;

import java.awt.Image;
import java.util.Vector;

/**
 * The SimpleContentManager is composed of a TableViewer and an IconViewer.
 * It provides access to the table and icon canvas and allows the user to
 * switch between displaying a table of instances or an IconCanvas
 * containing icons representing the each instance.
 *
 */
public class SimpleContentManager
extends TableDataContentManager
{
  /**
   * One dialog is shared by all instances. properties() points it at the calling manager each
   * time.
   */
  private static ContentManagerPropertiesDialog propertiesDialog;

  private TableViewer tableView;
  private IconViewer  iconView;

  /**
   * Constructs a SimpleContentManager with the specified title and icon.
   *
   * @param title the title.
   * @param iconImage the image to be used to represent the ContentManager
   *  as a Bean.
   */
  public SimpleContentManager(String title, Image iconImage)
  {
    super(title);
    // The table view is shown first.
    setDisplay(tableView = new TableViewer(this));
    iconView = new IconViewer(this, iconImage);
    // Both viewers observe, so the hidden one is also told of changes.
    addObserver(tableView);
    addObserver(iconView);
  }

  /**
   * Switches the display to the table and causes the data to update.
   */
  public void showTable()
  {
    setDisplay(tableView);
    // changed() makes the newly shown viewer refresh. Without data there is nothing to show.
    if (data != null)
      data.changed();
  }

  /**
   * Switches the display to the icon canvas and causes the data to update.
   */
  public void showIconCanvas()
  {
    setDisplay(iconView);
    if (data != null)
      data.changed();
  }

  public Table getTable()
  {
    return tableView.getTable();
  }

  /**
   * Returns the IconCanvas in which the icons are displayed.
   *
   * @return the IconCanvas.
   */
  public IconCanvas getIconCanvas()
  {
    return iconView.getIconCanvas();
  }

  /**
   * Returns the viewer that displays the table.
   *
   * @return the TableViewer.
   */
  public TableViewer getTableViewer()
  {
    return tableView;
  }

  /**
   * Returns the viewer that displays the icons.
   *
   * @return the IconViewer.
   */
  public IconViewer getIconViewer()
  {
    return iconView;
  }

  /**
   * Returns whether the component is currently showing a table.
   *
   * @return true if the component is currently showing a table.
   */
  public boolean isTableDisplayed()
    {
      if (getDisplay() != tableView)
        return false;
      else
        return true;
    }

  /**
   * Returns whether the component is currently showing the icon canvas.
   *
   * @return true if the component is currently showing the icon canvas.
   */
  public boolean isIconCanvasDisplayed()
    {
      if (getDisplay() != iconView)
        return false;
      else
        return true;
    }

  public Command[] getCommands(String commandType)
  {
    // commandType must not be null.
    if (commandType.equals(Selectable.SELECTED_COMMANDS))
    {
      // The current display must be a ContentManagerViewer. Commands come from the first selected
      // element only.
      Vector v = ((ContentManagerViewer) getDisplay()).getSelected();
      // If nothing is selected, or the first element is not Selectable, the superclass answers.
      if (!v.isEmpty() && v.firstElement() instanceof Selectable)
      {
        Selectable s = (Selectable) v.firstElement();
        return s.getCommands(Selectable.SELECTED_COMMANDS);
      }
    }
    return super.getCommands(commandType);
  }

  public void properties()
  {
    // Created on the first call using this manager's frame. Later managers reuse that same dialog
    // and frame.
    if (propertiesDialog == null)
      propertiesDialog = new SimpleCMPropertiesDialog(Util.findFrame(this), false); 
    propertiesDialog.setContentManager(this);
    propertiesDialog.show();
  }

  // Class ID 
  private final static String sccs_id = "@(#)SimpleContentManager.java 1.3 96/11/21 SMI";
  public String getClassVersion() { return sccs_id; } 
}
