/*
 * Opens a top-level window around a DiskTable for one disk, with OK, Apply, Reset and Cancel
 * buttons beneath a separator. A clean flag tracks unapplied edits: dirty enables Apply and Reset,
 * and clean disables them. Apply and OK push changes through the table and, on success, have the
 * owning DiskConfPanel send an update for this disk. OK, Cancel and window close hand the frame
 * back through removeDiskFrame. Updates from the state manager reach the table through updateEvent
 * and guiUpdateEvent.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.Util;

/**
 * Frame for editing the layout of a single disk.
 */

public class DiskTableFrame extends Frame {

    static MessageCatalog msgCatalog = null;

    protected DiskTable table;
    protected String diskname;
    protected Button okButton;
    protected Button applyButton;
    protected Button resetButton;
    protected Button cancelButton;
    protected DiskConfPanel parent;
    protected boolean clean = true;
    public Panel buttonPanel;
    protected Panel southPanel;

    /**
     * Construct a DiskTableFrame that edits the layout of <code>diskname
     * </code>.
     * @param diskname The name of the disk whose layout is to be edited
     * @param pty parent window
     */
    public DiskTableFrame(DiskConfPanel pty, String diskname) {
	// Delegates with a fixed default maximum, which is passed on to the DiskTable.
	this(pty,  diskname, 0xFFFFFFFD);
    }

    public DiskTableFrame(DiskConfPanel pty, String diskname, int max) {

	msgCatalog = new MessageCatalog("resources.GenieData");
	super.setTitle(msgCatalog.getMessage("Disk ") + diskname);
 	this.diskname = diskname;
	parent = pty;
	table = new DiskTable(this, diskname, max);
	setLayout(new BorderLayout());
	add("Center", table);
	
	buttonPanel = new Panel();
	buttonPanel.setLayout(new ButtonLayout());

	okButton = Util.Button(msgCatalog.getMessage("OK"));
	applyButton = Util.Button(msgCatalog.getMessage("Apply"));
	resetButton = Util.Button(msgCatalog.getMessage("Reset"));
	cancelButton = Util.Button(msgCatalog.getMessage("Cancel"));

	buttonPanel.add(okButton);
	buttonPanel.add(applyButton);
	buttonPanel.add(resetButton);
	buttonPanel.add(cancelButton);

	southPanel = new Panel();
	southPanel.setLayout(new BorderLayout());
	southPanel.add("North", new GenieHorizontalSeparator());
	southPanel.add("South", buttonPanel);
	add("South", southPanel);

	// Must run after the buttons exist, since it disables Apply and Reset; a new frame starts with
	// nothing to apply.
	clean();
        resize(385, 460);
	show();
	table.moveFocus();
    }

    public boolean handleEvent(Event evt) {
	
	switch (evt.id) {
	case Event.ACTION_EVENT:
	    if (evt.target == okButton) {
		if (isClean()) {
		    parent.removeDiskFrame(this);
		} else {
		    // If applying fails, the frame stays open and dirty so the entries can be corrected.
		    if (table.applyChanges()) {
			parent.sendUpdateEvent(diskname);
			parent.removeDiskFrame(this);
		    }
		}
	    } else if (evt.target == applyButton) {
		// A clean frame skips applying, so no update event is sent for an unchanged disk.
		if (!isClean()) {
		    if (table.applyButton()) {
			parent.sendUpdateEvent(diskname);
			clean();
		    }
		}
	    } else if (evt.target == resetButton) {
		table.reset();
		clean();
	    } else if (evt.target == cancelButton) {
        	parent.removeDiskFrame(this);
	    } else if (null != table.conf) {
		if (table.handleEvent(evt)) {
		    return true;
		} else {
		    return super.handleEvent(evt);
		}
	    }
	    return true;
	case Event.WINDOW_DESTROY:
	    // Only the frame's own destroy event releases it; either way the event then falls through
	    // to the superclass.
	    if (evt.target == this) {
                parent.removeDiskFrame(this);
	    }
	    break;
        case Event.GOT_FOCUS:
	    table.handleEvent(evt);
	    break;
	}
	return super.handleEvent(evt);
    }

   public String getDiskName() {
	return diskname;
    }

    public boolean  isClean() {
	return clean;
    }

    public void dirty() {
	clean =false;
	applyButton.enable();
	resetButton.enable();
    }

    protected void clean() {
	clean = true;
	applyButton.disable();
	resetButton.disable();
    }

    /**
     * Lets the table update itself with information from the state manager.
     */
    public void updateEvent() {
	table.handleUpdateEvent();
    }

    public void guiUpdateEvent() {
	table.handleGuiUpdateEvent();
    }
}
