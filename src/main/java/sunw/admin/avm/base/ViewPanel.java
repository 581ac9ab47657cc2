package sunw.admin.avm.base;

import java.awt.Graphics;
import java.awt.Panel;

public class ViewPanel extends Panel {
	private static final String sccs_id =
	  "@(#)ViewPanel.java 1.5 96/10/02 SMI";

  public ViewPanel() {
	// don't allow default FlowLayout in case content manager
	// never bothers to set a layout manager
	setLayout(null);
  }

  public void paint(Graphics g) {
	// repaint the whole parent so that overlapping siblings redraw
	getParent().repaint();
  }

  /**
   * Calls paint directly and skips the default background clear, so the panel does not flicker
   * before the parent repaints.
   */
  public void update(Graphics g) {
	paint(g);
  }

    public String getClassVersion()	 {
    	return sccs_id;
    }
}
