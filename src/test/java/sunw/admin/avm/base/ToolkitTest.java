/*
 * Exercises the toolkit's table pipes, query builder, content manager dialogs, tree browser,
 * terminal and gauge, each inside the test's one Frame. Data flows from TableData through
 * TableFilterPipe and TableSortPipe, with TableViewPropertiesPipe added in the content manager,
 * and the checks read the first column of the sort pipe. Dialog tests open a dialog from the
 * content manager, wait for it among the windows, post AWT 1.0 events to its parts and press OK.
 */
package sunw.admin.avm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * The toolkit's parts as the example (examples/ToolkitExample.java) uses them.
 */
public class ToolkitTest {

    Frame frame = new Frame();

    @After
    public void dispose() {
	frame.dispose();
    }

    /**
     * Reads the pipe's current output as TableData rows and joins the first cell of each,
     * separated by spaces, for example gamma alpha.
     */
    static String firstColumn(Pipe pipe) {
	Vector[] rows = ((TableData) pipe.getPipeData()).getAsArray();
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < rows.length; i++)
	    sb.append(rows[i].elementAt(0)).append(' ');
	return sb.toString().trim();
    }

    @Test
    public void pipesFilterWithAWildcardAndSort() {
	String[] cols = {"Host", "Type"};
	TableData data = new TableData(new String[] {"delta|desktop", "alpha|server", "gamma|server",
						     "beta|desktop"}, "|");
	TableFilterPipe filter = new TableFilterPipe(data, cols);
	TableSortPipe sort = new TableSortPipe(filter, cols);
	QuerySpace space = new QuerySpace();
	Vector types = new Vector();
	types.addElement("server");
	types.addElement("desktop");
	space.add("Host", "Type", QueryType.STRING, types);
	// The user types a wildcard into the builder's first row, as in the filter dialog.
	QueryBuilder builder = new QueryBuilder(space, "Filter");
	QueryStatementComponent row = ((QueryStatement) builder.getExpression()[0]).component;
	// The wildcard keeps the rows whose Type starts with ser, alpha and gamma, and the sort then
	// orders only those by Host.
	builder.action(new Event(row.valueComponent1, Event.ACTION_EVENT, "ser*"), "ser*");
	filter.setFilterExpression(builder.getExpression());
	sort.setSortColumn("Host", SORT_ORDER.DESCENDING);
	assertEquals("gamma alpha", firstColumn(sort));
	sort.setSortColumn("Host", SORT_ORDER.ASCENDING);
	assertEquals("alpha gamma", firstColumn(sort));
    }

    /** The hosts in a content manager, fed through the filter, sort and view pipes. */
    SimpleContentManager hosts(String[] cols, String[] rows) {
	// Builds one chain of filter, sort and view pipes and hands every stage to the content
	// manager, so its filter and sort dialogs act on these pipes.
	TableData data = new TableData(rows, "|");
	TableFilterPipe filter = new TableFilterPipe(data, cols);
	TableSortPipe sort = new TableSortPipe(filter, cols);
	QuerySpace space = new QuerySpace();
	Vector status = new Vector();
	status.addElement("up");
	status.addElement("down");
	space.add("Host", "Status", QueryType.STRING, status);
	TableViewPropertiesPipe view = new TableViewPropertiesPipe(sort, cols, new int[] {100, 80, 60});
	SimpleContentManager cm = new SimpleContentManager("Hosts",
	    java.awt.Toolkit.getDefaultToolkit().getImage("src/main/web/images/DiskIcon.gif"));
	cm.setTableData(data);
	cm.setFilterPipe(filter);
	cm.setSortPipe(sort);
	cm.setViewPipe(view);
	cm.setQuerySpace(space);
	frame.add(cm);
	frame.setSize(400, 300);
	frame.setVisible(true);
	return cm;
    }

    /**
     * Polls the open windows up to 100 times, 50 ms apart, for a showing window of the given type,
     * and returns null after about five seconds.
     */
    static Window shown(Class type) throws Exception {
	for (int i = 0; i < 100; i++) {
	    for (Window w : Window.getWindows())
		if (type.isInstance(w) && w.isShowing())
		    return w;
	    Thread.sleep(50);
	}
	return null;
    }

    @Test
    public void filterDialogOpenedAgainFiltersWithTheBuilderItShows() throws Exception {
	String[] cols = {"Host", "Type", "Status"};
	SimpleContentManager cm = hosts(cols, new String[] {"delta|desktop|up", "alpha|server|up",
							    "gamma|server|down", "beta|desktop|up"});
	// The second time the user picks other than the builder's first value.
	String[] status = {"up", "down"};
	// The first pass picks up and keeps alpha beta delta; the second picks down and keeps only
	// gamma, which shows the filter used the reopened dialog's builder.
	String[] kept = {"alpha beta delta", "gamma"};
	for (int i = 0; i < 2; i++) {
	    cm.filter();
	    TableFilterDialog dialog = (TableFilterDialog) shown(TableFilterDialog.class);
	    // The builder the user sees, in the middle of the dialog.
	    QueryBuilder builder = (QueryBuilder) dialog.getComponentAt(dialog.getWidth() / 2,
									dialog.getHeight() / 3);
	    // The builder's first row gets an ACTION_EVENT carrying the chosen status, and OK then
	    // applies the dialog.
	    Component value = ((QueryStatement) builder.getExpression()[0]).component.valueComponent1;
	    value.postEvent(new Event(value, Event.ACTION_EVENT, status[i]));
	    dialog.okButton.postEvent(new Event(dialog.okButton, Event.ACTION_EVENT, "OK"));
	    assertEquals(kept[i], firstColumn(cm.getSortPipe()));
	}
    }

    @Test
    public void sortDialogDownButtonChangesTheOrder() throws Exception {
	String[] cols = {"Host", "Type"};
	SimpleContentManager cm = hosts(cols, new String[] {"delta|desktop", "alpha|server",
							    "gamma|server", "beta|desktop"});
	TableSortPipe sort = cm.getSortPipe();
	sort.setSortColumns("Host", SORT_ORDER.ASCENDING, "Type", SORT_ORDER.ASCENDING);
	cm.sort();
	TableSortDialog dialog = (TableSortDialog) shown(TableSortDialog.class);
	// Host, the first of the chosen columns, moves down below Type.
	java.awt.List chosen = (java.awt.List) find(dialog, java.awt.List.class, 1);
	// The second List in the dialog holds the chosen columns; List.select posts no event, so
	// LIST_SELECT is sent by hand for the dialog to see row 0, Host.
	chosen.select(0);
	chosen.postEvent(new Event(chosen, Event.LIST_SELECT, Integer.valueOf(0)));
	Component down = find(dialog, ImageButton.class, 1);
	down.postEvent(new Event(down, Event.MOUSE_DOWN, null));
	down.postEvent(new Event(down, Event.MOUSE_UP, null));
	dialog.okButton.postEvent(new Event(dialog.okButton, Event.ACTION_EVENT, "OK"));
	// With Type first, the desktop hosts beta and delta come before the server hosts alpha and
	// gamma.
	assertEquals("beta delta alpha gamma", firstColumn(sort));
    }

    @Test
    public void browserFolderExpandsAndANodeIsSelected() {
	Browser browser = new Browser();
	BrowserFolder top = new BrowserFolder(browser, "Network");
	BrowserItem alpha = new BrowserItem(browser, "alpha");
	top.append(alpha);
	browser.setTopNode(top);
	frame.add(browser);
	frame.setSize(300, 200);
	frame.setVisible(true);
	top.expand();
	// The select call gets a MOUSE_DOWN with no modifier keys, and the node must then be in the
	// selected set and flagged itself.
	browser.select(new Event(browser, Event.MOUSE_DOWN, null), alpha);
	assertTrue(browser.getSelectedNodes().contains(alpha));
	assertTrue(alpha.isSelected());
    }

    static Component find(Container c, Class type) {
	return find(c, type, 0);
    }

    /** The component of that type after skipping the given number, in the order they were added. */
    static Component find(Container c, Class type, int skip) {
	Vector found = new Vector();
	collect(c, type, found);
	return found.size() > skip ? (Component) found.elementAt(skip) : null;
    }

    /**
     * Walks depth first in component index order, adding a container before the matches inside it,
     * so find's skip counts in that order.
     */
    static void collect(Container c, Class type, Vector found) {
	for (int i = 0; i < c.getComponentCount(); i++) {
	    Component k = c.getComponent(i);
	    if (type.isInstance(k))
		found.addElement(k);
	    if (k instanceof Container)
		collect((Container) k, type, found);
	}
    }

    /**
     * The waits below have no limit of their own; the timeout ends the test if the read never
     * starts or never returns.
     */
    @Test(timeout = 20000)
    public void terminalWritesALineAndReadsOne() throws Exception {
	final Terminal terminal = new Terminal("console", 5, 40);
	frame.add(terminal);
	frame.setSize(600, 400);
	frame.setVisible(true);
	Component canvas = find(terminal, TermCanvas.class);
	// Painting waits until the canvas shows, as getGraphics returns null for a component that is
	// not displayable.
	while (!canvas.isShowing())
	    Thread.sleep(10);
	// The screen shows the terminal; it then takes keys.
	canvas.paint(canvas.getGraphics());
	terminal.writeln("Type a line:");
	final String[] read = new String[1];
	Thread reader = new Thread() {
	    public void run() {
		try {
		    read[0] = terminal.readln();
		} catch (java.io.EOFException e) {
		}
	    }
	};
	// readln blocks, so it runs on its own thread; an EOFException leaves read[0] null, and the
	// final assertion then fails.
	reader.start();
	// The keys count once the read waits for them.
	while (reader.getState() != Thread.State.WAITING
	       || !java.util.Arrays.toString(reader.getStackTrace()).contains("monitorWait"))
	    Thread.sleep(10);
	// Output written during the read goes above the input line.
	terminal.writeln("Still waiting");
	// Each character, the newline too, goes to the canvas as a KEY_PRESS; the newline ends the
	// line, which readln returns without it.
	String typed = "hello\n";
	for (int i = 0; i < typed.length(); i++)
	    canvas.handleEvent(new Event(canvas, 0, Event.KEY_PRESS, 0, 0, typed.charAt(i), 0));
	reader.join(5000);
	assertEquals("hello", read[0]);
    }

    @Test
    public void gaugeShowsItsValue() throws Exception {
	Gauge gauge = new Gauge(ORIENTATION.HORIZONTAL);
	// No layout resizes the gauge under the test.
	frame.setLayout(null);
	frame.add(gauge);
	frame.setSize(240, 80);
	frame.setVisible(true);
	gauge.setSize(200, 40);
	gauge.setValues(25, 0, 100);
	// Value 25 in 0..100 across 200 columns is about 50 filled columns; a value of 150, past the
	// maximum 100, is expected to fill all 200, each within 12 columns.
	assertEquals(50, filled(gauge), 12);
	gauge.setValue(150);
	assertEquals(200, filled(gauge), 12);
    }

    /** How many columns of the gauge's middle row are in the bar colour. */
    static int filled(final Gauge gauge) throws Exception {
	final BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
	// Painted on the event thread, as the gauge's own repaints are.
	java.awt.EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		gauge.paint(image.getGraphics());
	    }
	});
	// Alpha bits are masked off on both sides, so the colours are compared as plain RGB.
	int bar = gauge.getBarForeground().getRGB() & 0xffffff;
	int n = 0;
	for (int x = 0; x < 200; x++)
	    if ((image.getRGB(x, 20) & 0xffffff) == bar)
		n++;
	return n;
    }
}
