/*
 * Runs a two-section wizard that saves an install profile to a directory on a server or to a
 * floppy. handleEvent turns clicks on Back, Next, Cancel and Help into buttonPress codes 2, 3 or
 * 4, 0 and 1; code 3 checks the path and fills the summary, and code 4 records the destination and
 * calls doSaveProfile. For a floppy, doSaveProfile checks the drive with eject -q and either saves
 * at once or shows the insert-floppy dialog, whose OK button repeats that check in handleEvent.
 * saveThatProfile picks or mounts the floppy directory, creates the profile and a profileDone
 * marker, ejects the floppy and pops the page down.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.Util;

public class CreateProfileTaskPage extends GenieTaskPage {

    ProfSection2 taskSection2;
    ProfSection3 taskSection3;

    /**
     * Read from the path field on Next from the first section, replaced by the floppy mount point
     * when saving to floppy, then handed to createNewProfile.
     */
    String profilePathString;

    Applet applet;

    /**
     * Set only by the finish code 4, from the selected checkbox label.
     */
    boolean isSavingToFloppy;

    /**
     * Non-null only while the insert-floppy dialog exists; handleEvent relies on this to route
     * that dialog's OK and Cancel events.
     */
    GenieConfirmDialog insertFloppyDialog;

    public CreateProfileTaskPage(Applet applet) {

	this.profilePathString = "";

	isSavingToFloppy = false;
	this.applet = applet;

	setTitle("Save a Profile");

	Context.setProperty("sectionNumFont", new Font("Dialog", Font.ITALIC,
						       18));

	taskSection2 = new ProfSection2(applet);
	taskSection3 = new ProfSection3(applet);

	addSection("1", taskSection2);
	addSection("2", taskSection3);
    }

    /**
     * Every code is also passed to super.buttonPress after the local handling.
     */
    public void buttonPress(int button) {
	int nextSection = getCurrentSection();

	switch (button) {
	case 2:
	    nextSection--;
	    show(nextSection);
	    break;

	case 3:
	    if (nextSection == 0) {
		this.profilePathString = taskSection2.profilePathField.getText();

		// Labels are compared including their leading spaces, so the checkbox text must match
		// exactly.
		if ((taskSection2.cbgroup.getCurrent().getLabel()).equals("  Directory on Server:") &&
		   (taskSection2.profilePathField.getText()).equals("")) {


		    MessageDialog msgDialog =
			MessageDialog.getMessageDialog(
					     Util.findFrame(this),
					     "Message", 
					     "You must enter the profile path before continuing.");
		    msgDialog.show();

		    // This decrement cancels the increment below, so an empty server path keeps the wizard
		    // on section 0.
		    nextSection--;

		} else {
		    String summaryInfo = 
			"Jumpstart Directory:  ";

		    // An empty path yields 'Jumpstart Directory:  /floppy' plus a newline; a path of
		    // /export/js would show /export/js instead.
		    if ((taskSection2.profilePathField.getText()).equals("")) {
			summaryInfo += 
			    "/floppy";
		    } else {
			summaryInfo += 
			    this.profilePathString;
		    }

		    summaryInfo += 
			"\n";

		    taskSection3.summaryInfo.setText(summaryInfo);
		}
	    }

	    nextSection++;
	    show(nextSection);
	    break;

	case 4:
	    if ((taskSection2.cbgroup.getCurrent().getLabel()).equals("  Floppy")) {
		isSavingToFloppy = true;
	    } else {
		isSavingToFloppy = false;
	    }

	    doSaveProfile();

	    break;
	}

	super.buttonPress(button);
    }

    public boolean handleEvent(Event evt) {

	switch (evt.id) {
	// Closing the window is handled like Cancel (code 0) and also hides a Frame or Dialog parent.
	case Event.WINDOW_DESTROY:
	    buttonPress(0);
	    if ((this.getParent() instanceof Frame) || 
		(this.getParent() instanceof Dialog)) {
		this.getParent().hide();
	    }
	    return true;

	case Event.MOUSE_UP:

	    if (evt.target == getBackButton()) {
		buttonPress(2);
	    } else if (evt.target == getNextButton()) {

		// Next on the last page becomes the finish code 4.
		if (onLastPage()) {
		    buttonPress(4);
		} else {
		    buttonPress(3);
		}
	    } else if (evt.target == getCancelButton()) {
		buttonPress(0);
		popdown();
	    } else if (evt.target == getHelpButton()) {
		buttonPress(1);
	    }

	    return true;

	case Event.ACTION_EVENT:

	    // Returning false lets the info buttons' action events reach other handlers.
	    if ((evt.target == taskSection2.infoButton) ||
		(evt.target == taskSection3.infoButton)) {
		return false;
	    }

	    if (evt.target == taskSection2.floppyCheckBox) {
		if ((taskSection2.cbgroup.getCurrent()).getLabel().
						equals("  Floppy")) {
		    taskSection2.profilePathField.disable();
		    return true;
		}
	    } else if (evt.target == taskSection2.pathCheckBox) {
		if ((taskSection2.cbgroup.getCurrent()).getLabel().
						equals("  Directory on Server:")) {
		    taskSection2.profilePathField.enable();
		    return true;
		}
	    } else if (insertFloppyDialog != null) {

		// OK and Cancel both hide and dispose the dialog and pop the page down; only OK then
		// checks the drive again, reopening the dialog if eject -q still returns nonzero and
		// saving otherwise.
		boolean okPressed = (evt.target == insertFloppyDialog.okButton);

		if ((evt.target == insertFloppyDialog.cancelButton) ||
		    okPressed) {

		    insertFloppyDialog.hide();

		    insertFloppyDialog.dispose();
		    insertFloppyDialog = null;

		    popdown();
		}

		if (okPressed) {

                    // check whether a floppy is in the drive now

		    MyRun ejectCmdRun;
		    ejectCmdRun = new MyRun("/usr/bin/eject -q floppy", true);

		    if (ejectCmdRun.getResult() != 0) {
			displayInsertFloppyDialog();
		    } else {
			saveThatProfile();
		    }
		}
	    }

	    return false;

	default:
	    return super.handleEvent(evt);
	}

    }

    /**
     * Returns true only when getVold exits with 0 and prints non-empty output, in which case
     * volcheck is run before returning; the result and output are logged every time.
     */
    private boolean isVoldAlive() {

	String findVoldCommand;

	findVoldCommand = "/bin/sh ./bin/getVold";

	// process to execute our command
	MyRun findVoldCommandRun =
	    new MyRun (findVoldCommand,
		       true);
	System.err.println("isVoldAlive:  getVold returned "+findVoldCommandRun.getResult()+findVoldCommandRun.getOutput());
	if ( findVoldCommandRun.getResult() == 0) {
	    if (findVoldCommandRun.getOutput().compareTo("") != 0) {
		String voldcheck = "/bin/sh /usr/bin/volcheck";
		MyRun voldcheckRun =
		    new MyRun (voldcheck,
			       true);
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }

    public void saveThatProfile() {
	// With vold the floppy is taken at /floppy/floppy0; otherwise /tmp/floppy is created, given
	// mode 755, and /dev/diskette is mounted there as ufs, and that directory becomes the profile
	// path.
	if (isSavingToFloppy) {

	    boolean isVoldRunning = false;

	    isVoldRunning = isVoldAlive();

	    if (isVoldRunning == true) {
		System.err.println("saveThatProfile:  Volume Manager is alive");
		profilePathString = "/floppy/floppy0";
	    } else {

		System.err.println("saveThatProfile:  Volume Manager NOT running");

		MyRun mkdirCmdRun;
	    
		mkdirCmdRun = new MyRun("/bin/mkdir -p /tmp/floppy", true);
		System.err.println("saveThatProfile:  created /tmp/floppy");

		String chmodCommand =
		    "/bin/chmod -R 755 /tmp/floppy";

		MyRun chmodCommandRun =
		    new MyRun (chmodCommand,
			       true);

		System.err.println("saveThatProfile:  chmod-ed /tmp/floppy");

		String mountCommand =
		    "/usr/sbin/mount -o rw -F ufs  /dev/diskette /tmp/floppy";

		MyRun mountCommandRun =
		    new MyRun (mountCommand,
			       true);
		System.err.println("saveThatProfile: mount returns "+mountCommandRun.getResult());
		System.err.println("saveThatProfile:  mounted floppy");

		profilePathString = "/tmp/floppy";
	    }
	}


	KnowledgeApplet.getProfile().createNewProfile(this.profilePathString);

	// The profileDone marker is created only if it is absent. A FileClientException is swallowed,
	// and close is always attempted.
	String profileDoneFileName = new String(profilePathString + "/profileDone");

	FileClient fc = null;

	try {
	    fc = new FileClient();
    
	    if (!fc.doesExist(profileDoneFileName)) {
		fc.touch(profileDoneFileName);
	    }

	} catch ( FileClientException e ) {

	} finally {
	    if (fc != null)
		fc.close();
	}

	// The floppy is ejected only after the profile and marker are written; the page pops down for
	// both destinations.
	if (isSavingToFloppy) {

            // eject floppy here

	    System.err.println("saveThatProfile:  eject the floppy");

            MyRun ejectCmdRun;
            ejectCmdRun = new MyRun("/usr/bin/eject floppy", true);

	    System.err.println("saveThatProfile:  floppy ejected ");

	}

	popdown();
    }

    /**
     * A zero result from eject -q counts as a floppy being present; any other result shows the
     * dialog, and the save then waits for its OK in handleEvent.
     */
    public void doSaveProfile() {

	if (isSavingToFloppy) {


           // test here for floppy
           //
	    System.err.println("doSaveProfile:  testing if floppy in drive ");

            MyRun ejectCmdRun;
            ejectCmdRun = new MyRun("/usr/bin/eject -q floppy", true);

	    if (ejectCmdRun.getResult() != 0){


		System.err.println("doSaveProfile:  insert a formatted floppy");
		displayInsertFloppyDialog();

	    } else {

		System.err.println("doSaveProfile:  diskette is already drive");
	    
		saveThatProfile();
	    }
	} else {
	    saveThatProfile();
	}
    }

    /**
     * The dialog is stored in insertFloppyDialog so handleEvent can match its buttons; pack runs
     * both before and after finalInit.
     */
    public void displayInsertFloppyDialog () {

	System.err.println("displayInsertFloppyDialog:  insert a formatted floppy");

	//Construct the panel for message portion of dialog box
	Panel removeCDPanel = new Panel();
	removeCDPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

	Label removeCDLabel = 
	    new Label("Please insert a formatted floppy.");

         removeCDLabel.setFont((Font) Context.getProperty("labelFont"));
         removeCDPanel.add("Label", removeCDLabel);


	insertFloppyDialog = 
	    new GenieConfirmDialog(Util.findFrame(this),
				 "Insert Floppy");

	Container messagePanel = insertFloppyDialog.getMessagePanel();
	messagePanel.setLayout(new BorderLayout());
	messagePanel.add("Center", removeCDPanel);

	insertFloppyDialog.validate();
	insertFloppyDialog.pack();
	insertFloppyDialog.finalInit();
	insertFloppyDialog.pack();

	insertFloppyDialog.show();

    }
}
