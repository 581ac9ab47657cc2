/*
 * Read-only text area that, on each paint, rebuilds a "File Systems" listing from the first two
 * cells of every row in the network-install page's fsTable.
 */
import java.awt.Graphics;
import java.awt.TextArea;
import java.util.Enumeration;

class FSSummaryBox extends TextArea {
    NetInstallFSConfTaskPage tp;

    public FSSummaryBox(NetInstallFSConfTaskPage tp) {
	super("Summary of choices goes here", 10, 32);
	this.tp = tp;
	setEditable(false);
    }

    public void paint(Graphics g) {
	int numRows;

	String text = "";
	String label = null;
	String value = null;
	text += "File Systems:\n";
	numRows = tp.sec4_1.fsTable.getNumRows();
	for (int i = 0; i < numRows; i++) {
	    label = value = null;
	    Enumeration e = tp.sec4_1.fsTable.getRow(i).elements();
	    if (e.hasMoreElements())
		label = (String) e.nextElement();
	    if (e.hasMoreElements())
		value = (String) e.nextElement();
	    if (null != label)
		text += "  " + label + ":  ";
	    if (null != value)
		text += value;
	    text += "\n";
	}
	// setText runs only when the rebuilt text differs from what is shown, so unchanged content is
	// not reset on every paint.
	if (!text.equals(getText()))
	    setText(text);
	super.paint(g);
    }
}
