package sunw.admin.avm.base;

import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;

class TerminalResponseFileDialog extends FileDialog {

    ListVirtualTerminal listVirtualTerminal;

    TerminalResponseFileDialog(ListVirtualTerminal listVT,
			       Frame f,
			       String s) {
	super(f, s, FileDialog.LOAD);
	listVirtualTerminal = listVT;
    }

    /*
     * On a load-file event, query the selected directory and file
     * and consume the event.
     */
    public boolean
    handleEvent(Event e) {
	// Load-file events are consumed here and never reach FileDialog's own handling; all others
	// pass through.
	if (e.id == Event.LOAD_FILE) {
	    getDirectory();
	    getFile();
	    return (true);
	} else {
	    return (super.handleEvent(e));
	}
    }
}
