/*
 * Extends the content manager properties dialog with a Content Layout section holding a layout
 * style and an icon spacing.
 */
package sunw.admin.avm.base;

import java.awt.Frame;

public class SimpleCMPropertiesDialog
extends ContentManagerPropertiesDialog
{
  LayoutSection layoutSection;

  public SimpleCMPropertiesDialog(Frame f, boolean modal)
  {
    this(f, "Content Manager Properties", modal);
  }

  public SimpleCMPropertiesDialog(Frame f, String title, boolean modal)
  {
    super(f, title, modal);
    pb.addSection("Content Layout", layoutSection = new LayoutSection(this));
  }

  public void initValues()
  {
    super.initValues();
    layoutSection.setLayoutStyle(1);
    layoutSection.setIconSpacing(20);
  }

  /**
   * Reads the current state: style 1 when the table is shown and 0 otherwise, plus the icon
   * viewer's spacing. cm must be a SimpleContentManager, or the cast fails.
   */
  public void setValues()
  {
    super.setValues();
    SimpleContentManager scm = (SimpleContentManager) cm;
    int layout = (scm.isTableDisplayed() ? 1 : 0);
    layoutSection.setLayoutStyle(layout);
    int sp = scm.getIconViewer().getIconSpacing();
    layoutSection.setIconSpacing(sp);
  }

  // Class ID 
  private final static String sccs_id = "@(#)SimpleCMPropertiesDialog.java 1.1 96/10/24 SMI";
  public String getClassVersion() { return sccs_id; } 
}
