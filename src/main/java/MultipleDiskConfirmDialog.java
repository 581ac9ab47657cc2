/*
 * Warns before an installation overwrites disks other than the root disk and reports the user's
 * choice. confirmMultipleDisks scans the profile's partitions and returns true at once when all
 * lie on the root disk. Otherwise it builds this dialog listing the other disks; the constructor
 * shows it, and handleEvent stores OK or Cancel in the static confirmed flag that the caller then
 * returns.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.util.Vector;

import sunw.admin.avm.base.Util;

public class MultipleDiskConfirmDialog extends GenieConfirmDialog
{
    static MessageCatalog msgCatalog = null;
    /**
     * Static result shared between the partition scan and the dialog's button handling.
     */
    static boolean confirmed;
    
    static boolean confirmMultipleDisks(Component parent) {
	return confirmMultipleDisks(parent, false);
    }

    static boolean confirmMultipleDisks(Component parent, boolean doEasyList) {

	if (msgCatalog == null) {
	    msgCatalog = new MessageCatalog("resources.GenieData");
	}
	// The ordinary partition list is skipped entirely when KnowledgeApplet.fsState() is true; the
	// easy list is always checked.
	if (!doEasyList && KnowledgeApplet.fsState())
	    return true;
	confirmed = true;
	Profile profile = KnowledgeApplet.getProfile();
	Vector partitions;
	if (doEasyList) 
	    partitions = profile.getEasyPartitionList();
	else
	    partitions = profile.getPartitionList();
	Vector disks = new Vector();
	String rootDisk = KnowledgeApplet.getDiskInfo().getRootDisk();
	/*
	 * If we find a disk other than the root disk, then it will be
	 * added to the list.
	 */
	for (int i = 0; i < partitions.size(); i++) {
	    PartitionInfo partition = 
		(PartitionInfo) partitions.elementAt(i);
	    String diskName = partition.getDisk();
	    // Partitions on c0t0d0, c0t1d0 and c0t1d0 with root c0t0d0 give disks [c0t1d0] and
	    // confirmed false.
	    if (diskName.equals(rootDisk) == false) {
		confirmed = false;
		if (disks.contains(diskName) == false) {
		    disks.addElement(diskName);
		}
	    }
	}
	if (confirmed == true) return true;

	new MultipleDiskConfirmDialog
		(Util.findFrame(parent), disks);
	// Returns confirmed as handleEvent left it after the constructor's show(); closing without OK
	// or Cancel leaves it false from the scan.
	return confirmed;
    }
    
    private MultipleDiskConfirmDialog(Frame parent, Vector disks) {
	super(parent, msgCatalog.getMessage("Disk Overwrite Warning"));
	TextPanel text = getTextPanel();
	// Sizes the text width from this sample sentence.
	text.setMaxWidth("Solaris Web Start is about to overwrite one or more disks in addition");
	text.addText(msgCatalog.getMessage
		     ("Solaris Web Start is about to overwrite one or more disks in addition to the system disk:"));
	for (int i = 0; i < disks.size(); i++) {
	    text.addListItem((String) disks.elementAt(i));
	}
	text.addBreak();
	text.addText(msgCatalog.getMessage
		     ("The selected software will not fit on the system disk, and requires additional space on other disks. If you go ahead with the installation, any data previously stored on the above disks will be lost."));
	text.addBreak();
	text.addText(msgCatalog.getMessage
		     ("If you want to preserve data on any of the above disks, you should change your selections so that less disk space is required."));
	if (KnowledgeApplet.isServer()) {
	    text.addText(msgCatalog.getMessage
			 ("Use the Custom Installation option to deselect products or reduce the space allocated for client support (if applicable)."));
	} else {
	    text.addText(msgCatalog.getMessage
			 ("Use the Custom Installation option to deselect products."));
	}
	text.addBreak();
	text.addText(msgCatalog.getMessage
		     ("To proceed with the installation and overwrite disks, click OK."));
	text.addBreak();
	text.addText(msgCatalog.getMessage
		     ("To change your selections and preserve disks, click Cancel."));
	validate();
	pack();
	finalInit();
	// Packs again after finalInit so the window is sized to its final contents before show.
	pack();
	show();
    }
    
    public boolean handleEvent(Event event) {
	switch (event.id) {
	case Event.ACTION_EVENT:
	    if (event.target instanceof Button) {
		// Only action events from the OK or Cancel button are handled here; everything else goes
		// to the superclass.
		if (event.target == cancelButton) {
		    confirmed = false;
		    hide();
		    dispose();
		    return true;
		} else if (event.target == okButton) {
		    confirmed = true;
		    hide();
		    dispose();
		    return true;
		}
	    }
	    break;
	}
	return super.handleEvent(event);
    }
}
