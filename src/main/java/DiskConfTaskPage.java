/*
 * Runs a five-section wizard page for laying out file systems, turning Back, Next, Finish, Cancel
 * and Help presses into section moves and profile work. Sections sit at indices 0 to 4 (sec1,
 * sec2, sec3, sec5, sec6). buttonPress adjusts an index before calling show, so a decrement
 * followed by the shared increment keeps the user in place. The automatic choice in sec1 builds a
 * default profile and jumps to index 4. The manual path checks disk space, the boot disk and a
 * layout run before reaching the disk table at index 3. Finish checks swap, free space and the
 * boot device, then applies the profile and closes the page.
 */
import java.applet.Applet;
import java.awt.Event;
import java.awt.Font;
import java.awt.Panel;
import java.util.Vector;

import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.Util;

class DiskConfTaskPage extends GenieTaskPage {
    /**
     * Static, yet every constructor call replaces it, so all instances share the catalog loaded
     * last.
     */
    static MessageCatalog msgCatalog = null;

    Panel bp;
    DiskSection1 sec1;
    DiskSection2 sec2;
    DiskSection3 sec3;
    DiskSection5 sec5;
    DiskSection6 sec6;
    GenieConfirmDialog conf;
    Profile profile = KnowledgeApplet.getProfile();
    Applet applet;
    /**
     * Set once the automatic default profile has been built, so pressing Next on index 0 again
     * does not rebuild it; cleared when the build fails or when Next leaves index 2.
     */
    boolean defpfrun = false;
    /**
     * True after a layout run has succeeded; while it is false and fsState is not manual, Next
     * from index 2 forces the disk and file-system lists to regenerate and lays them out again.
     */
    boolean pfrun = false;
    /**
     * Holds the result of the latest confirmation dialog, written by handleEvent; Next from index
     * 1 also takes a true value as standing permission to drop the default boot disk.
     */
    boolean confirmed = false;

    public DiskConfTaskPage(Applet a) {

	msgCatalog = new MessageCatalog("resources.GenieData");
    
	applet = a;

	setTitle(msgCatalog.getMessage("Lay Out File Systems"));
	// Must be stored before the sections are built, because DiskSection1 reads this property for
	// its section number label.
	Context.setProperty("sectionNumFont", new Font("Dialog",Font.ITALIC, 18));

	sec1 = new DiskSection1(a);
	sec2 = new DiskSection2(a);
	sec3 = new DiskSection3(a);
	sec5 = new DiskSection5(a);
	sec6 = new DiskSection6(a, this);

	// Indices follow insertion order, 0 to 4, which buttonPress and onLastPage depend on.
	addSection("1", sec1);
	addSection("2", sec2);
	addSection("3", sec3);
	addSection("4", sec5);
	addSection("5", sec6);
    }
    
    /**
     * Codes are 0 Cancel, 1 Help, 2 Back, 3 Next and 4 Finish, as sent by handleEvent; each case
     * sets currSection and calls show itself, and super.buttonPress always runs afterwards with
     * the same code.
     */
    public void buttonPress(int num) {

	int currSection = getCurrentSection();

	switch (num) {

	case 2:
	    // Back is pressed

	    // did we come from file systems section?
	    if( currSection == 3 ) {
		// The disk table can be left only when its panel accepts the current layout; otherwise the
		// increment here cancels the decrement below and the page stays on index 3.
		if( sec5.dcp.canChangeSections() ) {
		    // new directories could have been created/deleted
		    // update the filesystems list
		    sec3.updateCheckList();
		} else {
		    // disk table is bogus so stay on this section
		    currSection++;
		}
	    } else if( currSection == 4 && (sec1.cbgroup.getCurrent().getLabel().startsWith(msgCatalog.getMessage("  Auto")))) {
                // Back from the final section after an automatic layout skips the manual sections:
                // 1 minus the decrement below lands on index 0.
                currSection = 1;
            }
	    
	    currSection--;
	    show(currSection);
	    break;

	case 3:
	    // Next is pressed

	    // first let's see where we are
	    if( currSection == 0 ) {
		// The automatic choice is recognised by the selected label starting with the catalog text
		// for "  Auto"; 3 plus the shared increment shows index 4.
		if( sec1.cbgroup.getCurrent().getLabel().startsWith(msgCatalog.getMessage("  Auto"))) {
		    // make a arbitrary jump to last section
		    currSection = 3;

		    if (!defpfrun ) {
			GenieWorkingDialog ww = new GenieWorkingDialog(Util.findFrame(this), msgCatalog.getMessage("Solaris Web Start Message"), msgCatalog.getMessage("Laying out file systems; please wait..."));
			ww.show();

			// we will then skip these two sections on next/back
			boolean testDefProf = profile.createDefaultProfile();
			ww.quit();
			ww = null;

			// On failure both flags are cleared and currSection becomes -1, so the shared
			// increment shows index 0 again.
			if( !testDefProf ) {
			    defpfrun = false;
			    pfrun = false;
			    System.err.println("Could not create default profile");
			    String mtxt = msgCatalog.getMessage("There is not enough disk space to install all of the software you have selected.  Please choose to install fewer products.");
			    if (KnowledgeApplet.isServer()) {
				mtxt = mtxt + msgCatalog.getMessage("  Alternatively, you may have specified too many clients or allocated too much space per client.");
			    }
			    MessageDialog.getMessageDialog(Util.findFrame(this),msgCatalog.getMessage("Insufficient Disk Space"),mtxt).show();
			    currSection = -1; // return to the first section
			} else {
			    defpfrun = true;
			    pfrun = true;
			}
		    }

		    // The final table is refreshed whether or not the default profile was built.
		    sec6.updateTable();
		}
	    } else if( currSection == 1 ) {
		// make sure disk space minimum is met
		if( sec2.selected < sec2.required ) {
		    String mtxt = msgCatalog.getMessage("You have not allowed enough disk space to install the software you have selected.  Please select more disk space or choose to install fewer products.");
		    if (KnowledgeApplet.isServer()) {
			mtxt = mtxt + msgCatalog.getMessage("  Alternatively, you may have specified too many clients or allocated too much space per client.");
		    }
		    MessageDialog.getMessageDialog(Util.findFrame(this),msgCatalog.getMessage("Insufficient Disk Space"),mtxt).show();

		    // Paired with the shared increment, this keeps the user on index 1 after the message.
		    currSection--;
		} else if (!sec2.bootDiskSelected()) {
		    // An earlier OK clears the default boot disk without asking again.
		    if (confirmed) {
			sec2.setBootdisk("");
		    } else {
			// The dialog is kept in conf so handleEvent can match its OK and Cancel buttons.
			conf = new GenieConfirmDialog(Util.findFrame(this),msgCatalog.getMessage("Change Boot Device?"));
			TextPanel confTxt = conf.getTextPanel();
			confTxt.setMaxWidth("By moving the default boot disk out of the \"Selected\" column, you are");
			confTxt.addBreak();
			confTxt.addText(msgCatalog.getMessage("By moving the default boot disk out of the \"Selected\" column, you are"));
			confTxt.addText(msgCatalog.getMessage("choosing not to load system software on to the default boot disk."));
			confTxt.addBreak();
			confTxt.addText(msgCatalog.getMessage("Please confirm that you want to continue, thus changing the boot"));
			confTxt.addText(msgCatalog.getMessage("device, or else click the Cancel button and move the default boot"));
			confTxt.addText(msgCatalog.getMessage("disk back into the \"Selected\" column."));
			
			conf.validate();
			conf.pack();
			conf.finalInit();
			conf.pack();
			
			conf.show();

			// confirmed is read once show() returns; handleEvent sets it from OK or Cancel, and
			// Cancel keeps the user on index 1.
			if (!confirmed) {
			    currSection--;
			} else {
			    sec2.setBootdisk("");
			}
		    }
		}
		
	    } else if( currSection == 2 ) {
		// Leaving the manual sections means the automatic path must rebuild its default profile if
		// chosen again.
		defpfrun = false; //reset initialization flag
		boolean changed = false;
		// Lists regenerate when the state is not manual and no layout has succeeded; a changed
		// disk list forces the file-system list to regenerate too.
		if( sec2.fixUsediskList(!KnowledgeApplet.fsState() && !pfrun) ) changed = true;

		if( sec3.fixFSList(changed ||(!KnowledgeApplet.fsState() && !pfrun)) ) {
		    // old list was regenerated, so we might have to update other lists
		    changed = true;
		}

		if( changed || (!KnowledgeApplet.fsState() && !pfrun)) {
		    Vector temp = profile.getPartitionList( true );

		    // More than seven partitions with a single selected disk keeps the page on index 2;
		    // eight file systems on one disk warns, while the same eight over two disks go on to
		    // the layout run.
		    if( temp.size() > 7 && profile.getUsediskVector().size() == 1 ) {

			// warn user that there is too many directories for any one disk
			MessageDialog.getMessageDialog(Util.findFrame(this),msgCatalog.getMessage("Too Many File Systems"),msgCatalog.getMessage("Each disk can only hold seven file systems.  Please select more disks or deselect file systems.") ).show();
			
			// stay on this section
			currSection--;
			
		    } else {
			// The working dialog stays up while testProfile runs the layout and is closed once it
			// returns.
			GenieWorkingDialog ww = new GenieWorkingDialog(Util.findFrame(this), msgCatalog.getMessage("Solaris Web Start Message"), msgCatalog.getMessage("Laying out file systems; please wait..."));
			ww.show();
			
			// run pfinstall to lay out the disks
			PFInstall pt = profile.testProfile();
			
			ww.quit();
			ww = null;
			
			// A failed run clears pfrun, so the next attempt regenerates, and keeps the user on
			// index 2.
			if( !pt.successful() ) {
			    System.err.println("Pfinstall failed");
			    String mtxt = msgCatalog.getMessage("There is not enough disk space to install all of the software you have selected.  Please choose to install fewer products.");
			    pfrun = false;
			    if (KnowledgeApplet.isServer()) {
				mtxt = mtxt + msgCatalog.getMessage("  Alternatively, you may have specified too many clients or allocated too much space per client.");
			    }
			    MessageDialog.getMessageDialog(Util.findFrame(this),msgCatalog.getMessage("Insufficient Disk Space"),mtxt).show();
			    
			    currSection--;
			} else {
			    pfrun = true;
			    
			    // The computed partitions are copied into the profile, the boot disk is set to the
			    // disk holding root, and confirmed is cleared so a later Finish asks again.
			    profile.updatePartitions(pt);
			    sec2.setBootdisk(profile.findRootFilesys());
			    confirmed = false; // in case they go forward later
			}
			
		    }
		}
		
		// Runs on every Next from index 2, so the disk table shows the latest lists even when no
		// new layout was needed.
		sec5.updateTable();
	    }

	    currSection++;
	    show( currSection );

	    break;

	case 4:
	    // Finish is pressed

	    boolean funct = true;
	    // Finish from index 4, the automatic path, skips these checks; from index 3 the disk table
	    // must be accepted or nothing is saved.
	    if( currSection == 3 ) {
		if( sec5.dcp.canChangeSections() ) {
		    // confirm that everything is okay on the disk
		    int totSwap = sec5.dcp.getTotalSwap();
		    int minSwapReq = PartitionInfo.getMinSwapSize();
		    
		    // Starts true so each check below can clear it; later checks run only while it stays
		    // true.
		    confirmed = true;
		    // With 128 MB allocated against a 256 MB minimum, the message shows both numbers and
		    // Finish is blocked.
		    if( totSwap < minSwapReq ) {

			MessageDialog swapFailed = MessageDialog.getMessageDialog(Util.findFrame(this),msgCatalog.getMessage("Solaris Web Start"),"");
			TextPanel txt = swapFailed.getTextPanel();
			txt.addText(msgCatalog.getFormattedMessage("Solaris Web Start requires at least {0} MB of swap space to install software.  You currently have a total of {1} MB allocated.  Please increase swap space before proceeding.", 
								   String.valueOf(minSwapReq), String.valueOf(totSwap)));
			txt.addBreak();
			swapFailed.pack();
			swapFailed.show();
			
			// don't finish up, sections aren't ready yet
			confirmed = false;
			funct = false;
		    }
		    
		    // Leftover free space only prompts: OK continues and Cancel blocks Finish.
		    if( confirmed && (sec5.dcp.totalFreeSpace() > 0)) {
			conf = new GenieConfirmDialog(Util.findFrame(this),msgCatalog.getMessage("Unused Disk Space"));
			TextPanel confTxt = conf.getTextPanel();
			
			confTxt.setMaxWidth("You have unused disk space. This space cannot be used");
			confTxt.addText(msgCatalog.getMessage("There is unused space on one or more disks.  This space can't be used to"));
			confTxt.addText(msgCatalog.getMessage("store and retrieve data.  To make use of this space, click"));
			confTxt.addText(msgCatalog.getMessage("Cancel and enlarge"));
			confTxt.addText(msgCatalog.getMessage("one or more file systems."));
			
			conf.validate();
			conf.pack();
			conf.finalInit();
			conf.pack();
			
			conf.show();
			
			if (!confirmed) { funct = false; }
		    }

		    // If root now sits on a disk other than the chosen boot disk, the change must be
		    // confirmed, and OK records the new boot disk.
		    if (confirmed && (!sec2.getBootDisk().equals(profile.findRootFilesys()))) {
			conf = new GenieConfirmDialog(Util.findFrame(this),msgCatalog.getMessage("Change Boot Device?"));
			TextPanel confTxt = conf.getTextPanel();
			
			confTxt.setMaxWidth("device, or else click the Cancel button and move the root file system");
			confTxt.addBreak();
			confTxt.addText(msgCatalog.getMessage("By moving the root file system (/) to another disk, you are changing"));
			confTxt.addText(msgCatalog.getMessage("which disk will be used as the boot device."));
			confTxt.addBreak();
			confTxt.addText(msgCatalog.getMessage("Please confirm that you want to continue, thus changing the boot"));
			confTxt.addText(msgCatalog.getMessage("device, or else click the Cancel button and move the root file system"));
			confTxt.addText(msgCatalog.getMessage("back where it came from."));
			
			conf.validate();
			conf.pack();
			conf.finalInit();
			conf.pack();
			
			conf.show();
			
			if (!confirmed) {
			    funct = false;
			} else {
			    sec2.setBootdisk(profile.findRootFilesys());
			    confirmed = false; // in case they go forward later
			}
		    }
		} else {
		    funct = false;
		}
	    }
	    
	    // fsState records whether the manual path was used; DiskSection1 reads it to preselect its
	    // checkbox, and Next from index 2 reads it too.
	    if( funct ) {
		// if all is good
		if( sec1.cbgroup.getCurrent().getLabel().startsWith(msgCatalog.getMessage("  Auto"))) {
		    KnowledgeApplet.setfsState(false);
		} else {
		    KnowledgeApplet.setfsState(true);
		}

		// Profile changes are applied before KnowledgeApplet refreshes its list and file-system
		// info, and only then does the page close.
		saveProfile();
		KnowledgeApplet.updateList();
		KnowledgeApplet.resetFSInfo();
		popdown();
	    }

	    break;
	    
	case 0:
	    // Cancel is pressed
	    sec5.dcp.removeAllDiskFrames();
	    KnowledgeApplet.getProfile().resetChanges();
	    break;
	    
	case 1:
	    // Help is pressed
	    break;
	}

	super.buttonPress(num);
    }

    /**
     * Within this class it is called only by a successful Finish.
     */
    public void saveProfile() {
	profile.applyChanges();
    }    
    
    /**
     * Turns mouse-up events on the wizard buttons into buttonPress codes and routes help and
     * dialog clicks; unhandled events reach the superclass.
     */
    public boolean handleEvent(Event evt) {

	switch (evt.id) {

	case Event.MOUSE_UP:
	    if( evt.target == getBackButton() ) {
		buttonPress(2);
	    } else if( evt.target == getNextButton() ) {
		// have to check which when on next, coming from disk section
		if( onLastPage() ) {
		    // Next acts as Finish on indices 3 and 4, so both the manual and the automatic path
		    // finish from the same button.
		    buttonPress(4);
		} else {
		    buttonPress(3);
		}
	    } else if( evt.target == getCancelButton() ) {
		buttonPress(0);
		popdown();
	    } else if( evt.target == getHelpButton() ) {
		buttonPress(1);
	    }
	    return true;

	case Event.ACTION_EVENT:
	    // the More Info buttons open the disk help page
	    if( (evt.target == sec1.infoButton) ||
		(evt.target == sec2.infoButton) ||
		(evt.target == sec3.infoButton) ||
		(evt.target == sec5.infoButton) ||
		(evt.target == sec6.infoButton) ) {
		// Every More Info button opens the same disk help document in a browser window named help.
		applet.getAppletContext().showDocument(Config.diskHelpURL,"help");
		return true;
	    } else if( conf != null ) {
		// Either button hides and disposes the dialog and clears conf; only OK leaves confirmed
		// true.
		if( evt.target == conf.cancelButton ) {
		    confirmed = false;
		    conf.hide();
		    conf.dispose();
		    conf = null;
		} else if( evt.target == conf.okButton ) {
		    confirmed = true;
		    conf.hide();
		    conf.dispose();
		    conf = null;
		}
	    } else if( sec5 != null && sec5.dcp != null ) {
		// While no dialog is open, other action events go to the disk table panel first.
		if( sec5.dcp.handleEvent(evt) ) return true;
	    }
	    break;
	}

	return super.handleEvent(evt);
    }
    
    /**
     * Indices 3 (disk table) and 4 (final section) are where Next finishes.
     */
    public boolean onLastPage() {
	int check = getCurrentSection();

	if( check == 3 || check == 4 ) {
	    return true;
	} else {
	    return false;
	}
    }
}
