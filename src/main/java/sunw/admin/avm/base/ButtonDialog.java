package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

/**
 * Dialog with standard button panel supporting OK, Cancel, Apply, Reset, 
 * and Help
 */
public
class ButtonDialog extends Dialog {

  static private final String sccs_id = "@(#)ButtonDialog.java 1.12 96/10/02 SMI";

  public Button okButton;
  public Button applyButton;
  public Button resetButton;
  public Button cancelButton;
  public Button helpButton;

  protected Panel buttonPanel;

  /**
   * Creates standard dialog
   * @param frame Specified frame will be the owner of the dialog
   * @param modal Modal or non-modal dialog
   */
  public ButtonDialog(Frame frame, boolean modal) {

      // Uses a fixed default title and shows only OK and Cancel.
      this(frame, "System Message", modal, false, false, false);

  }

  /**
   * Creates standard dialog
   * @param frame Specified frame will be the owner of the dialog
   * @param title Specified title
   * @param modal Modal or non-modal
   */
  public ButtonDialog(Frame frame, String title, boolean modal) {

      this(frame, title, modal, false, false, false);

  }
  /**
   * Creates standard dialog
   * @param frame Specified frame will be the owner of the dialog
   * @param title Specified title
   * @param modal Modal or non-modal
   * @param showApply Show Apply button
   * @param showReset Show Reset button
   * @param showHelp Show help button

   */
  public ButtonDialog(Frame frame, 
		String title, 
		boolean modal, 
		boolean showApply, 
		boolean showReset, 
		boolean showHelp) {

      super(frame, title, modal);

      Panel lowerPanel = new Panel();
      lowerPanel.setLayout(new BorderLayout());

      buttonPanel = new Panel();
      buttonPanel.setLayout(new ButtonLayout());

      // All five buttons are always created and added, so the public fields are never null.
      // Optional ones are only hidden.
      okButton = Util.Button("OK");
      applyButton = Util.Button("Apply");
      resetButton = Util.Button("Reset");
      cancelButton = Util.Button("Cancel");
      helpButton = Util.Button("Help");

      // Buttons reach ButtonLayout in this order.
      buttonPanel.add(okButton);
      buttonPanel.add(applyButton);
      buttonPanel.add(resetButton);
      buttonPanel.add(cancelButton);
      buttonPanel.add(helpButton);

      // hide these optional buttons
      if (!showApply) applyButton.hide();
      // Hidden buttons stay in the panel and can be shown later.
      if (!showReset) resetButton.hide();
      if (!showHelp) helpButton.hide();

      // Add a separator bar on top of button bar
      // This separates the buttons from the rest
      // of the window.


      lowerPanel.add("North", new HorizontalSeparator(3, ETCHING.IN));
      // The separator goes above the buttons, and the whole lower panel sits at the dialog's south
      // edge.
      lowerPanel.add("Center", buttonPanel);

      // add the button panel to dialog
      add("South", lowerPanel);
  }

  /** 
   * 
   * Returns version identification string.
   */
  public String getClassVersion() {
      return sccs_id;
  }

  /**
   * Allow event to bubble up in cascade of parents
   */
  public boolean action(Event evt, Object what) {

    // Check if event was fired by a button on
    // the button panel
    if (evt.target instanceof Button) {

      // give the event a chance to be bubbled up
      Component c = this.getParent();
      // The event goes to each ancestor in turn, starting at the parent so it never re-enters this
      // dialog. The first one that handles it stops the climb. If none handles it, the result is
      // false.
      while (c != null) {
        if (c.postEvent(evt)) {
	  return true;
	}
        c = c.getParent();
      }
      return false;
    }

    // don't handle any others
    return false;

  }
}
