/*
 * A dialog showing a horizontal Gauge labelled "Completed", whose progress callers update through
 * setValues and setValue, both forwarded straight to the gauge.
 */
package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

public class ProcessStatusDialog extends ButtonDialog {

    private static final String sccs_id = "@(#)ProcessStatusDialog.java 1.8 96/10/02 SMI";
    private Gauge meter;

    public ProcessStatusDialog(Frame f) {
	this(f, "Process Status");
    }

    public ProcessStatusDialog(Frame f, String title) {
	super(f, title, true, false, false, false);
	
	// The inherited OK button is hidden; the dialog only reports progress.
	okButton.hide();
	setResizable(true);

	InsetPanel panel = new InsetPanel();
	GridBagLayout gridbag = new GridBagLayout();
	panel.setLayout(gridbag);
	GridBagConstraints c = new GridBagConstraints();

	c.fill = GridBagConstraints.BOTH;
	c.weightx = 1.0;

	meter = new Gauge(ORIENTATION.HORIZONTAL);
	meter.setIntervals(20);
	meter.showValue(true, true);
	// RELATIVE gives the gauge every column but the last and REMAINDER then ends the row with the
	// label; weightx 1.0 with fill BOTH lets both widen as the dialog is resized.
	c.gridwidth = GridBagConstraints.RELATIVE;
	gridbag.setConstraints(meter, c);
	panel.add(meter);
	Label label = new Label("Completed");
	label.setFont(meter.getFont());
	c.gridwidth = GridBagConstraints.REMAINDER;
	gridbag.setConstraints(label, c);
	panel.add(label);

	add("Center", panel);
    }
    
    public void setValues(int val, int min, int max) {
	meter.setValues(val, min, max);
    }
    public void setValue(int val) {
	meter.setValue(val);
    }

    public void setMeterForeground(Color color) {
	meter.setBarForeground(color);
    }
    public String getClassVersion() {
	return sccs_id;
    }
}
