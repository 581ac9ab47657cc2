/*
 * Panel with a four-column table of disks and their file systems, built from the shared profile,
 * and an optional Modify button that opens one DiskTableFrame per disk. updateTable puts a heading
 * row for each selected disk ahead of its partition rows, then adds one "Not Selected" row for
 * each disk not in use. The list of open disk frames is static, so all instances share it.
 * sendUpdateEvent rebuilds the FileSystem and refreshes the table and every open frame. Changes to
 * the Modify button's state, and clicks on it, are passed on to the registered
 * ModifyButtonListeners.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.ALIGNMENT;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.Sort;
import sunw.admin.avm.base.Table;
import sunw.admin.avm.base.Util;

/**
 ***********************************************************************
 *
 * <b> Purpose: Display main File System table. Manages File Systems \
 *
 *
 ***********************************************************************
 */

public class DiskConfPanel
extends Panel 
{
	static MessageCatalog msgCatalog = null;

	Label		partitionLabel;
	Label		sizeLabel;
	Label		minSizeLabel;

	Button		modButton;

	Applet		parent;

	// List of all popped up DiskTableFrames
	static Vector	diskFrames = new Vector();

	Vector		usedisks;

	Vector		prodlist;

	Table		t;

	FileSystem	fs;
	Profile		profile;

	/**
	 * Client root and swap totals for a server profile, kept so sendUpdateEvent can apply them
	 * again to each new FileSystem. Both are 0 for a non-server profile.
	 */
	protected int rootsize;
	protected int swapsize;
	protected int numarchs;

	/**
	 * Result of the last discard-changes check. canChangeSections sets it, and so do the OK and
	 * Cancel buttons of the canmove dialog in handleEvent.
	 */
	boolean confirmed = false;
	GenieConfirmDialog canmove;

	Image		img;

	boolean		editable = true;

	/**
	 * Listeners told when Modify is enabled, disabled or clicked. Null entries are dropped when
	 * they are met.
	 */
	Vector		modListeners = new Vector();

public DiskConfPanel(Applet parent)
{
	this(parent, true);
}

public DiskConfPanel(Applet parent, boolean editable)
{
	this(parent, editable, 0);
}

public DiskConfPanel(Applet parent, boolean editable, int rowcnt)
{
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.parent	= parent;
	this.editable = editable;

	try {
		img = Context.getImage(this.parent.getDocumentBase(), "images/DiskIcon.gif", this.parent);
	} catch( Exception e ) { System.err.println(e); }

	setLayout(new BorderLayout(0,0));
	InsetPanel ipanel = new InsetPanel();
	ipanel.setInsets( new Insets(5,10,5,10) );
	ipanel.setLayout(new BorderLayout());
	add("Center", ipanel);


	// A row count of 0 picks the default: 13 rows when editable, 9 when read-only. Any other count
	// is kept. The empty else keeps the inner if-else bound to the first branch.
	if(editable)
		if (rowcnt == 0)
			rowcnt = 13;
		else;
	else
		if (rowcnt == 0)
			rowcnt = 9;

	if(editable)
		t = new Table(rowcnt);
	else
		t = new ReadOnlyTable( rowcnt );

	t.headerArea().setBackground( java.awt.Color.blue );

	t.setNumColumns(4);
	t.showHorizontalScrollbar(false);
	t.setColumnLabel(1, "Disk/File System");
	t.setColumnLabel(2, "Size");

	Vector v = new Vector();
	// Column 0 holds the disk icon, so its width is the image's width, or 0 when no image loaded.
	t.setColumnWidth(0, (img == null) ? 0 : img.getWidth(this.parent), ALIGNMENT.LEFT);
	t.setColumnWidthInChars(1, 24, ALIGNMENT.LEFT);
	t.setColumnWidthInChars(2, 10, ALIGNMENT.RIGHT);
	t.setColumnWidthInChars(3, 2,  ALIGNMENT.LEFT);

	// placeholder rows
	for(int i = 0 ; i < 16 ; i++){
		// Sixteen sample rows of five values each. They stay until updateTable clears the table.
		v = new Vector();
		v.addElement(img);
		v.addElement(new StringBuffer("foo").append(i).toString());
		v.addElement("27 MB");
		v.addElement("27 MB");
		v.addElement(" ");
		t.addRow(v);
	} //for


	if(editable)
		t.showRowDividers(true);

	t.setColumnsResizable(false);
	t.showHorizontalScrollbar(false);
	t.showVerticalScrollbar(true);
	ipanel.add("Center", t);

	if(editable){
		Panel bpanel = new Panel();
		modButton	= new Button(msgCatalog.getMessage("Modify..."));
		bpanel.add(modButton);
		add("South", bpanel);
	} //editable

	// The profile and product list come from KnowledgeApplet, so both must exist before a panel is
	// built.
	profile		= KnowledgeApplet.getProfile();
	prodlist = KnowledgeApplet.getSelectedProdList();
	fs			= new FileSystem(prodlist, profile.getPartitionList(true));

	if(profile.isServer()){
		// Example: a client root of 30 with 4 clients gives 30 * 4 * 1024 = 122880. Swap is worked
		// out the same way.
		rootsize = profile.getClientRoot() * profile.getNumClients() * 1024;
		swapsize = profile.getClientSwap() * profile.getNumClients() * 1024;
		numarchs = profile.getNumSupportedArch();

		// adjust filesystem for export to include client's root and swap slice
		fs.updateExport(rootsize, swapsize, numarchs);
	}
	else 
		rootsize = swapsize = 0;
}

public void
updateTable(){

	// Every call rebuilds all rows from the current profile.
	t.clear();

	Vector parts = profile.getPartitionList(true);
	Vector sels = profile.getUsediskVector();
	Vector notsels = new Vector();

	// Adds an "overlap" entry for each known disk. A disk with no partitions still gets a heading
	// row, but overlap entries never get rows of their own.
	parts = addOverlaps(parts);

	// sort parts by disks, and then pname <c0t0d0s0 ........ c0t3d0s7>
	Sort.quickSort(parts);
	PartitionInfo pinfo;

	t.showVerticalScrollbar(true);

	String curdisk = "";
	int rownum = 0;

	for(int i = 0 ; i < parts.size() ; i++){
		pinfo = (PartitionInfo)parts.elementAt(i);
		// Entries with no name are skipped before getDisk is called on them.
		if( pinfo.getName() == null )
			continue;

		// Parts are sorted by disk, so a change of disk marks the first partition of the next
		// disk. A selected disk gets its icon row here. An unselected one is queued for the end of
		// the table.
		if( !pinfo.getDisk().equals(curdisk) ){
			curdisk = pinfo.getDisk();
			if( sels.contains(curdisk) ){
				Vector v = new Vector();
				v.addElement(img);
				v.addElement(curdisk);
				v.addElement("");
				v.addElement("");
				t.addRow(v);
				// rownum follows the index of the next row, so the root file system can be
				// selected by position.
				rownum++;
			} // if sels ..
			else 
				notsels.addElement(curdisk);
		}

		String name = pinfo.getName();
		if( !name.equals("overlap") ){
			Vector v = new Vector();
			v.addElement(" ");
			v.addElement(pinfo);
			v.addElement(pinfo.getSize() + msgCatalog.getMessage(" MB"));
			t.addRow( v );

			// Selects the first "/" row unless a row is already selected. Example: heading row 0
			// for c0t0d0, then "/" at row 1, so row 1 is selected.
			if( t.getSelectedIndex() == -1 && name.equals("/") )
				t.select(rownum);

			rownum++;
		} // if name != overlap
	} // for

	// Unselected disks come last, with size "Not Selected". handleEvent looks for that text to
	// disable Modify.
	for(int i = 0 ; i < notsels.size() ; i++){
		String diskname = (String)notsels.elementAt(i);
		Vector v = new Vector();
		v.addElement(img);
		v.addElement(diskname);
		v.addElement(msgCatalog.getMessage("Not Selected"));
		v.addElement("");
		t.addRow(v);
	} //for
} // updateTable()

/**
 * Appends one PartitionInfo named "overlap" for each disk in diskinfo, sized as the whole disk,
 * and returns the same vector. Example: disk c0t1d0 gives an entry for c0t1d0s2.
 */
protected Vector
addOverlaps(Vector parts)
{
PartitionInfo pinfo;
DiskInfo diskinfo = KnowledgeApplet.getDiskInfo();

	// read in disk names
	Enumeration e = diskinfo.getDiskNames();
	while(e.hasMoreElements()){
		String diskname = (String)e.nextElement();
		pinfo = new PartitionInfo("overlap",
								  new StringBuffer(String.valueOf(diskname)).append("s2").toString(),
								  diskinfo.getDiskSize(diskname));
		parts.addElement(pinfo);
	} // while

	return parts;
} // addOverlaps()

public boolean
handleEvent(Event event)
{
	switch(event.id){
	case Event.LIST_SELECT:
		// Column 2 of a disk row that is not in use holds the localized "Not Selected" text, so
		// Modify is disabled for that row. Any other selected row enables it, and listeners are
		// told either way.
		Vector sels[] = t.getSelectedRows();
		if( sels.length > 0 ){
			if( (String)sels[0].elementAt(2) != null ){
				String sizer = (String)sels[0].elementAt(2);
				if( sizer.equals(msgCatalog.getMessage("Not Selected")) ){
					modButton.disable();

					modifyButtonDisabled();
					return true;
				} // if this is a disk row (size=="Not Selected")
			} // if sz !=null
			modButton.enable();

			modifyButtonEnabled();
			return true;
		} // sels.length > 0
		break;

	case Event.ACTION_EVENT:
		if( event.target == modButton ){
			sels = t.getSelectedRows();
			if( sels.length > 0 ){
				Util.setBusy(true, this);

				// Column 1 holds a PartitionInfo for a file system row, or the disk name string
				// for a disk heading row. A string is also looked up with findFilesys.
				Object x = sels[0].elementAt(1);
				String name;
				PartitionInfo pinfo = null;

				if( x instanceof PartitionInfo ){
					pinfo = (PartitionInfo)x;
					name = pinfo.getName();
				}
				else if( x instanceof String ){
					name = ((String)x).trim();
					pinfo = profile.findFilesys(name);
				}
				else {
					System.err.println("Error: Unrecognized table element.");
					name = null;
				}

				String diskName = null;
				int    sliceNum = -1;

				// A disk row, or a name that findFilesys cannot match, opens the frame for the
				// whole disk with sliceNum -1.
				if( pinfo == null ){
					diskName = name;
				}
				else {
					diskName = pinfo.getDisk();
					sliceNum = pinfo.getSliceNum();
				}

				if( diskName != null ){
					DiskTableFrame	frame = null;

					// If a frame is already open for this disk, it is brought to the front instead
					// of opening another. New frames are recorded in the shared diskFrames list.
					frame = getDiskFrame(diskName);
					if( frame == null )
						diskFrames.addElement(new DiskTableFrame(this, diskName, sliceNum));
					else
						frame.toFront();
				} // if diskName != null
				// The busy state is cleared before the listeners hear of the click.
				Util.setBusy(false, this);

				modifyButtonClicked();
				return true;
			}

			modifyButtonClicked();
			break;
		}
		else if( canmove != null ){
			if( event.target == canmove.cancelButton ){
				confirmed = false;
				canmove.hide();
				canmove.dispose();
				canmove = null;

				return true;
			}
			else if( event.target == canmove.okButton ){
				confirmed = true;
				canmove.hide();
				canmove.dispose();
				canmove = null;
				return true;
			}
		} // canmove != null
		break;
	} // switch

	return super.handleEvent(event);
}

public DiskTableFrame
getDiskFrame(String diskName)
{
// Scans every open frame and returns the last one whose disk name matches, or null if none does.
DiskTableFrame	frame = null, cur;

	for(int i = 0 ; i < diskFrames.size() ; i++){
		cur = (DiskTableFrame)diskFrames.elementAt(i);
		if( cur.getDiskName().equals(diskName) )
			frame = cur;
	}

	return frame;
}


///////////////////////////////////////////////////////////////////
// Rebuild the file system data, then refresh the table and all
// open disk frames
///////////////////////////////////////////////////////////////////
public void
sendUpdateEvent(String str)
{
	fs			= new FileSystem(prodlist, profile.getPartitionList(true));

	// Nonzero root or swap sizes mean a server profile, so client export space is applied again to
	// the rebuilt FileSystem.
	if( rootsize != 0 ||
		swapsize != 0 ){

		fs.updateExport(rootsize, swapsize, numarchs);
	}

	updateTable();

	for(int i = 0 ; i < diskFrames.size() ; i++)
		((DiskTableFrame)diskFrames.elementAt(i)).updateEvent();
}

///////////////////////////////////////////////////////////////////
// remove all disk frames that match this disk
///////////////////////////////////////////////////////////////////
public void
removeDiskFrame(String diskName)
{
// Each frame for this disk is handed to removeDiskFrame(DiskTableFrame), which drops it from the
// list and disposes it.
DiskTableFrame	frame;

	for(int i = 0 ; i < diskFrames.size() ; i++) {
		frame = (DiskTableFrame)diskFrames.elementAt(i);
		if(frame.getDiskName().equals(diskName)) removeDiskFrame(frame);
	}
}

///////////////////////////////////////////////////////////////////
// closing a disk frame
///////////////////////////////////////////////////////////////////
public void
removeDiskFrame(DiskTableFrame frame)
{
	diskFrames.removeElement(frame);
	frame.dispose();
}

///////////////////////////////////////////////////////////////////
// close all disk frames
///////////////////////////////////////////////////////////////////
public void
removeAllDiskFrames()
{
	// Walks backward, so removing an entry does not shift the entries still to be visited.
	for(int i = diskFrames.size() - 1 ; i >= 0 ; i--)
		removeDiskFrame((DiskTableFrame)diskFrames.elementAt(i));
}

//////////////////////////////////////////////////////////////////////////////
// These methods refresh the open frame of the given disk after a GUI change
//////////////////////////////////////////////////////////////////////////////
public void
guiResize(String diskname, String filesystem, int mbSize)
{
DiskTableFrame frame = getDiskFrame(diskname);

	// Does nothing when no frame is open for the disk.
	if( frame != null ) 
		frame.guiUpdateEvent();
}

public void
guiAdd(String diskname, String mount, int mbSize)
{
DiskTableFrame frame = getDiskFrame(diskname);

	if( frame != null )
		frame.guiUpdateEvent();
}

public void
guiDelete(String diskname, String fsys)
{
DiskTableFrame frame = getDiskFrame(diskname);

	if( frame != null ) 
		frame.guiUpdateEvent();
}

public void
guiRename(String diskname, String oldname, String newname)
{
DiskTableFrame frame = getDiskFrame(diskname);

	if( frame != null ) 
		frame.guiUpdateEvent();
}

/**
 * Sums the free space of every disk that is also in the profile's use-disk vector. Example: c0t0d0
 * with 100 free and c0t1d0 with 50 free, both in use, give 150.
 */
public int
totalFreeSpace()
{
int total = 0;
DiskInfo diskinfo = KnowledgeApplet.getDiskInfo();
int freesize = 0;

	Vector usediskVector = profile.getUsediskVector();
	Enumeration e = diskinfo.getDiskNames();
	while(e.hasMoreElements()){
		String diskname = (String)e.nextElement();
		if(usediskVector.contains(diskname)) {
			freesize = diskinfo.getFreeSpace( diskname );
			total += freesize;
		}
	} //while

	return total;
}

public int
getTotalSwap()
{
// Adds the sizes of partitions named "swap", skipping sizes of zero or less. Example: swap entries
// of 128, 0 and 256 give 384.
PartitionInfo pinfo;
int total = 0;

	Vector parts = profile.getPartitionList(true);

	for(int i = 0 ; i < parts.size() ; i++){
		pinfo = (PartitionInfo)parts.elementAt(i);
		if( pinfo.getName().equals("swap") ){
			int cursize = pinfo.getSize();
			if( cursize > 0 ) total += cursize;
		} //if
	} //for

	return total;
}

public boolean
canChangeSections()
{
	// Starts as confirmed and turns false if any open frame reports unapplied changes. In that
	// case the confirm dialog is shown, and its buttons set confirmed through handleEvent. Frames
	// are closed only if confirmed is true once show returns.
	confirmed = true;

	for(int i = 0 ; i < diskFrames.size() ; i++)
		if( !((DiskTableFrame)diskFrames.elementAt(i)).isClean() )
			confirmed = false;

	if( !confirmed ){
		String title    = msgCatalog.getMessage("Discard Changes?");

		canmove = new GenieConfirmDialog(Util.findFrame(this), title);
		TextPanel tpanel = canmove.getTextPanel();
		tpanel.setMaxWidth( "One or more tables has unapplied changes.   " );
		tpanel.addText(msgCatalog.getMessage(
			"You have changed some of the file system data in one or more of " +
			"the tables open on your desktop.  "));
		tpanel.addText(msgCatalog.getMessage(
			"If you continue without applying these changes, they will be lost."));
		canmove.validate();
		canmove.pack();
		canmove.finalInit();
		canmove.pack();
		canmove.show();
	}
	if(confirmed){
		removeAllDiskFrames();
	} //if confirmed

	return confirmed;
}

public void
addModifyButtonListener(ModifyButtonListener listener)
{
	modListeners.addElement(listener);
}

public void
removeModifyButtonListener(ModifyButtonListener listener)
{
	modListeners.removeElement(listener);
}

/**
 * Notifies each registered listener in the order they were added. modifyButtonDisabled and
 * modifyButtonClicked loop the same way.
 */
public void
modifyButtonEnabled()
{
ModifyButtonListener listener;

	for(int i = 0 ; i < modListeners.size() ; i++){
		listener = (ModifyButtonListener)modListeners.elementAt(i);
		if( listener != null )
			listener.modifyButtonEnabled();
		else
			removeModifyButtonListener(listener);
	}
}

public void
modifyButtonDisabled()
{
ModifyButtonListener listener;

	for(int i = 0 ; i < modListeners.size() ; i++){
		listener = (ModifyButtonListener)modListeners.elementAt(i);
		if( listener != null )
			listener.modifyButtonDisabled();
		else
			removeModifyButtonListener(listener);
	}
}

public void
modifyButtonClicked()
{
ModifyButtonListener listener;

	for(int i = 0 ; i < modListeners.size() ; i++){
		listener = (ModifyButtonListener)modListeners.elementAt(i);
		if( listener != null )
			listener.modifyButtonClicked();
		else
			removeModifyButtonListener(listener);
	}
}

/**
 * Method to get the encapsulated Table object
 * @return Table
 */
public Table getTable() {
  // Gives callers direct access to the table's rows and selection.
  return (t);
}

}
