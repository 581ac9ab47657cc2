/*
 * Builds a panel that lists terminals in a table on the left and shows one of them at a time in a
 * card layout on the right, with detail labels for the selected row, a response-file button and a
 * control area below. Each terminal is recorded twice, as a table row and as a card, and its name
 * links the two: the row's ID column holds the same string the card is keyed by. The numWaiting
 * and numInQueue counters track the rows and the rows showing the waiting image, and every change
 * to them rewrites the status label. Selecting a row copies its values into the detail labels and
 * flips to the matching card.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.util.Vector;

public class ListVirtualTerminal extends Panel {
	/**
	 * Returned by getClassVersion.
	 */
	private static final String sccs_id = "@(#)ListVirtualTerminal.java 1.7 96/10/02 SMI";

	/**
	 * Shared by all instances and loaded only in addNotify, so rows added before the first
	 * addNotify store a null image.
	 */
	private static Image _nopImage;
	private static Image _waitingImage;
	private static Image _workingImage;
	/**
	 * Initial text of the detail and controlled-by labels, which gives them a width before any row
	 * is selected.
	 */
	private static String _blankString = "                        ";
	private static String _NOP_GIF = "images/vtNop.gif";
	private static String _WAITING_GIF = "images/vtWaiting.gif";
	private static String _WORKING_GIF = "images/vtWorking.gif";
	private static final int _NUM_ROWS = 11;
	private static final int _NUM_COLS = 55;
	/**
	 * Indexes into each row vector, in the order the five-argument addTerminal appends its
	 * elements.
	 */
	private static final int _IMAGE_POSN = 0;
	private static final int _HEADING1_POSN = 1;
	private static final int _HEADING2_POSN = 2;
	private static final int _HEADING3_POSN = 3;
	private static final int _ID_POSN = 4;
	private static final int _CONTROLLED_BY_POSN = 5;
	private String heading1;
	private String heading2;
	private String heading3;
	private Panel statusPanel;
	private Panel infoPanel;
	private Panel terminalPanel;
	private CardLayout terminalLayout;
	private Panel controlPanel;
	private Table terminalTable;
	private Label statusLabel;
	private Label heading1Label;
	private Label heading1Field;
	private Label heading2Label;
	private Label heading2Field;
	private Label heading3Label;
	private Label heading3Field;
	private Button loadResponseFileButton;
	private TerminalResponseFileDialog terminalResponseFileDialog;
	private Label controlledByLabel;
	private Label controlledByField;
	private Button stealControlButton;
	/**
	 * Both counters start at zero, so the status label first reads "0 Waiting, 0 in Queue".
	 */
	private int numWaiting;
	private int numInQueue;
	/**
	 * Appended to generated terminal names so that terminals with the same headings still get
	 * distinct names.
	 */
	private int ID = 1;

	private synchronized int getID() {
		return ID;
	}

	private synchronized void incrementID() {
		ID++;
	}

	/**
	 * The counter helpers are synchronized and each one refreshes the status label, so the label
	 * never lags the counts.
	 */
	private synchronized void incrementNumWaiting() {
		numWaiting++;
		updateStatusLabel();
	}

	private synchronized void decrementNumWaiting() {
		numWaiting--;
		updateStatusLabel();
	}

	private synchronized void incrementNumInQueue() {
		numInQueue++;
		updateStatusLabel();
	}

	private synchronized void decrementNumInQueue() {
		numInQueue--;
		updateStatusLabel();
	}

	public Table getTable() {
		return terminalTable;
	}

	public Label getHeading1Label() {
		return heading1Label;
	}

	public Label getHeading1Field() {
		return heading1Field;
	}

	public Label getHeading2Label() {
		return heading2Label;
	}

	public Label getHeading2Field() {
		return heading2Field;
	}

	public Label getHeading3Label() {
		return heading3Label;
	}

	public Label getHeading3Field() {
		return heading3Field;
	}

	public Button getLoadResponseFileButton() {
		return loadResponseFileButton;
	}

	public Button getStealControlButton() {
		return stealControlButton;
	}

	public ListVirtualTerminal() {
		this("Host", null, null);
	}

	public ListVirtualTerminal(String heading) {
		this(heading, null, null);
	}

	public ListVirtualTerminal(String firstHeading, String secondHeading) {
		this(firstHeading, secondHeading, null);
	}

	public ListVirtualTerminal(
		String firstHeading,
		String secondHeading,
		String thirdHeading) {
		// heading1 always ends up non-null, falling back to "Host"; a null heading2 or heading3
		// means its labels are never built and those fields stay null.
		if (firstHeading != null)
			heading1 = new String(firstHeading);
		else
			heading1 = new String("Host");
		if (secondHeading != null)
			heading2 = new String(secondHeading);
		else
			heading2 = null;
		if (thirdHeading != null)
			heading3 = new String(thirdHeading);
		else
			heading3 = null;

		setLayout(new RowLayout());
		Font labelFont = Context.getFontProperty("labelFont");
		statusPanel = new Panel();
		add(statusPanel);
		statusPanel.setLayout(new ColumnLayout());
		terminalTable = new Table(12);
		terminalTable.setMultipleSelections(false);
		terminalTable.showColumnDividers(false);
		// A second table column exists only with heading2; heading3 never gets a table column and
		// appears only in the detail labels.
		if (heading2 != null)
			terminalTable.setNumColumns(3);
		else
			terminalTable.setNumColumns(2);
		terminalTable.setColumnLabel(0, "");
		terminalTable.setColumnLabel(1, heading1);
		if (heading2 != null)
			terminalTable.setColumnLabel(2, heading2);
		terminalTable.setColumnWidth(0, 12);
		terminalTable.setColumnWidthInChars(1, 12);
		if (heading2 != null)
			terminalTable.setColumnWidthInChars(2, 14);
		terminalTable.showRowDividers(true);
		statusPanel.add(terminalTable);
		statusLabel =
			new Label(
				numWaiting + " Waiting, " + numInQueue + " in Queue",
				Label.CENTER);
		Font statusFont =
			new Font(
				labelFont.getFamily(),
				Font.ITALIC,
				labelFont.getSize());
		statusLabel.setFont(statusFont);
		statusPanel.add(statusLabel);
		Panel rightPanel = new Panel();
		rightPanel.setLayout(new BorderLayout());
		infoPanel = new Panel();
		rightPanel.add("North", infoPanel);
		infoPanel.setLayout(new BorderLayout());
		Panel infoPanelRight = new Panel();
		infoPanel.add("West", infoPanelRight);
		infoPanelRight.setLayout(new FieldLayout(2, 2));
		heading1Label = new Label(heading1 + ":");
		heading1Label.setFont(labelFont);
		infoPanelRight.add("Label", heading1Label);
		heading1Field = new Label(_blankString);
		infoPanelRight.add("Field", heading1Field);
		if (heading2 != null) {
			heading2Label = new Label(heading2 + ":");
			heading2Label.setFont(labelFont);
			infoPanelRight.add("Label", heading2Label);
			heading2Field = new Label(_blankString);
			infoPanelRight.add("Field", heading2Field);
		}
		if (heading3 != null) {
			heading3Label = new Label(heading3 + ":");
			heading3Label.setFont(labelFont);
			infoPanelRight.add("Label", heading3Label);
			heading3Field = new Label(_blankString);
			infoPanelRight.add("Field", heading3Field);
		}
		Panel infoPanelLeft = new Panel();
		infoPanel.add("East", infoPanelLeft);
		infoPanelLeft.setLayout(new BorderLayout());
		loadResponseFileButton =
			new Button("Load Response File...");
		infoPanelLeft.add("South", loadResponseFileButton);
		terminalPanel = new Panel();
		terminalLayout = new CardLayout();
		terminalPanel.setLayout(terminalLayout);
		rightPanel.add("Center", terminalPanel);
		// Placeholder card added first, so the card layout shows it until another card is chosen;
		// it has no table row and is included in getTerminals.
		terminalPanel.add(
			"NULL",
			new Terminal(this, "NULL", _NUM_ROWS, _NUM_COLS));
		controlPanel = new Panel();
		rightPanel.add("South", controlPanel);
		controlPanel.setLayout(new FlowLayout());
		controlledByLabel = new Label("Controlled By:");
		controlledByLabel.setFont(labelFont);
		controlPanel.add(controlledByLabel);
		controlledByField = new Label(_blankString);
		controlPanel.add(controlledByField);
		stealControlButton = new Button("Steal Control");
		controlPanel.add(stealControlButton);
		stealControlButton.disable();
		add(rightPanel);
		// Sizes the panel to its preferred size and then lays out the nested panels.
		resize(preferredSize());
		validate();
	}

	public Terminal addTerminal(String heading1) {
		// Missing headings are passed as empty strings, because the five-argument overload calls
		// new String on each one and would throw on null.
		return addTerminal(heading1, "", "");
	}

	public Terminal addTerminal(String heading1, String heading2) {
		return addTerminal(heading1, heading2, "");
	}

	public synchronized Terminal addTerminal(
		String heading1,
		String heading2,
		String heading3) {
		// Builds the name as the headings followed by the current ID, e.g. "alpha", "", "" with ID
		// 3 gives "alpha3". The ID is then incremented so the next name differs.
		Terminal newTerminal =
			new Terminal(
				this,
				heading1 + heading2 + heading3 + getID(),
				_NUM_ROWS,
				_NUM_COLS);
		incrementID();
		// The five-argument overload adds the row and the card and counts it toward numInQueue.
		addTerminal(
			newTerminal,
			heading1,
			heading2,
			heading3,
			"This User");
		return newTerminal;
	}

	public synchronized void addTerminal(
		Terminal newTerminal,
		String heading1,
		String heading2,
		String heading3,
		String controlledBy) {
		// The card is keyed by the terminal's name, the same string stored at _ID_POSN below;
		// getRowNumByIdString and handleEvent depend on these matching.
		terminalPanel.add(newTerminal.getName(), newTerminal);
		incrementNumInQueue();
		Vector v = new Vector();
		// New rows start with the no-op image, so they count toward numInQueue but not numWaiting.
		v.addElement(_nopImage);
		v.addElement(new String(heading1));
		v.addElement(new String(heading2));
		v.addElement(new String(heading3));
		v.addElement(new String(newTerminal.getName()));
		v.addElement(new String(controlledBy));
		terminalTable.addRow(v);
	}

	public synchronized void removeTerminal(String name) {
		int row = getRowNumByIdString(name);
		// A row showing the waiting image is uncounted from numWaiting before deletion, keeping
		// both counters in step with the table.
		if (row >= 0) {
			Image im = (Image) terminalTable.getItem(row, _IMAGE_POSN);
			if (im == _waitingImage) {
				decrementNumWaiting();
			}
			terminalTable.deleteRow(row);
			decrementNumInQueue();
		}
		// The card is looked up separately from the row, so a terminal with a card but no row,
		// such as the placeholder, is still removed.
		Terminal t = getTerminal(name);
		if (t != null)
			terminalPanel.remove(t);
	}

	public synchronized void removeTerminal(Terminal terminal) {
		removeTerminal(terminal.getName());
	}

	public synchronized void showTerminal(String name) {
		int row = getRowNumByIdString(name);
		if (row >= 0) {
			terminalTable.select(row);
		}
		// CardLayout.show does nothing when no card has this name.
		terminalLayout.show(terminalPanel, name);
	}

	public synchronized void showTerminal(Terminal terminal) {
		showTerminal(terminal.getName());
	}

	public synchronized Terminal getTerminal(String name) {
		// Linear search over the cards; each card is cast to Terminal and the first matching name
		// is returned, or null if none matches.
		Component[] c = terminalPanel.getComponents();
		for (int i = 0; i < c.length; i++) {
			if (((Terminal) c[i]).getName().equals(name))
				return (Terminal) (c[i]);
		}
		return null;
	}

	public synchronized Terminal[] getTerminals() {
		// Cards come back in the order they were added, starting with the placeholder.
		Component[] c = terminalPanel.getComponents();
		Terminal[] t = new Terminal[c.length];
		for (int i = 0; i < t.length; i++) {
			t[i] = (Terminal) c[i];
		}
		return t;
	}

	public void setHeading1(String string) {
		heading1 = new String(string);
		// Renames table column 1 and the heading1 label; text already shown in the detail field
		// stays as it is.
		terminalTable.setColumnLabel(_HEADING1_POSN, heading1);
		if (heading1Label != null)
			heading1Label.setText(heading1 + ":");
	}
	
	public void setHeading2(String string) {
		heading2 = new String(string);
		terminalTable.setColumnLabel(_HEADING2_POSN, heading2);
		if (heading2Label != null)
			heading2Label.setText(heading2 + ":");
	}
	
	public void setHeading3(String string) {
		heading3 = new String(string);
		// Updates only the heading3 label, since heading3 has no table column.
		if (heading3Label != null)
			heading3Label.setText(heading3 + ":");
	}

	public void removeLoadResponseFile() {
		loadResponseFileButton.getParent().remove(loadResponseFileButton);
	}
	
	public void removeStealControl() {
		stealControlButton.getParent().remove(stealControlButton);
	}
	
	public void removeControlledBy() {
		controlledByLabel.getParent().remove(controlledByLabel);
		controlledByField.getParent().remove(controlledByField);
		// Also removes the steal-control button, so the whole control row is cleared.
		stealControlButton.getParent().remove(stealControlButton);
	}
	
	public String getClassVersion() {
		return sccs_id;
	}

	public Insets insets() {
		// Leaves an 8-pixel margin on every side of the panel.
		return new Insets(8, 8, 8, 8);
	}

	public void addNotify() {
		super.addNotify();
		try {
			// Each image is fetched only while still null, so if one throws MalformedURLException
			// the remaining ones are skipped for this call and retried on the next addNotify.
			if (_nopImage == null)
				_nopImage = Context.getImage(_NOP_GIF, this);
			if (_waitingImage == null)
				_waitingImage = Context.getImage(_WAITING_GIF, this);
			if (_workingImage == null)
				_workingImage = Context.getImage(_WORKING_GIF, this);
		} catch (MalformedURLException e) {
		}
	}

	public boolean handleEvent(Event e) {
		// Multiple selection is off, so a single selected row is the only case handled; every
		// other event goes to the superclass.
		if (e.target == terminalTable && e.id == Event.LIST_SELECT) {
			Vector[] v = terminalTable.getSelectedRows();
			if (v.length == 1) {
				// Every row vector holds all six positions, so these reads succeed even when the
				// heading2 or heading3 labels were never built.
				String h1 = (String) v[0].elementAt(_HEADING1_POSN);
				String h2 = (String) v[0].elementAt(_HEADING2_POSN);
				String h3 = (String) v[0].elementAt(_HEADING3_POSN);
				String controlledBy =
					(String) v[0].elementAt(_CONTROLLED_BY_POSN);
				heading1Field.setText(h1);
				if(heading2Field != null)
					heading2Field.setText(h2);
				if(heading3Field != null)
					heading3Field.setText(h3);
				controlledByField.setText(controlledBy);
				// The ID column holds the card name, so this switches the right-hand side to the
				// selected terminal.
				String nom = (String) v[0].elementAt(_ID_POSN);
				terminalLayout.show(terminalPanel, nom);
				return true;
			}
		}
		return super.handleEvent(e);
	}

	public boolean action(Event e, Object o) {
		if (e.target == loadResponseFileButton) {
			// Creates and packs the dialog on first use only, then reuses the same instance each
			// time.
			if (terminalResponseFileDialog == null) {
				terminalResponseFileDialog =
					new TerminalResponseFileDialog(
						this,
						Util.findFrame(this),
						"Load Response File");
				terminalResponseFileDialog.pack();
			}
			terminalResponseFileDialog.show();
			return true;
		}
		return super.action(e, o);
	}

	private void updateStatusLabel() {
		// With 2 waiting and 5 rows this shows "2 Waiting, 5 in Queue".
		statusLabel.setText(numWaiting + " Waiting, " + numInQueue + " in Queue");
	}

	void setWaitingInputState(String name) {
		int row = getRowNumByIdString(name);
		// Names with no matching row are ignored and leave the counters unchanged.
		if (row >= 0) {
			terminalTable.setItem(row, _IMAGE_POSN, _waitingImage);
			incrementNumWaiting();
		}
	}

	void setNopState(String name) {
		int row = getRowNumByIdString(name);
		if (row >= 0) {
			// Decrements only if the row currently shows the waiting image, so calling this on an
			// idle row leaves numWaiting unchanged.
			if(terminalTable.getItem(row, _IMAGE_POSN) == _waitingImage) {
				decrementNumWaiting();
			}
			terminalTable.setItem(row, _IMAGE_POSN, _nopImage);
		}
	}

	/*
	   Return the row of the table whose _ID_POSN column (the terminal
	   name) matches name, or -1 if there is none.
	*/
	private int getRowNumByIdString(String name) {
		int index = -1;
		int numRows = terminalTable.getNumRows();
		for (int row = 0; row < numRows; row++) {
			Object o = terminalTable.getItem(row, _ID_POSN);
			// Stops at the first matching row.
			if (((String) o).equals(name)) {
				index = row;
				break;
			}
		}
		return index;
	}
}
