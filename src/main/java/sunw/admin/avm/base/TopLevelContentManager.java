/*
 * Ties selection to the title bar. A ContentSelectionEvent that reports a selection becomes a call
 * to select, which records the object in the current Selector and makes the title bar rebuild its
 * view and selected menus from it. The control accessors pass straight through to the title bar.
 * properties, filter, sort, display and update do nothing.
 */
package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Event;
import java.util.Observable;

public class TopLevelContentManager extends ContentManager {
	private static final String sccs_id =
	  "@(#)TopLevelContentManager.java 1.2 96/11/21 SMI";

      private TitleMenuBar titleBar;
      private Selector selector = new SingleSelector();

      public TopLevelContentManager() {
	  this(new TitleMenuBar());
      }

      // the title bar handed to the superclass is also kept here
      private TopLevelContentManager(TitleMenuBar bar) {
	  super(bar);
	  titleBar = bar;
      }

      public Selector getSelector() {
	  return selector;
      }

      public void setSelector(Selector s) {
	  // Clears the old selector first, so nothing stays marked as selected after it is replaced.
	  selector.deselectAll();
	  selector = s;
      }

      public Component getTitleMenuBar() {
	  return titleBar;
      }

      public void setTitleMenuBar(TitleMenuBar bar) {
	  // Only this field changes; setControl and select use the new bar afterwards.
	  titleBar = bar;
      }

      public void setControl(Component control) {
	  titleBar.setControl(control);
      }

      public Component getControl() {
	  return titleBar.getControl();
      }

      public void properties(){}
      public void filter(){}
      public void sort(){}
      public void display(){}

      public void update(Observable o, Object arg){}

      public void select(Selectable s) {
	  selector.select(s);
	  titleBar.setMenus(s);
      }

      public boolean handleEvent(Event evt) {
	  // Deselection events and all other events fall through to the superclass.
	  if (evt instanceof ContentSelectionEvent) {
	      if (((ContentSelectionEvent)evt).isSelected()) {
		  select((Selectable)evt.target);
		  return true;
	      }
	  }
	  return super.handleEvent(evt);
      }
      
    public String getClassVersion() {
      return sccs_id;
    }
}
