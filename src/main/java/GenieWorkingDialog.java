import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;

import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.Util;

/**
 * Display a working dialog.
 */
public class GenieWorkingDialog extends Dialog {

  private static GenieWorkingDialog theWorkingDialog = null;

  private static Frame msgFrame;
  Frame parent;

  /************************************************************************
   * Initialize the GenieWorkingDialog. 
   *
   * @param b  the parent frame.
   * @param s1 the title to be displayed on the dialog.
   * @param s2 the working message.
   ************************************************************************/
  public GenieWorkingDialog(Frame b, String s1, String s2) {
    // Non-modal (false), so the caller keeps running while the message is shown.
    super(b, s1, false);
    parent = b;
    setLayout(new BorderLayout());
    // msgFrame is static, so each new dialog overwrites it.
    msgFrame = b;
    theWorkingDialog = this;
    InsetPanel p = new InsetPanel();
    p.setInsets(new Insets(10, 10, 10, 10));
    Label label;
    // A null message gives an empty label instead of failing.
    if (s2!=null)
	label = Util.Label(s2);
    else
	label = Util.Label("");
    p.add(label);
    add("Center", p);
    validate();
    pack();
  }

  /***********************************************************************
   * Overrides Dialog.addNotify().
   *
   * Finds the location of Frame, then places the Working Dialog
   * centered horizontally and 40% down the frame.
   * @see Dialog#addNotify
   ***********************************************************************/
  public void addNotify() {
    // super.addNotify runs first so the peer exists before minimumSize is read. Example: parent at
    // (100,50) sized 600x400 with a 200x60 dialog gives x = 100+300-100 = 300 and y = 50+160-30 =
    // 180. The += with 0.40 truncates the result to int.
    super.addNotify();
    Point loc = parent.location();
    Dimension size = parent.size();
    Dimension mySize = minimumSize();
    loc.x += (size.width / 2);
    loc.y += (size.height * 0.40);
    loc.x -= (mySize.width / 2);
    loc.y -= (mySize.height / 2);
    move(loc.x, loc.y);
  }

  /**
   * Quits the WorkingDialog.
   */
  public boolean action(Event e, Object o) {
    // Any action event inside the dialog closes it.
    quit();
    return true;
  }

  /**
   * Close the window and set the static var to null.
   */
  public void quit() {
    hide(); 
    dispose();
    // Clearing the static reference makes a later dismiss() do nothing.
    theWorkingDialog = null;
  }


  /**
   * Hides and closes the dialog, set the static variable
   * "theWorkingDialog" to null.
   */
  public static void dismiss() {
    // Does nothing while theWorkingDialog is null.
    if (theWorkingDialog != null) theWorkingDialog.quit();
  }
}
