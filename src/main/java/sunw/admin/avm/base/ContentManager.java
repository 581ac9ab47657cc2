package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Observer;

/**
 * A panel that shows a title above a display component, and passes changes of its content on to
 * the observers (its viewers). As a Selectable it offers the "view" commands Properties, Filter,
 * Sort and Display, which call the methods of the same names.
 */
public abstract class ContentManager extends Panel implements Observer, Selectable {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    private Component display;
    private ObservableProxy observable = new ObservableProxy();
    private Hashtable commands = new Hashtable();
    private boolean selected = false;

    public ContentManager(Component title) {
	this(title, null);
    }

    public ContentManager(String title) {
	this(Util.Label(title), null);
    }

    public ContentManager(String title, Component display) {
	this(Util.Label(title), display);
    }

    private ContentManager(Component title, Component display) {
	setLayout(new BorderLayout());
	if (title != null)
	    add("North", title);
	Command[] view = { new PropertiesCommand(), new FilterCommand(),
			   new SortCommand(), new DisplayCommand() };
	commands.put(VIEW_COMMANDS, view);
	setDisplay(display);
    }

    /**
     * Shows display in place of the component shown before.
     */
    public void setDisplay(Component display) {
	if (this.display != null)
	    remove(this.display);
	this.display = display;
	if (display != null)
	    add("Center", display);
	invalidate();
	validate();
    }

    public Component getDisplay() {
	return display;
    }

    public void addObserver(Observer o) {
	observable.addObserver(o);
    }

    public void setChanged() {
	observable.setChanged();
    }

    public void notifyObservers(Object arg) {
	observable.notifyObservers(arg);
    }

    public abstract void properties();

    public abstract void filter();

    public abstract void sort();

    public abstract void display();

    public void select() {
	selected = true;
    }

    public void deselect() {
	selected = false;
    }

    public boolean isSelected() {
	return selected;
    }

    public void toggleSelection() {
	selected = !selected;
    }

    /**
     * The same array is returned for a type until it is replaced, so a menu built from it is kept.
     */
    public Command[] getCommands(String commandType) {
	return (Command[]) commands.get(commandType);
    }

    public Command[] setCommands(String commandType, Command[] cmds) {
	Command[] old = getCommands(commandType);
	commands.put(commandType, cmds);
	return (old == null) ? new Command[0] : old;
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
