import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.FieldLayout;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.IntegerField;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.Util;

/**
 * Editing table for the slices of one disk. filesysList holds the working, unapplied entries.
 * backupList holds the last loaded or applied entries, which reset() restores.
 */
class DiskTable extends Panel {

    static MessageCatalog msgCatalog = null;

    protected final Color newblue = new Color(0, 0, 255);

    protected DiskTableFrame parent;

    protected String	      diskname;

    protected PartitionInfo   filesysList[];
    protected PartitionInfo   backupList[];// backup of all file systems on this disk;

    protected TextField	      fsnames[];	// arrays containing entries in
						// table
    protected IntegerField    fssizes[];
    protected MinSizeLabel    minsize[];

    protected FileSystem      fsinfo;

    protected final int	      NUMSLICES = 8;

    protected Label	      freespace;	// field displaying freespace on disk
    protected Label	      allocated;	// field displaying allocated freespace
    protected int	      freespaceVal;
    protected int	      allocatedVal;

    protected Object	      lasttarget;	// object with which user last
						// interacted

    protected boolean	      nameErrorState = false; // do we need to correct
						// the fs name?

    protected boolean	      sizeErrorState = false; // do we need to correct
						// the fs size?

    protected GenieConfirmDialog 
			      conf;

    protected boolean	      confirmed = false;

    protected Vector	      prodList;

    protected int	      rootsize, swapsize;
    protected int	      numarchs;

    protected Component	      focusItem;// component entry on the disk's table

    protected InsetPanel      insetp;
    protected Panel	      south;

    public DiskTable(DiskTableFrame thisarg, 
			String disknamearg) {

	// -3 never equals a row index, so no row is chosen as the initial focus item.
	this(thisarg, disknamearg, -3);
    }

    public DiskTable(DiskTableFrame thisarg, 
			String disknamearg, 
			int fsnumarg) {
	
	Label	freespacelabel, allocatedlabel, capacitylabel,
		diskTitle;
	int i;

	msgCatalog = new MessageCatalog("resources.GenieData");

	parent = thisarg;
	diskname = disknamearg;
	
	Profile p = KnowledgeApplet.getProfile();
	Vector prodl = KnowledgeApplet.getProductList();
	prodList = new Vector();

	for (i = 0; i < prodl.size(); i++) {
		Product prod = (Product) prodl.elementAt(i);

		if (prod.orig)
			prodList.addElement(prod);
	}

	filesysList = new PartitionInfo[NUMSLICES];
	backupList = new PartitionInfo[NUMSLICES];

	Vector lst = p.getPartitionList(true);
	for (i = 0; i < lst.size(); i++) {
		PartitionInfo info = (PartitionInfo)lst.elementAt(i);
		if (info.getDisk().equals(disknamearg)) {
			int slice = -1;

			String sliceFld = info.getSlice();
			if (sliceFld.equals("any")) {
			    slice = p.getNextSliceNum(disknamearg);
			} else {
			    try {
				// Only the last character of the slice field is read. For example, a field ending
				// in "s5" gives slice 5. A field ending in a non-digit falls back to the next free
				// slice.
				slice = Integer.parseInt(
					sliceFld.substring(
						sliceFld.length() - 1));
			    } catch (NumberFormatException ex) {
				System.err.println("Illegal slice format: "
					+ info.getSlice());
				slice = p.getNextSliceNum(disknamearg);
			    }
			    
			}

			backupList[slice] = info;
			// The working entry is a clone, so edits in the table do not touch the backup until
			// applyButton copies them back.
			filesysList[slice] = (PartitionInfo)info.clone();
		}
	}

	fsinfo = new FileSystem(prodList, lst);

	if (p.isServer()) {
		// Per-client size times number of clients times 1024. For example, 15 * 4 * 1024 = 61440.
		// These stay 0 on a non-server, which is what reset() and handleUpdateEvent test before
		// calling updateExport.
		rootsize = p.getClientRoot() * p.getNumClients() * 1024;
		swapsize = p.getClientSwap() * p.getNumClients() * 1024;
		numarchs = p.getNumSupportedArch();

		fsinfo.updateExport(rootsize, swapsize, numarchs);
	} else {
		rootsize = 0;
		swapsize = 0;
	}

	setLayout(new BorderLayout(0, 15));
	
	Panel mainpanel = new Panel();
	mainpanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	fsnames = new TextField[NUMSLICES];
	fssizes = new IntegerField[NUMSLICES];
	minsize = new MinSizeLabel[NUMSLICES];

	Font labelFont = (Font)Context.getProperty("labelFont");
	//labels
	Label l = new Label(msgCatalog.getMessage("Slice         File System                 " +
			"Size           Min. Size"));
	l.setFont(labelFont);
	mainpanel.add(l);

	// Slice 2 is skipped by stepping past it, so fsnames, fssizes and minsize stay null at index
	// 2. Any loop that touches these row arrays must skip index 2 the same way.
	for (i = 0; i < filesysList.length; i++) {
		// skip slice 2
		if (i == 2) 
			i++;

		Panel p1 = new Panel();
		p1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER, 20, 0));

		fsnames[i] = new TextField(15);
		fssizes[i] = new IntegerField("", 5);
		minsize[i] = new MinSizeLabel("");

		if (filesysList[i] != null) {
			if (i == fsnumarg) {
				focusItem = fsnames[i];
			}
			fsnames[i].setText(filesysList[i].getName());
			fssizes[i].setValue(filesysList[i].getSize());

			int minsz = fsinfo.getSize(filesysList[i].getName());
			if (minsz == 0) {
				minsize[i].setAlignment(Label.CENTER);
				minsize[i].setText(msgCatalog.getMessage(""));
			} else {
				// A minimum of 0 means none and is shown blank. Any nonzero minimum is shown as at
				// least 10, so 3 displays as "10 MB".
				minsz = (minsz < 10) ? 10 : minsz;

				minsize[i].setAlignment(Label.CENTER);
				minsize[i].setText(
					String.valueOf(minsz) + msgCatalog.getMessage(" MB"));
			}
		}
	
		p1.add(new Label(" " + String.valueOf(i), Label.CENTER));

		p1.add(fsnames[i]);
		p1.add(fssizes[i]);
		p1.add(minsize[i]);

		mainpanel.add(p1);
	}

	DiskInfo info = KnowledgeApplet.getDiskInfo();

	insetp = new InsetPanel();
	insetp.setInsets(new Insets(0, 10, 0, 10));
	insetp.setLayout(new BorderLayout());
	insetp.add("Center", mainpanel);
	add("Center", insetp);

	diskTitle = new Label(msgCatalog.getMessage("Disk ") + diskname
		+ msgCatalog.getMessage(" - ") 
		+ info.getDiskSize(diskname)
		+ msgCatalog.getMessage(" MB"));
	diskTitle.setBackground(newblue);
	diskTitle.setForeground(Color.white);
	diskTitle.setFont(new Font(labelFont.getName(), Font.BOLD, 14));

	add("North", diskTitle);

	south = new Panel();
	south.setLayout(new BorderLayout());

	Panel diskpanel = new Panel();
	diskpanel.setLayout(new FieldLayout(5, 0));

	// set up fields for total disk space and free space information
	capacitylabel = new Label(msgCatalog.getMessage("Capacity:"), Label.RIGHT);
	capacitylabel.setFont(labelFont);
	diskpanel.add("Label", capacitylabel);
	
	Label capacitylabel1 = new Label(String.valueOf(info.getDiskSize(diskname)) 
		+ msgCatalog.getMessage(" MB        "),
		Label.LEFT);

	capacitylabel1.setFont(labelFont);
	capacitylabel1.setForeground(newblue);
	diskpanel.add("Field", capacitylabel1);

	allocatedlabel = new Label(msgCatalog.getMessage("Allocated:"), Label.RIGHT);
	allocatedlabel.setFont(labelFont);
	diskpanel.add("Label", allocatedlabel);

	// Allocated is capacity minus free. For example, 2000 - 500 = 1500. Later edits adjust
	// allocatedVal and freespaceVal by the same amounts in opposite directions.
	allocatedVal = info.getDiskSize(diskname) - info.getFreeSpace(diskname);
	allocated = new Label(String.valueOf(allocatedVal) + msgCatalog.getMessage(" MB        "),
			Label.LEFT);

	allocated.setFont(labelFont);
	allocated.setForeground(newblue);
	diskpanel.add("Field", allocated);

	freespacelabel = new Label(msgCatalog.getMessage("Free:"), Label.RIGHT);
	freespacelabel.setFont(labelFont);
	diskpanel.add("Label", freespacelabel);

	freespaceVal = info.getFreeSpace(diskname);
	freespace = new Label(String.valueOf(freespaceVal) + msgCatalog.getMessage(" MB        ")
		, Label.LEFT);
	freespace.setForeground(newblue);
	freespace.setFont(labelFont);
	diskpanel.add("Field", freespace);

	south.add("East", diskpanel);

	add("South", south);	
    }

    public void			moveFocus() {
	if (focusItem != null) 
		focusItem.requestFocus();
    }

    /**
     * A field's value is committed only when focus leaves it for a different field or panel
     * button, or when Enter is released. The field being committed is lasttarget, not the event
     * target.
     */
    public boolean 		handleEvent(Event e) {

	// intercept confirmation dialog button actions ...
	if (e.id == Event.ACTION_EVENT) {
		// OK and Cancel on the confirmation dialog only record the answer in confirmed and close
		// the dialog.
		if (conf != null) {
			if (e.target == conf.cancelButton) {
				confirmed = false;
				conf.hide();
				conf.dispose();
				conf = null;
				return true;
			} else if (e.target == conf.okButton) {
				confirmed = true;
				conf.hide();
				conf.dispose();
				conf = null;
				return true;
			}
		}

		return super.handleEvent(e);
	}

	// see if user has pressed an alphanumeric in one of the text fields,
	// if so, the table is dirty

	if (e.id == Event.KEY_PRESS) {
		if ( ((Character.isUpperCase((char)e.key)) ||
			(Character.isLowerCase((char)e.key)) ||
			(Character.isDigit((char)e.key))) )		

			dirty();
	}


	// user wrapped around to different control, so perform update
	// (if lasttarget == null then lasttarget was null before for some
	// reason and needs to be initialized [happens the first time the
	// user enters the table]), also update if user presses enter

	if (    ((e.id == Event.LOST_FOCUS) && (e.target != lasttarget) && 
  			 ((e.target instanceof TextField)
			 || (e.target instanceof IntegerField)
			 || ((e.target instanceof Button) && 
			  (((Button)( e.target)).getParent() 
			   == parent.buttonPanel)) ))
	|| ((e.id == Event.KEY_RELEASE) && (e.key == Event.ENTER))) {

		// On Enter, the field being typed in is the one to commit. On first entry into the table,
		// lasttarget is still null and is set here.
		if ((e.id == Event.KEY_RELEASE) || (lasttarget == null))
			lasttarget = e.target;
		

		// if we're in an size change event
		if ((lasttarget instanceof IntegerField) 
					&& (nameErrorState == false)) {
			
			sizeErrorState = false;

			for (int i = 0; i < fssizes.length; i++) {
				
				if (lasttarget == fssizes[i]) {
					// if user left the size blank, set it
					// to 0, but if the name is blank too,
					// just continue
					
					if (fssizes[i].getText().equals("")) {
						// A row with both name and size blank has nothing to commit. A named row
						// with a blank size is treated as size 0.
						if (fsnames[i].getText().equals(""))
						{ 
							lasttarget = e.target;
							return true;
						} else
							fssizes[i].setText("0");
					}
					
					int newsize;
					try {
						newsize = fssizes[i].getValue();

						// Negative sizes are clamped to 0 in both the value and the field.
						if (newsize < 0) {
							newsize = 0;
							fssizes[i].setText("0");
						}

						// only bother if the table
						// entry is for a nonblank
						// name
						if (!fsnames[i].getText().equals(""))
						{
							// fs is new
							if (filesysList[i]
								== null) {

								createFileSystem(i, 
									newsize);
								
								// fs is old, decrease
								// size or increase
								
							} else {
								
								resizeFileSystem(i);
							}
						}
					} catch (NumberFormatException ex) {
						// put focus back on bad field
						fssizes[i].requestFocus();
						displayError(msgCatalog.getMessage("Please enter a valid size."));
					}
				}
			}
		// if we are in a name change event 
		} else if ((lasttarget instanceof TextField) && 
			(sizeErrorState == false)){
			
			nameErrorState = false;

			for (int i = 0; i < fsnames.length; i++) {

				if(lasttarget == fsnames[i]) {
					String fsname = fsnames[i].getText();

					// if fs name is blank
					// and file system exists, delete
					if (fsname.equals("") &&
						filesysList[i] != null) {

						// On a successful delete the size field is cleared too. A refused root
						// delete keeps it.
						if (deleteFileSystem(i)) {
							fssizes[i].setText("");
						}

					// create file system (or
					// change name of existing one)
					} else if (!fsname.equals("")) {

						// Names other than swap get a leading slash. For example, "usr" becomes
						// "/usr".
						if (!fsname.startsWith("/")
							&& !fsname.equals("swap")) {

							fsname = "/" + fsname;
							fsnames[i].setText(fsname);
						}

						// A name containing a space sets nameErrorState and returns focus to the
						// name field until it is corrected.
						int index = fsname.indexOf(' ');
						if (index >= 0) {
							nameErrorState = true;
							fsnames[i].requestFocus();

							String error = msgCatalog.getMessage("File system"
								+ " names cannot contain spaces."
						+ "  Please reenter the name without spaces.");

							displayError(error);

						// Min fs sizes are set only
						// upon leaving the size field.
						// So, here, we are changing the
						// fs name but the fs size is not
						// set yet, so we update the min
						// size label and wait for the
						// user to give the fs a size.
						} else if (fssizes[i].getText().equals("")) {
							int minsz =
							    getNewFileSystemMinSize(fsname);
							if (minsz == 0) {
							    minsize[i].setText(
								msgCatalog.getMessage(""));
							} else {
								minsz = (minsz < 10) ? 10 : minsz;

								minsize[i].setText(
								    String.valueOf(minsz) 
								    + msgCatalog.getMessage(" MB"));
							}
							fssizes[i].requestFocus();
								
							dirty();
						} else {

							boolean create_fs = false;
							// either fs for this slice didn't exist 
							// and we're creating a new one,
							// or we're just changing the name of 
							// an existing one
							if (filesysList[i] == null) {
								create_fs = true;
							} else if (!fsname.equals(filesysList[i].getName())) {
								// A rename is a delete of the old entry followed by a create under
								// the new name. If the delete is refused (root), nothing is
								// created.
								if (deleteFileSystem(i)) {
									create_fs = true;
								}
							}

							if (create_fs) {
								int minspace = getNewFileSystemMinSize(fsname);
								int newsize = fssizes[i].getValue();
								// A negative minimum means the name cannot fit on this disk, so
								// the name and minimum label are cleared.
								if (minspace < 0) {
									fsnames[i].setText("");

									minsize[i].setText("");

									// if fsname this big can't exist in this
									// disk, give user an error message
									fsnames[i].requestFocus();
									String error = msgCatalog.getFormattedMessage(
									    "The minimum required size for this " +
			  						    "file system ({0}) exceeds the size of this " + 
									    "disk ({1}).  ", fsname, diskname);
									error += msgCatalog.getFormattedMessage(
									    "If you want to create the {0} " +
									    "file system, you must create it on " +
									    "a larger disk than {1}.", fsname, diskname);
									
									displayError(error);

								} else if (minspace == 0) {
									minsize[i].setText(
										msgCatalog.getMessage(""));
								} else {
									minspace = (minspace < 10) ? 10 : minspace;

									minsize[i].setText(
										String.valueOf(minspace) 
										+ msgCatalog.getMessage(" MB"));
								}
								if (minspace >= 0)
									createFileSystem(i, newsize);
							}
						}
					}
				}
			}
		}
		// The control just entered becomes the one to commit on the next focus change.
		lasttarget = e.target;
		return true;
	}
		
	return super.handleEvent(e);
    }

    /**
     * Discards unapplied edits by recloning the backups and rebuilding the model from the profile.
     * Totals come back from the disk info rather than from the rows.
     */
    public void 		reset() {

	// reset disk info
	DiskInfo info = KnowledgeApplet.getDiskInfo();

	fsinfo = new FileSystem(prodList, KnowledgeApplet.getProfile().getPartitionList(true));
	if ((rootsize != 0) || (swapsize != 0))
		fsinfo.updateExport(rootsize, swapsize, numarchs);

	for (int i = 0; i < filesysList.length; i++) {
		// skip slice 2
		if (i == 2) 
			i++;
		
		// if no file systems are backed up, it must be freshly new
		if (backupList[i] == null) {
			filesysList[i] = null;
			fsnames[i].setText("");
			fssizes[i].setText("");
			minsize[i].setText("");

		} else {
			filesysList[i] = (PartitionInfo)backupList[i].clone();

			fsnames[i].setText(filesysList[i].getName());
			fssizes[i].setValue(filesysList[i].getSize());

			int minsz = fsinfo.getSize(filesysList[i].getName());
			if (minsz == 0) {
				minsize[i].setAlignment(Label.CENTER);
				minsize[i].setText(msgCatalog.getMessage(""));
			} else {
				minsz = (minsz < 10) ? 10 : minsz;

				minsize[i].setAlignment(Label.CENTER);
				minsize[i].setText(String.valueOf(minsz)
					+ msgCatalog.getMessage(" MB"));
			}
		}
	}

	allocatedVal = info.getDiskSize(diskname) - info.getFreeSpace(diskname);
	freespaceVal = info.getFreeSpace(diskname);
	updateTotals();

	clean();	// disk not dirty yet	
    }

    // Recompute the min fs sizes for all file systems on this disk.
    public void 		handleUpdateEvent() {
	Profile p = KnowledgeApplet.getProfile();
	Vector lst = p.getPartitionList(true);

	// remove the partitions on this disk from the list
	Vector prune = new Vector();

	for (int i = 0; i < lst.size(); i++) {
		PartitionInfo info = (PartitionInfo)lst.elementAt(i);
		if ( !info.getDisk().equals(diskname) )
			prune.addElement(info);
	}

	// add the partitions on this disk from filesysList
	for (int i = 0; i < filesysList.length; i++) {
		if (filesysList[i] != null)
			prune.addElement(filesysList[i]);
	}

	fsinfo = new FileSystem(prodList, prune);

	if ((rootsize != 0) || (swapsize != 0))
		fsinfo.updateExport(rootsize, swapsize, numarchs);

	for (int i = 0; i < filesysList.length; i++) {
		if (filesysList[i] != null) { 

			int minsz = fsinfo.getSize(filesysList[i].getName());
			if (minsz == 0) {
				minsize[i].setText(msgCatalog.getMessage(""));
			} else {
				minsz = (minsz < 10) ? 10 : minsz;

				minsize[i].setText(String.valueOf(minsz)
				    			+ msgCatalog.getMessage(" MB"));
			}
		}
	}	
    }


    // Reload the backup list from the profile and reset the table
    public void handleGuiUpdateEvent() {
	Profile p = KnowledgeApplet.getProfile();
	backupList = new PartitionInfo[NUMSLICES];
	Vector lst = p.getPartitionList(true);

	for (int i = 0; i < lst.size(); i++) {
		PartitionInfo info = (PartitionInfo)lst.elementAt(i);
		if (info.getDisk().equals(diskname)) {
			int slice = -1;

                        String sliceFld = info.getSlice();
                        if (sliceFld.equals("any")) {
                            slice = p.getNextSliceNum(diskname);
                        } else {
                            try {
                                    slice = Integer.parseInt(
                                                    sliceFld.substring(
                                                    sliceFld.length() - 1));
                            } catch (NumberFormatException ex) {
                                    System.err.println("Illegal slice format: "
                                                    + info.getSlice());
                                    slice = p.getNextSliceNum(diskname);
                            }
                        }

                        backupList[slice] = info;
		}
	}

	reset();
    }

    /**
     * Only after a successful apply does the backup become clones of the working entries. A later
     * reset returns to this state.
     */
    public boolean 		applyButton() {

	if (applyChanges() == true) {
		for (int i = 0; i < filesysList.length; i++) {
			if (filesysList[i] == null) {
				backupList[i] = null;

			} else {
				backupList[i] = (PartitionInfo)filesysList[i].clone();
			}
		}

		return true;

	}

	return false;
    }


    /**
     * Returns false without touching the profile if any check fails. Otherwise this disk's
     * partitions in the profile are replaced by the working entries, and other disks keep theirs.
     */
    public boolean 		applyChanges() {

	if (checkChanges() == false) {
		return false;
	}

	Profile profile = KnowledgeApplet.getProfile();
	Vector partList = profile.getPartitionList(true);
	Vector prunedList = new Vector();

	// copy list of partitions from profile, but prune out
	// partitions on this disk
	for (int i = 0; i < partList.size(); i++) {
		PartitionInfo part = 
			(PartitionInfo) partList.elementAt(i);

		if ( !part.getDisk().equals(diskname) )
			prunedList.addElement(part);
	}
	
	// foreach non-null fs in this disk's table, add it to
	// PT list.
	for (int i = 0; i < filesysList.length; i++) {

		if (filesysList[i] == null) {
		
			continue;
		}

		prunedList.addElement(filesysList[i]);
	}

	profile.setPartitionList(prunedList);

	return true;
	
    }


    /**
     * Collects every error and shows them all in one dialog. Returns true only when there are
     * none.
     */
    protected boolean 		checkChanges() {

	boolean blankerr = false;

	Vector errorVector = new Vector();

	// if there is more alloc space than free space on disk
	if (freespaceVal < 0) {

		String error = msgCatalog.getMessage("Your file systems require more disk space than is available" 
			+ " on this disk.  Please modify file system sizes so that the allocated disk space"
			+ " does not exceed the disk's capacity.");
		errorVector.addElement(error);
	}

	Profile profile = KnowledgeApplet.getProfile();
	for (int i = 0; i < filesysList.length; i++) {

		// skip slice 2
		if (i == 2) 
			i++;
		
		// if fs name is not blank
		if (!fsnames[i].getText().equals("")) {

			if (fssizes[i].getText().equals("")) {
				
				fssizes[i].requestFocus();

				String error = msgCatalog.getFormattedMessage(
					"Please specify a size for the {0} file system.",
					fsnames[i].getText());
				errorVector.addElement(error);
			}
			
			if (filesysList[i] != null) {
				
				int min = fsinfo.getSize(fsnames[i].getText());
				// When the effective minimum is exactly 10, the message cites the general 10 MB
				// floor instead of a file-system-specific minimum.
				min = (min < 10) ? 10 : min;
				
				int size = filesysList[i].getSize();
				
				if (size < min) {
				
					fssizes[i].requestFocus();


					if (min == 10) {
						// the general 10 MB minimum applies
						String error = msgCatalog.getFormattedMessage(
						    "You have set the {0} file system" +
						    " to {1} MB.  Solaris" +
						    " requires that" +
						    " no file system be smaller" +
						    " than {2} MB.",
						    fsnames[i].getText(),
			 			    Integer.toString(size), 
			    			    Integer.toString(min));
						errorVector.addElement(error);

					} else {   
						String error = msgCatalog.getFormattedMessage(
						    "The {0} file system must be at least {1} MB.  Please enter a larger value.",
						    fsnames[i].getText(),
						    Integer.toString(min));
						errorVector.addElement(error);
					}
				}

				// we work by blowing away the fs if the name changes,
				// so we must take care to warn about double-listed filesystems

				if (!filesysList[i].getName().equals("swap") && 
						((backupList[i] == null) ||
						(!backupList[i].getName().equals(filesysList[i].getName())))) {

					PartitionInfo otherfs;

					// make sure we don't already have that fs on another disk
					otherfs = profile.findFilesys(filesysList[i].getName());
					if (otherfs != null && !otherfs.getDisk().equals(diskname)) {
						errorVector.addElement(msgCatalog.getFormattedMessage(
							"The file system {0} already exists on" +
							" disk {1}.  Please choose a unique name.",
							filesysList[i].getName(), otherfs.getDisk()));

					} else {

						// find all other non-null fs with same name, warn
						for (int j = 0; j < filesysList.length; j++) {

							// skip slice 2
							if (j == 2) 
								j++;

							// don't compare to ourselves
							if ((j != i) && (filesysList[i].getName().equals(fsnames[j].getText()))) {
												
								String error = msgCatalog.getFormattedMessage("Two or more " +
									"file systems named {0} exist on this disk.  Please " +
									"remove one of them.", 
				    					filesysList[i].getName());
								errorVector.addElement(error);
							}
						}
					}
				}							
			}	

		} else {
			// if file system name is blank but the table
			// size for that system is not

			String sz = fssizes[i].getText();

			// blankerr makes the unnamed-partition message appear once, however many rows have it.
			// A size of "0" alone is not an error.
			if (!sz.equals("") && !sz.equals("0") && !blankerr) {
				blankerr = true;

				String error = msgCatalog.getMessage( "You have left one or more partitions unnamed."
					+ "  Please name these partitions.  Valid names consist of one or more" 
					+ " characters of any type excluding spaces.");
				errorVector.addElement(error);
			}
		}

		// If any file system was deleted, we check for too big auto-layouts which
		// are mounted over the removed fs previously.
		if (backupList[i] != null) {
			String fsname = backupList[i].getName();

			if (!fsnames[i].getText().equals(fsname)) {
				boolean backup_found = false;
				for (int j = 0; j < filesysList.length; j++) {
					if ((filesysList[j] != null) 
					    && (filesysList[j].getName().equals(fsname))) {
						backup_found = true;
					}
				}

				if (!backup_found) {

					if (necFS(fsname)) {

				  		// This local parent hides the DiskTableFrame field of the same name inside
				  		// this block.
				  		FSObj parent = fsinfo.getParentObj(fsname);

				   		if (parent != null) {

					   		String parentlabel = parent.getLabel();
					   		PartitionInfo parentInfo = profile.findFilesys(parentlabel);

							if ((parentInfo != null) && (!parentInfo.getDisk().equals(diskname))) {
								int parentsz = fsinfo.getSize(parentlabel);

			       						if (parentInfo.getSize() < parentsz) {

							   		parentsz = (parentsz < 10) ? 10 : parentsz;

									String error = msgCatalog.getFormattedMessage("In order " +
								    	    "to delete the {0} file system, you must store its contents " +
									    "in the {1} file system which is too small to accommodate " +
									    "these additional contents.  ", fsname, parentlabel);
									error += msgCatalog.getFormattedMessage("Please enlarge the " +
									    "{0} file system to at least {1} MB or recreate " +
									    "the {2} file system.  ", parentlabel,
									    Integer.toString(parentsz), fsname);
									error +=  msgCatalog.getMessage("(You can do this by clicking the Cancel button " +
									    "which undoes any changes that you haven't applied.)");

									errorVector.addElement(error);
					   			}
			    				}
			   			}
					}
				}
			}
		} 
	}

	if (errorVector.size() == 0) 
		return true;

        MessageDialog md = MessageDialog.getMessageDialog(Util.findFrame(this), 
                msgCatalog.getMessage("Solaris Web Start"), "");

        TextPanel te = md.getTextPanel();

        te.addText(msgCatalog.getMessage("Because the following errors occurred, no changes were applied."));

	for (int i = 0; i < errorVector.size(); i++) {
		te.addListItem((String)errorVector.elementAt(i));
	}
	te.addBreak();

        md.pack();
        md.show();

	return false;
    }

    protected void		updateTotals() {

	allocated.setText(String.valueOf(allocatedVal) + msgCatalog.getMessage(" MB"));
	freespace.setText(String.valueOf(freespaceVal) + msgCatalog.getMessage(" MB"));

	// Free space shows red while the disk is over-allocated.
	if (freespaceVal < 0) {
		freespace.setForeground(Color.red);
	} else {
		freespace.setForeground(newblue);
	}
    }

    public void 		displayError(String msg) {

	MessageDialog md = MessageDialog.getMessageDialog(Util.findFrame(this), 
		msgCatalog.getMessage("Solaris Web Start"), msg);
	md.show();
    }

    public void 		displayGenieError(GenieError e) {

	MessageDialog md = MessageDialog.getMessageDialog(Util.findFrame(this), 
		msgCatalog.getMessage("Solaris Web Start"), "");
	e.setDisplayMsg(md.getTextPanel()); 
	md.pack();
	md.show();
    }

    private void		dirty() {
	// The frame tracks whether there are unapplied changes. Letter and digit keys and every
	// committed edit mark it.
	parent.dirty();
    }

    private void		clean() {
	parent.clean();
    }

    private boolean		checkDuplicateName(int disknum) {

	String diskp = fsnames[disknum].getText();

	if (diskp.equals("swap")) 
		return true;

	PartitionInfo otherfs;
	Profile profile = KnowledgeApplet.getProfile();
	String errorMsg = null;

	// make sure we don't already have that fs on another disk
	otherfs = profile.findFilesys(diskp);
	if (otherfs != null && !otherfs.getDisk().equals(diskname)) {
		errorMsg = msgCatalog.getFormattedMessage("The file system ({0}) " +
					"already exists on disk {1}.  ", diskp, otherfs.getDisk())
				+ msgCatalog.getMessage("Please choose a unique name.");
	} else {

		// find all non-null fs on this disk with the same name, warn
		// if there is one
		for (int j = 0; j < filesysList.length; j++) {
			if (filesysList[j] != null && filesysList[j].getName().equals(diskp)) {
				errorMsg = msgCatalog.getFormattedMessage("The file system ({0})" + 
					" already exists on disk {1}.  ", diskp, diskname)
					+ msgCatalog.getMessage("Please choose a unique name.");
			}
		}
	}

	if (errorMsg != null) {
		if (filesysList[disknum] == null) {
			fsnames[disknum].setText("");
		} else {
			fsnames[disknum].setText(filesysList[disknum].getName());
		}
			
		displayError(errorMsg);

		return false;
	}

	return true;
    }

    // Find the minimum size of this file system
    private int			getNewFileSystemMinSize(String fsName) {
	// using diskSize allows us to have enough space for any fs on this disk;
	// therefore if we get an error message, we know that the file system size
	// is too large to fit on the disk.
	int diskSize = KnowledgeApplet.getDiskInfo().getDiskSize(diskname);
        if (fsinfo.addFileSystem(fsName, diskSize).hasError()) {
		return -1;
	}
	int minSize = fsinfo.getSize(fsName);
		
	fsinfo.delFileSystem(fsName);

	return minSize;
    }

    // Add the file system to the tables and update freeSpace
    private void		createFileSystem(int index, int size) {
	
			// The model is given at least 1, while the table row and totals keep the size as
			// entered, including 0.
			fsinfo.forceAddFileSystem(fsnames[index].getText(), 
					(size == 0) ? 1 : size);

			filesysList[index] 
			    = new PartitionInfo(fsnames[index].getText(), 
					diskname + "s" + index, size);
			allocatedVal += size;
			freespaceVal -= size;

			updateTotals();
			dirty();

			// Adding a file system can change its parent's minimum, so the parent's label is
			// refreshed if the parent is on this disk.
			FSObj f = fsinfo.getParentObj(fsnames[index].getText());
			if (f != null) {
				String parentname = f.getLabel();

				// update min fs size in text field of
				// file system which underlies the one we're changing
				for (int i = 0; i < filesysList.length; i++) {
					if ((filesysList[i] != null) 
					&& (filesysList[i].getName().equals(parentname))) {
						int minsz 
						    = fsinfo.getSize(parentname);

						if (minsz == 0) {
							minsize[i].setText(
							    msgCatalog.getMessage(""));
						} else {
							minsz = (minsz < 10) ? 10 : minsz;

							minsize[i].setText(
								String.valueOf(minsz) +
							    	msgCatalog.getMessage(" MB"));
						}
					}
				}	
			}
    }

    private void 		resizeFileSystem(int index) {

	int newsz = fssizes[index].getValue();
	int oldsz = filesysList[index].getSize();

	if (oldsz == newsz)
		return;

	int minsize = 10;
	minsize = Math.max(minsize, fsinfo.getSize(fsnames[index].getText()));

				
	filesysList[index].setSize(newsz);

	// Totals move by the difference. For example, 100 to 150 adds 50 to allocated and takes 50
	// from free.
	allocatedVal += newsz - oldsz;
	freespaceVal -= newsz - oldsz;

	updateTotals();
	dirty();
    }
	
    private boolean 		deleteFileSystem(int index) {

    	String fsname = filesysList[index].getName();
	int size = filesysList[index].getSize();
	Profile p = KnowledgeApplet.getProfile();

	// Root is special. If the profile's root lives on this very slice, the name is restored and
	// nothing is deleted. Otherwise the row is cleared but the model is left alone. Either way
	// this returns false, so callers do not treat "/" as deleted.
	if (fsname.equals("/")) {
		PartitionInfo rootinfo = p.findFilesys("/");
		String rootslice = rootinfo.getSlice();
		if (rootslice.equals(  (new StringBuffer(diskname).append('s')
					.append(index)).toString()) ) {

			// root lives on this slice, restore its name
			fsnames[index].setText(fsname);			

			String err = msgCatalog.getMessage("The root file system cannot be deleted.");
			displayError(err);
		} else {
			// delete fs, update display
			filesysList[index] = null;
			fssizes[index].setText("");
			minsize[index].setText("");

			allocatedVal -= size;
			freespaceVal += size;
			updateTotals();
			dirty();
		}

		return false;
	}

	// decide whether we're going to delete fs from model
	boolean delete_fs = true;
	// The model entry is dropped only when no other slice still uses the same name. A duplicated
	// name keeps its model entry until the last copy goes.
	for (int i = 0; i < filesysList.length; i++) {
		// skip slice 2
		if (i == 2) 
			i++;

		if ((i != index) 
			&& (filesysList[i] != null) 
			&& (filesysList[i].getName().equals(fsname))) {

			delete_fs = false;
		}
	}

	if (delete_fs) {
		// no other slice holds a fs with this name,
		// force delete it from our model
		fsinfo.forceDelFileSystem(fsname); // delete file system
	}

	filesysList[index] = null;

	minsize[index].setText("");

	allocatedVal -= size;
	freespaceVal += size;

	updateTotals();
	dirty();

	FSObj f = fsinfo.getParentObj(fsname);
	PartitionInfo parent = null;
	String parentname = null;

	if (f != null)
		parent = p.findFilesys(parentname = f.getLabel());

	// The parent's minimum label is refreshed only when the parent's profile entry is on this
	// disk.
	if (parent != null && parent.getDisk().equals(diskname)) {

		// update min fs size in text field of
		// file system which underlies the one we just deleted
		int ind = -1;
		for (int i = 0; i < filesysList.length; i++) {
			if (filesysList[i] != null &&
					filesysList[i].getName().equals(parentname))
				ind = i;
		}

		if (ind != -1) {
			int minsz = fsinfo.getSize(parentname);

			if (minsz == 0) {
				minsize[ind].setText(msgCatalog.getMessage(""));
			} else {
				minsz = (minsz < 10) ? 10: minsz;

				minsize[ind].setText(String.valueOf(minsz) +
					msgCatalog.getMessage(" MB"));
			}
		}
	}

	return true;
    }

    /**
     * True for names in FileSystem.FSlabel, except that /export names do not count on a
     * non-server.
     */
    protected boolean 		necFS(String fsname) {
 	Profile p = KnowledgeApplet.getProfile();
	boolean necFS = false;
	for (int k = 0; k < FileSystem.FSlabel.length; k++) {
		if (FileSystem.FSlabel[k].equals(fsname)) 
			necFS = true;
	}

	if (necFS 
			&& !p.isServer() 
			&& fsname.startsWith("/export")) {

		necFS = false;
	}

	return necFS;	
    }
}
