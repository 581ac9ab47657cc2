/*
 * Lays out a header row: an optional icon and a centered title with an optional control on the
 * left, and three drop-down menus (create, view, selected) on the right, above a small spacer. The
 * menus start as fixed defaults. setMenus then asks a Selectable for its "view" and "selected"
 * commands and rebuilds those two menus as Choice lists whose first item is the menu title. When
 * the user picks an item, action matches the picked label against the current command array, runs
 * that command on the last selected object, then resets the Choice to its title. The icon is
 * resolved in updateIcon, first during addNotify.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class TitleMenuBar extends Panel {
	private static final String sccs_id =
	  "@(#)TitleMenuBar.java 1.10 96/11/05 SMI";

    private Panel      leftArea;
    private Panel      rightArea;
    private Image      icon;
    private String     iconName;
    private ImageCanvas imageCanvas;
    private Label      title;
    private Component  control;
    private Component  createMenu;
    private Component  selectedMenu;
    private Component  viewMenu;
    /**
     * Object from the latest setMenus call; action runs commands against it.
     */
    private Selectable selected;
    /**
     * Arrays last returned by the Selectable; setMenus compares them by reference and action
     * searches them by label.
     */
    private Command[]  viewCmds;
    private Command[]  selectedCmds;

    public TitleMenuBar() {
	// This resolves to the Image constructor, so a bare bar still gets the default create, view
	// and selected menus, with no icon and no control.
	this((Image)null, (String)null, (Component)null);
    }

    public TitleMenuBar(Image icon, String title, Component control,
			Component createMenu,
			Component viewMenu,
			Component selectedMenu) {
	this.icon = icon;
	construct(control, title, createMenu, viewMenu, selectedMenu);
    }

    public TitleMenuBar(String iconName, String title, Component control,
			Component createMenu,
			Component viewMenu,
			Component selectedMenu) {
	this.iconName = iconName;
	construct(control, title, createMenu, viewMenu, selectedMenu);
    }

    public TitleMenuBar(Image icon, String title, Component control) {
	this.icon = icon;
	construct(control, title,
		  defaultCreateMenu(), defaultViewMenu(),
		  defaultSelectedMenu());
    }

    public TitleMenuBar(String iconName, String title, Component control) {
	this.iconName = iconName;
	construct(control, title,
		  defaultCreateMenu(), defaultViewMenu(),
		  defaultSelectedMenu());
    }

    private void construct(Component control, String title,
			   Component createMenu,
			   Component viewMenu, Component selectedMenu) {
	// leftArea and rightArea must exist before the setters run, since each setter adds its
	// component into one of them. The fields start null, so a null argument makes the matching
	// setter return at its first check and leaves that slot empty.
	setLayout(new BorderLayout());

	leftArea = new Panel();
	leftArea.setLayout(new BorderLayout());
	setTitle(title);
	setControl(control);
	add("West", leftArea);

	rightArea = new Panel();
	// Puts a 5-pixel horizontal gap between the three menus.
	rightArea.setLayout(new BorderLayout(5,0));
	setCreateMenu(createMenu);
	setViewMenu(viewMenu);
	setSelectedMenu(selectedMenu);
	add("East", rightArea);

	// The 5x5 canvas in the South region leaves a little space under the row.
	Canvas spacer = new Canvas();
	spacer.resize(5,5);
	add("South", spacer);
    }

    public void setTitle(String title) {
	// The label is made once, with the shared label font; later calls only change its text.
	if (this.title == null) {
	    this.title = Util.Label();
	    this.title.setAlignment(Label.CENTER);
	}

	this.title.setText(title);
	leftArea.add("Center", this.title);
    }

    public String getTitle() {
	return title.getText();
    }

    public void setControl(Component control) {
	// The same reference, including null when nothing is set, is a no-op. Otherwise the old
	// component leaves the left area before the new one takes its East slot, and layout is redone
	// only when something was added. The three menu setters below follow the same pattern in the
	// right area.
	if (this.control==control) return;
	if (this.control != null) {
	    leftArea.remove(this.control);
	}
	this.control = control;
	if (control != null) {
	    leftArea.add("East", control);
	    invalidate();
	    validate();
	}
    }

    public Component getControl() {
	return control;
    }

    public void setCreateMenu(Component createMenu) {
	if (this.createMenu==createMenu) return;
	if (this.createMenu != null) {
	    rightArea.remove(this.createMenu);
	}
	this.createMenu = createMenu;
	if (createMenu != null) {
	    rightArea.add("West", createMenu);
	    invalidate();
	    validate();
	}
    }

    public Component getCreateMenu() {
	return createMenu;
    }

    public void setViewMenu(Component viewMenu) {
	if (this.viewMenu==viewMenu) return;
	if (this.viewMenu != null) {
	    rightArea.remove(this.viewMenu);
	}
	this.viewMenu = viewMenu;
	if (viewMenu != null) {
	    rightArea.add("Center", viewMenu);
	    invalidate();
	    validate();
	}	
    }

    public Component getViewMenu() {
	return viewMenu;
    }

    public void setSelectedMenu(Component selectedMenu) {
	if (this.selectedMenu==selectedMenu) return;
	if (this.selectedMenu != null) {
	    rightArea.remove(this.selectedMenu);
	}
	this.selectedMenu = selectedMenu;
	if (selectedMenu != null) {
	    rightArea.add("East", selectedMenu);
	    invalidate();
	    validate();
	}	
    }

    public Component getSelectedMenu() {
	return selectedMenu;
    }

    public void setMenus(Selectable sel) {
	selected = sel;
	// Arrays are compared by identity, so a Selectable that returns the same array instance each
	// time keeps its existing menu, while a new array with equal contents rebuilds it. A null
	// array disables the menu already shown instead of removing it.
	Command[] cmds = sel.getCommands("view");
	if (cmds != viewCmds) {
	    viewCmds = cmds;
	    if (cmds == null) {
		viewMenu.disable();
	    } else {
		setViewMenu(makeMenu("View", viewCmds));
	    }
	}
	cmds = sel.getCommands("selected");
	if (cmds != selectedCmds) {
	    selectedCmds = cmds;
	    if (cmds == null) {
		selectedMenu.disable();
	    } else {
		setSelectedMenu(makeMenu("Selected", selectedCmds));
	    }
	}
    }

    /**
     * Item 0 is the title so the closed Choice reads like a menu label, and command i sits at
     * index i+1. Example: commands "Open" and "Delete" give items View, Open, Delete.
     */
    private Component makeMenu(String title, Command[] cmds) {
	Choice m = new Choice();
	m.setFont((Font)Context.getProperty("labelFont"));
	m.addItem(title);
	for (int i=0; i < cmds.length; i++) {
	    m.addItem(cmds[i].getLabel());
	}
	return m;
    }

    public void setIcon(Image icon) {
	this.icon = icon;
	updateIcon();
    }

    public void setIcon(String iconName) {
	this.iconName = iconName;
	updateIcon();
    }

    public Image getIcon() {
	return icon;
    }

    private void updateIcon() {
	// A pending name wins over a held image. It is loaded through Context, and any exception
	// leaves icon null. After a successful load the name is cleared, so later calls reuse the
	// image.
	if (iconName != null) {
	    icon = null;
	    try {
		icon = Context.getImage(iconName, this);
	    } catch (Exception e) {
	    }
	}
	// Each call that has an image builds a fresh canvas in the left area's West slot, replacing
	// the previous one. When loading failed, the old canvas stays shown and the name is kept for
	// the next try.
	if (icon != null) {
	    if (imageCanvas != null) {
		leftArea.remove(imageCanvas);
	    }
	    imageCanvas = new ImageCanvas(icon);
	    leftArea.add("West", imageCanvas);
	    iconName = null;
	}
    }

    public void addNotify() {
	// The constructors only store the icon or its name, so the icon first appears here, before the
	// peer is created.
	updateIcon();
	super.addNotify();
    }

    public boolean action(Event evt, Object arg) {
	String s = (arg instanceof String) ? (String)arg : null;
	Command[] cmds = null;

	// Only the view and selected menus have command arrays, so picks from the create menu or any
	// other Choice run nothing. The first command whose label equals the picked string runs, on
	// the object from the latest setMenus.
	if (evt.target == viewMenu) {
	    cmds = viewCmds;
	}
	if (evt.target == selectedMenu) {
	    cmds = selectedCmds;
	}

	if (cmds != null && s != null) {
	    for (int i=0; i < cmds.length; i++) {
		if (s.equals(cmds[i].getLabel())) {
		    cmds[i].execute(selected);
		    break;
		}
	    }
	}

	// Every Choice event returns to item 0 and is reported as handled, so each pick acts once and
	// the menu shows its title again.
	if (evt.target instanceof Choice) {
	    ((Choice)evt.target).select(0); // reset to menu title
	}
	return true;
    }
    
    public Component defaultCreateMenu() {
	Choice c = new Choice();
	c.setFont((Font)Context.getProperty("labelFont"));
	c.addItem("Create");
	c.addItem("Alarm...");
	c.addItem("Bundle...");
	c.addItem("File System...");
	c.addItem("Host...");
	c.addItem("Hub...");
	c.addItem("Mail Alias...");
	c.addItem("Page...");
	c.addItem("Policy...");
	c.addItem("Printer...");
	c.addItem("Router...");
	c.addItem("Switch...");
	c.addItem("User...");
	return c;
    }

    public Component defaultSelectedMenu() {
	Choice c = new Choice();
	c.setFont((Font)Context.getProperty("labelFont"));
	c.addItem("Selected");
	// Stays disabled until setMenus swaps in a menu built from actual commands.
	c.disable();
	return c;
    }

    public Component defaultViewMenu() {
	Choice c = new Choice();
	c.setFont((Font)Context.getProperty("labelFont"));
	c.addItem("View");
	c.disable();
	return c;
    }

    public String getClassVersion() {
      return sccs_id;
    }
}
