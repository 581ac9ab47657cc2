import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.io.EOFException;
import java.util.Vector;

import sunw.admin.avm.base.AvmApplet;
import sunw.admin.avm.base.Browser;
import sunw.admin.avm.base.BrowserFolder;
import sunw.admin.avm.base.BrowserItem;
import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Command;
import sunw.admin.avm.base.FindDialog;
import sunw.admin.avm.base.Gauge;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.ListVirtualTerminal;
import sunw.admin.avm.base.ORIENTATION;
import sunw.admin.avm.base.ProcessStatusDialog;
import sunw.admin.avm.base.PropertyBook;
import sunw.admin.avm.base.PropertySection;
import sunw.admin.avm.base.QuerySpace;
import sunw.admin.avm.base.QueryType;
import sunw.admin.avm.base.SelectionMethodDialog;
import sunw.admin.avm.base.Selectable;
import sunw.admin.avm.base.SimpleContentManager;
import sunw.admin.avm.base.StripChart;
import sunw.admin.avm.base.Table;
import sunw.admin.avm.base.TableData;
import sunw.admin.avm.base.TableFilterPipe;
import sunw.admin.avm.base.TableSortPipe;
import sunw.admin.avm.base.TableViewPropertiesPipe;
import sunw.admin.avm.base.Util;
import sunw.admin.avm.base.Terminal;

/**
 * One short example of the toolkit in sunw/admin/avm/base, on data it makes itself: an AvmApplet
 * with its DomainBar (on the page examples/toolkit.html, in the browser stand-in) showing a table
 * of hosts in a SimpleContentManager (table or icons; its Sort, Filter, Display and Properties
 * commands), a Browser tree, a PropertyBook, a Terminal in a ListVirtualTerminal, a StripChart and
 * a Gauge, and the ProcessStatusDialog, FindDialog and SelectionMethodDialog, which hand their
 * buttons to the window that owns them: here the example's own DialogOwner.
 */
public class ToolkitExample extends AvmApplet {

    static final String[] COLUMNS = {"Host", "Type", "Status"};
    static final String[] HOSTS = {"delta|desktop|up", "alpha|server|up", "gamma|server|down",
				   "beta|desktop|up"};

    SimpleContentManager hosts;
    Command[] commands;
    Button[] commandButtons;
    Button tableButton, iconsButton, statusButton, findButton, methodButton;
    Browser browser;
    Terminal terminal;
    ListVirtualTerminal terminals;
    StripChart chart;
    Gauge gauge;
    QuerySpace space;
    Thread feeder, echo;
    Frame owner = new DialogOwner();
    Label chosen = new Label("", Label.LEFT);

    /** The hosts table fed through the filter, sort and view pipes. */
    static SimpleContentManager hostsManager(QuerySpace space) {
	TableData data = new TableData(HOSTS, "|");
	TableFilterPipe filter = new TableFilterPipe(data, COLUMNS);
	TableSortPipe sort = new TableSortPipe(filter, COLUMNS);
	TableViewPropertiesPipe view = new TableViewPropertiesPipe(sort, COLUMNS,
								   new int[] {100, 80, 60});
	SimpleContentManager cm = new SimpleContentManager("Hosts",
	    Toolkit.getDefaultToolkit().getImage("src/main/web/images/DiskIcon.gif"));
	cm.setTableData(data);
	cm.setFilterPipe(filter);
	cm.setSortPipe(sort);
	cm.setViewPipe(view);
	cm.setQuerySpace(space);
	view.addObserver(cm);
	data.changed();
	return cm;
    }

    /** The attributes a filter or a find may name, with the values the hosts have. */
    static QuerySpace querySpace() {
	QuerySpace space = new QuerySpace();
	for (int i = 0; i < COLUMNS.length; i++) {
	    Vector values = new Vector();
	    for (int j = 0; j < HOSTS.length; j++) {
		String value = (String) Util.tokenize(HOSTS[j], "|").elementAt(i);
		if (!values.contains(value))
		    values.addElement(value);
	    }
	    space.add("Host", COLUMNS[i], QueryType.STRING, values);
	}
	return space;
    }

    /** A tree of two folders of hosts; the first folder is open. */
    static Browser hostTree() {
	Browser browser = new Browser();
	BrowserFolder top = new BrowserFolder(browser, "Network");
	BrowserFolder servers = new BrowserFolder(browser, "Servers");
	BrowserFolder desktops = new BrowserFolder(browser, "Desktops");
	top.append(servers);
	top.append(desktops);
	servers.append(new BrowserItem(browser, "alpha"));
	servers.append(new BrowserItem(browser, "gamma"));
	desktops.append(new BrowserItem(browser, "beta"));
	desktops.append(new BrowserItem(browser, "delta"));
	browser.setTopNode(top);
	top.expand();
	servers.expand();
	return browser;
    }

    /** A property section of one labelled field. */
    static PropertySection section(String label, String value) {
	PropertySection section = new PropertySection() {
	};
	section.add("Label", new Label(label));
	section.add("Field", new TextField(value, 20));
	return section;
    }

    public ToolkitExample() {
	super("file://localhost/");
	setDomain("Toolkit example");
    }

    public void init() {
	space = querySpace();
	hosts = hostsManager(space);
	commands = hosts.getCommands(Selectable.VIEW_COMMANDS);
	Panel commandPanel = new Panel(new ButtonLayout());
	commandButtons = new Button[commands.length];
	for (int i = 0; i < commands.length; i++)
	    commandPanel.add(commandButtons[i] = new Button(commands[i].getLabel()));
	commandPanel.add(tableButton = new Button("Table"));
	commandPanel.add(iconsButton = new Button("Icons"));

	browser = hostTree();
	browser.resize(200, 160);
	PropertyBook book = new PropertyBook();
	book.setTitle("Host:");
	book.addSection("Identity", section("Name:", "alpha"));
	book.addSection("Network", section("Address:", "127.0.0.1"));

	terminals = new ListVirtualTerminal("Terminals");
	chart = new StripChart(ORIENTATION.HORIZONTAL);
	chart.resize(200, 60);
	gauge = new Gauge(ORIENTATION.HORIZONTAL);
	gauge.showValue(true, true);
	gauge.resize(200, 40);

	Panel right = new Panel(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	right.add(browser);
	right.add(book);
	right.add(terminals);
	right.add(chart);
	right.add(gauge);
	commandPanel.add(statusButton = new Button("Process Status..."));
	commandPanel.add(findButton = new Button("Find..."));
	commandPanel.add(methodButton = new Button("Selection Method..."));

	Panel content = new Panel(new BorderLayout());
	content.add("Center", hosts);
	content.add("East", right);
	Panel south = new Panel(new BorderLayout());
	south.add("North", commandPanel);
	south.add("South", chosen);
	content.add("South", south);
	add("Center", content);
	validate();
    }

    /** Feeds the chart and the gauge, and echoes what is typed in the terminal. */
    public void start() {
	// A terminal's row shows its state icon, which the list loads once it is on the screen.
	if (terminal == null) {
	    terminal = terminals.addTerminal("console");
	    terminals.showTerminal(terminal);
	}
	feeder = new Thread() {
	    public void run() {
		for (int i = 0; ; i++) {
		    int load = (int) (50 + 40 * Math.sin(i / 5.0));
		    chart.addValue(load);
		    gauge.setValue(load);
		    try {
			Thread.sleep(500);
		    } catch (InterruptedException e) {
			return;
		    }
		}
	    }
	};
	echo = new Thread() {
	    public void run() {
		terminal.writeln("Type a line and press Return:");
		try {
		    while (true)
			terminal.writeln("You typed: " + terminal.readln());
		} catch (EOFException e) {
		}
	    }
	};
	feeder.start();
	echo.start();
    }

    public void stop() {
	feeder.interrupt();
	echo.interrupt();
    }

    public boolean action(Event e, Object arg) {
	for (int i = 0; i < commands.length; i++)
	    if (e.target == commandButtons[i]) {
		commands[i].execute(hosts);
		return true;
	    }
	if (e.target == tableButton)
	    hosts.showTable();
	else if (e.target == iconsButton)
	    hosts.showIconCanvas();
	else if (e.target == statusButton) {
	    ProcessStatusDialog status = new ProcessStatusDialog(owner, "Copying files");
	    status.setValues(60, 0, 100);
	    status.pack();
	    status.show();
	} else if (e.target == findButton) {
	    FindDialog find = new FindDialog(owner, "Find", space);
	    find.pack();
	    find.show();
	} else if (e.target == methodButton) {
	    SelectionMethodDialog method = new SelectionMethodDialog(owner, "Selection Method", space);
	    method.pack();
	    method.show();
	} else
	    return false;
	return true;
    }

    /** Whether a row of the hosts table holds the find dialog's text or meets its query. */
    boolean matches(FindDialog find, Vector row) {
	if (find.textCheckbox.getState()) {
	    for (int i = 0; i < row.size(); i++)
		if (row.elementAt(i).toString().indexOf(find.textField.getText()) >= 0)
		    return true;
	    return false;
	}
	TableFilterPipe one = new TableFilterPipe(new Vector[] {row}, COLUMNS);
	one.setFilterExpression(find.getExpression());
	return ((TableData) one.getPipeData()).getAsArray().length > 0;
    }

    /**
     * Selects every host that the find dialog matches, or with next only the first one after the
     * selection.
     */
    void find(FindDialog find, boolean next) {
	Table table = hosts.getTable();
	int[] selected = table.getSelectedIndexes();
	int from = next && selected.length > 0 ? selected[selected.length - 1] + 1 : 0;
	table.setMultipleSelections(true);
	table.deselectAll();
	for (int n = 0; n < table.getNumRows(); n++) {
	    int i = (from + n) % table.getNumRows();
	    if (matches(find, table.getRow(i))) {
		table.select(i);
		if (next)
		    return;
	    }
	}
    }

    /**
     * The window that owns the example's dialogs and decides what their buttons do: Find selects
     * every host that matches, Find Next the next one after the selection; any other button
     * closes the dialog and the example shows what was chosen.
     */
    class DialogOwner extends Frame {

	public boolean action(Event e, Object arg) {
	    Component c = (Component) e.target;
	    while (!(c instanceof Dialog))
		c = c.getParent();
	    Dialog dialog = (Dialog) c;
	    if (dialog instanceof FindDialog && (e.target == ((FindDialog) dialog).findButton
						 || e.target == ((FindDialog) dialog).findNextButton)) {
		find((FindDialog) dialog, e.target == ((FindDialog) dialog).findNextButton);
		return true;
	    }
	    String what = dialog.getTitle() + ": " + ((Button) e.target).getLabel();
	    if (dialog instanceof SelectionMethodDialog
		&& e.target == ((SelectionMethodDialog) dialog).okButton) {
		SelectionMethodDialog method = (SelectionMethodDialog) dialog;
		Object[] expression = method.getExpression();
		what += " " + method.nameField.getText() + " =";
		for (int i = 0; i < expression.length; i++)
		    what += " " + expression[i];
	    }
	    dialog.dispose();
	    chosen.setText(what);
	    return true;
	}
    }
}
