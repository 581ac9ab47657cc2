/*
 * Shows an installation progress window with a banner on top, a scrollable column of one
 * ProdCanvas row per product, and a bottom panel holding a read-only status line and a
 * ProgressBar. Callers refer to rows by their index in the Products array and mark each row as
 * current, done, skipped or failed. setStatusLine and setPercent update the bottom panel. start
 * shows the frame and leaves the progress bar reset, and every update method then repaints the
 * whole area held in Width and Height.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.Toolkit;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;

public class GUIprodlist extends Frame {

  ProgressBar Progressbar;
  Panel StatusPanel;
  Panel SCPanel;
  Panel HeaderPanel;

  ScrollPane ListPanel;
  TextField  Statusline;
  ProdCanvas[] pcanvas;
  int  Height;
  
  public GUIprodlist(String MainTitle, String ProdTitle, String Products[], String Status[]) {
      super(MainTitle);

      // Height is taken from the screen here, and start reads both screen dimensions again before
      // showing the frame.
      Height = Toolkit.getDefaultToolkit().getScreenSize().height;
      setLayout(new GridBagLayout());

      /* banner */
      HeaderPanel = new Panel();
      Banner b = new Banner();
      HeaderPanel.add(b);
      MyLayout.Constrain(this, HeaderPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,GridBagConstraints.NORTH, 1.0,1.0, 10, 0,0, 10);

      /* content */

      ListPanel = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
      // Each scroll-arrow step moves the list 20 pixels.
      ListPanel.getVAdjustable().setUnitIncrement(20);
      Insets insets = new Insets(10, 20, 20, 0);
      InsetPanel container = new InsetPanel();
      container.setLayout(new ColumnLayout());
      container.setInsets(insets);

			SCPanel = new Panel();
      Panel titlePanel = new Panel();
	    titlePanel.setFont(new Font("Helvetica", Font.BOLD, 24));
      titlePanel.setLayout(new BorderLayout());
      titlePanel.add("Center", new Label(ProdTitle, Label.CENTER));
      SCPanel.setLayout( new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 15));
      SCPanel.add(titlePanel);
      SCPanel.setFont(new Font("Helvetica", Font.BOLD, 18));

      pcanvas = new ProdCanvas[Products.length];
      // Status is read at the same index, so it needs at least as many entries as Products or the
      // loop throws. Row i later answers to index i in setDoNow and the setTo methods.
      for (int i=0; i < Products.length; i++) {
	        pcanvas[i] = new ProdCanvas(Products[i], Status[i], new Dimension(500, 20));
	        SCPanel.add(pcanvas[i]);
	    }
	    container.add(SCPanel);
	    ListPanel.add(container);
      MyLayout.Constrain(this, ListPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,GridBagConstraints.CENTER, 1.0,1.0, 10, 0,0, 10);

      /* bottom status bar */

	    StatusPanel = new Panel();
	    StatusPanel.setFont(new Font("Helvetica", Font.BOLD, 18));
	    StatusPanel.setLayout(new BorderLayout());
			// Width already holds the screen width here because its field initializer runs before
			// the constructor body, so the text field gets that many columns.
			Statusline = new TextField(Width);
			Statusline.setForeground(Color.blue);
			Statusline.setEditable(false);
			StatusPanel.add("North", Statusline);

      // The progress bar is sized 50 pixels narrower than the screen and 150 pixels high.
      Dimension d = new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width -50, 150);
      Progressbar = new ProgressBar(d);
			StatusPanel.add("South", Progressbar);
      MyLayout.Constrain(this, StatusPanel, 0, 3, 1, 1, GridBagConstraints.BOTH,GridBagConstraints.SOUTH, 1.0,0.0, 10, 0,0, 10);

      pack();
  }
  int Width = Toolkit.getDefaultToolkit().getScreenSize().width;

  public void showProgress() {
      Progressbar.show();
      repaint(0,0,Width,Height);
  }

  /**
   * Hiding, resetting and then showing again leaves the bar visible with its progress cleared.
   */
  public void hideProgress() {
      Progressbar.hide();
      Progressbar.reset();
      Progressbar.show();
      repaint(0,0,Width,Height);
  }

  public int setPercent(int i) {
      int ret = Progressbar.setPercent(i);
      repaint(0,0,Width,Height);
      return ret;
  }

  public void start() {
      Width = Toolkit.getDefaultToolkit().getScreenSize().width;
      Height = Toolkit.getDefaultToolkit().getScreenSize().height;
      show();
      hideProgress();
  }

  /**
   * Painting without the default background clear keeps the frequent full-frame repaints from
   * flickering.
   */
  public void update(Graphics g) {
      paint(g);
  }

  public void setDoNow(int i) {
      pcanvas[i].setToCurrent();

      Dimension dim = ListPanel.getViewportSize();

      /* scroll if needed */
      Point p = ListPanel.getScrollPosition();
      // The visible band runs from p.y to p.y plus the viewport height. A row whose y, taken
      // within its panel, lies within 30 pixels of either edge or beyond it scrolls the view one
      // full viewport that way. For example, with a viewport 300 high at scroll 0, a row at y 290
      // gives 320 > 300, so the view moves to 300.
      int pheight = p.y + dim.height;
      int pfrom = p.y;
      int scroll_to = pcanvas[i].location().y;
      if (scroll_to + 30 > pheight) {
	  ListPanel.setScrollPosition(p.x,p.y + dim.height);
      } else 
        if (scroll_to - 30 < pfrom) {
	  ListPanel.setScrollPosition(p.x,p.y - dim.height);
      }
      repaint(0,0,Width,Height);
  }

  public void setStatusLine(String i) {
      Statusline.setText(i);
      repaint(0,0,Width,Height);
  }

  public void setToDone(int i) {
      pcanvas[i].setToDone();
      repaint(0,0,Width,Height);
  }

  public void setToSkip(int i) {
      pcanvas[i].setToSkip();
      repaint(0,0,Width,Height);
  }

  public void setToError(int i) {
      pcanvas[i].setToError();
      repaint(0,0,Width,Height);
  }
}
