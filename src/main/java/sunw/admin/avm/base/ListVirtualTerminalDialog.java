/*
 * Builds a non-modal dialog titled "Virtual Terminal" that wraps a ListVirtualTerminal made with
 * the given headings and places it above an etched separator and a Close/Help button row. The
 * buttons are public, and pressing either one posts the event to the dialog's parent; all other
 * actions return false.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

public class ListVirtualTerminalDialog extends Dialog {
	private static final String sccs_id = "@(#)ListVirtualTerminalDialog.java 1.7 96/10/02 SMI";
	private ListVirtualTerminal listVirtualTerminal;
	private Panel buttonPanel;
	public Button closeButton;
	public Button helpButton;

	public ListVirtualTerminalDialog(Frame f) {
		this(f, "Host", null, null);
	}

	public ListVirtualTerminalDialog(Frame f, String heading) {
		this(f, heading, null, null);
	}

	public ListVirtualTerminalDialog(
		Frame f,
		String firstHeading,
		String secondHeading) {
		this(f, firstHeading, secondHeading, null);
	}

	public ListVirtualTerminalDialog(
		Frame f,
		String firstHeading,
		String secondHeading,
		String thirdHeading) {
	    super(f, "Virtual Terminal", false);
	    setLayout(new BorderLayout());
	    InsetPanel iPanel = new InsetPanel();
	    iPanel.setLayout(new BorderLayout());
	    // Null headings pass straight through; ListVirtualTerminal substitutes "Host" for a null
	    // first heading and omits the other two.
	    listVirtualTerminal = new ListVirtualTerminal(firstHeading, secondHeading, thirdHeading);
	    iPanel.add("Center", listVirtualTerminal);
	    InsetPanel panel = new InsetPanel();
	    panel.setLayout(new BorderLayout());
	    HorizontalSeparator separator = new HorizontalSeparator(3, ETCHING.IN);
	    panel.add("North", separator);
	    buttonPanel = new Panel();
	    buttonPanel.setLayout(new ButtonLayout());
	    closeButton = Util.Button("Close");
	    helpButton = Util.Button("Help");
	    buttonPanel.add(closeButton);
	    buttonPanel.add(helpButton);
	    panel.add("Center", buttonPanel);
	    iPanel.add("South", panel);
	    add("Center", iPanel);
	}

	public ListVirtualTerminal getListVirtualTerminal() {
		return listVirtualTerminal;
	}

	public boolean action(Event e, Object obj) {
		// For an AWT dialog the parent is its owner frame, so the frame decides what Close and
		// Help do; returning false lets other actions continue along the default event chain.
		if(e.target == closeButton || e.target == helpButton)
			return getParent().postEvent(e);
		else
			return false;
	}

	public String getClassVersion() {
		return sccs_id;
	}
}
