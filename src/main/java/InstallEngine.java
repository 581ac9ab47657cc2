import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Vector;

/**
 * Installs the bundled products found as pd.* files, in CD-name order. A checkpoint records each
 * product's status so a restart can resume. Status values used here: 0 done, 2 skipped, 4 error, 5
 * started.
 */
class InstallEngine {

    public static String PRODNAME = "Solaris Web Start";
    public static String AdminFile = "/var/sadm/mcd/admin";
    public static String CDNAME = null;
    public static String Basedir = null;
    public static String Logfile = "/var/sadm/system/logs/bundled_install_log";
    public static InstallObj[] ObjList;
    public static String ArchDir = null;

    private static MessageCatalog msgCatalog = 
        new MessageCatalog("resources.GenieData");
    private String Prod;
    private String Pwd = System.getProperty("user.dir");
    private static RandomAccessFile Log = null;
    private GUIprodlist Guiprodlist;
    private CUIprodlist Cuiprodlist;
    private Vector InstallMedia = new Vector();
    private CheckPoint Chkpoint;
    private int Shifter;
    private int Status = 0;
    private static String MountDir = "/mnt";
    private static String  USAGE =
	"Usage: java InstallEngine $base_dir [-d $path] [-cui] Default: cdrom and gui";
    /**
     * Process exit codes.
     */
    public final static int NoError = 0;
    public final static int FatalError = 1;
    public final static int CdromError = 2;
    public final static int MountError = 3;
    public final static int UsageError = 4;
    public final static int VoldKillError = 5;
    public final static int PermissionError = 6;
    public final static int SWError = 7;
    public static int NumSkip = 0;
    public static int NumError = 0;

    // Constructor for InstallEngine
    public InstallEngine(String dir, boolean cdrom_or_net) { 

	String arch_dir = null;
  
	// These are replaced by localized text. main prints USAGE before this constructor runs, so
	// early usage errors show the default text.
	PRODNAME = msgCatalog.getMessage("Solaris Web Start");
	USAGE = 
	    msgCatalog.getMessage("Usage: java InstallEngine $base_dir [-d $path] [-cui] Default: cdrom and gui");

 	// LOG exits with SWError if the log cannot be opened, so every later step depends on a
 	// writable log.
 	LOG("", true);
	LOG("Copyright 1997 Example Corp. All rights reserved.", true);
	LOG("Restarting " + PRODNAME + 
	    ", please wait...", true);

	if ((arch_dir = validateArch()) == null) {
	    LOG("ERROR: " + PRODNAME + 
		" does not support architecture '" +
		System.getProperty("os.arch") + "'", true);
	    System.exit(UsageError);
	}

	ArchDir = arch_dir;
	// Example: dir "/cdrom/x" on SPARC gives "/cdrom/x/sparc".
	Basedir = dir + "/" + ArchDir;

	// Verify that dir/ARCH exists
	File d = new File(Basedir);
	if (!d.isDirectory()) {
	    LOG("ERROR: '" + Basedir + 
		"' directory does not exist.", true);
	    System.exit(FatalError);
	}
	Prod = dir;

        if (!amIRoot()) {
	    LOG("ERROR: Must be a root user to run " + 
		PRODNAME, true);
	    System.exit(PermissionError);
	}

	// add media onto the list
	InstallMedia.removeAllElements();

	Media net_path, cd_path;
	net_path = null;
	cd_path = null;
	
        if (cdrom_or_net) {
	    // to install from cdrom
	    cd_path = new CDROM(MountDir);
	    if (!cd_path.getState()) {
		LOG("ERROR: " + 
		    cd_path.getErrorMsg(), true);
		// The media's own error code becomes the exit status.
		System.exit(cd_path.getErrorCode());
	    }
	} else { 		// to install from network
	    net_path = new NetServer(MountDir);
	    if (!net_path.getState()) { // Failed to mount net server
		LOG("ERROR: " + 
		    net_path.getErrorMsg(), false);
		
		// The CD fallback always uses "/mnt", whatever -d gave.
		cd_path = new CDROM("/mnt");
		if (cd_path.getState()) {
		    //net server error, but can find cdrom. 
		    //offer user option to continue.
		    String msg = GenieDialog.UI(
			GenieDialog.NetServerError, 
			GenieDialog.TitleNetServerError, 
			GenieDialog.ContinueOrExit);
		    // Any answer other than Exit goes on with the install.
		    if (msg.compareTo(msgCatalog.getMessage("Exit")) == 0) {
			System.exit(net_path.getErrorCode());
		    }
		} else {
		    //net server error, and cannot find cdrom.
		    GenieDialog.UI(
			GenieDialog.NetServerError1, 
			GenieDialog.TitleNetServerError, 
			GenieDialog.ExitOnly);
		    System.exit(net_path.getErrorCode());
		}
	    } else {
		//net server is OK; also look for a cdrom
		cd_path = new CDROM("/mnt");
		// A missing CD is not an error when the net server works.
		if (!cd_path.getState()) {
		    cd_path = null;
		}
	    }
	}

	// Add net_path onto InstallMedia if not null
	if (net_path != null) {
	    // Network media is listed ahead of the CD.
	    InstallMedia.addElement(net_path);
	}

	// Add cd_path onto InstallMedia if not null
	if (cd_path != null) {
	    InstallMedia.addElement(cd_path);
	}
 	
	// Build the list of InstallObj instances
	initInstallObj(d);

	// With no products, the run only flags a reboot and exits 0, before any checkpoint or UI
	// exists.
	if (ObjList.length == 0) {
	    LOG("You have not chosen to install any software products.", true);
	    MyRun rscript = 
		new MyRun("/usr/bin/touch /var/tmp/reboot", false);
	    System.exit(0);
	}

	Chkpoint = new CheckPoint();

	// Date
	LOG((new Date()).toString(), true);

	Vector msgs = null; 	

	InstallObj objX = null; 
	
	// Display the main screen
	showMainScreen();

	// Resume from a checkpoint if one was set
	if (Chkpoint.hadCPRset()) {
	    
	    // index of the checkpointed product in ObjList[]
	    int shifter = Chkpoint.getShifter();	
	    // The checkpoint index points into ObjList, so the pd.* files must sort the same way as in
	    // the run that wrote it.
	    InstallObj obj = ObjList[shifter];
	    
	    // 0, 2 or 4 means the checkpointed product had finished. Resume at the next one; if it was
	    // the last, tear down and quit.
	    if (obj.getStatus() == 0 || 
		obj.getStatus() == 4 || 
		obj.getStatus() == 2) {
		if (shifter == (ObjList.length-1)) {
		    deleteFiles();
		    GenieDialog.UI(GenieDialog.Resume1, 
				   GenieDialog.Title, 
				   GenieDialog.QuitOnly);
		    quitNow();
		}
		shifter++;
		String prodname = ObjList[shifter].getProdname();
		String msg = GenieDialog.UI(
		    GenieDialog.Resume2 + prodname + GenieDialog.Resume2_b, 
		    GenieDialog.Title, 
		    GenieDialog.QuitOrResume);
		// Any other answer leaves Shifter at 0.
		if (msg.compareTo(msgCatalog.getMessage("Resume")) == 0) {
		    // restart at next product
		    Shifter = shifter;
		} else if (msg.compareTo(msgCatalog.getMessage("Quit")) == 0) {
		    quitForever();
		}
	    } else if (obj.getStatus() == 5) {
		    
		// 5 means the install was interrupted. Marking it 4 makes the loop clean up partial
		// packages before installing it again.
		obj.setStatus(4);

		String prodname = obj.getProdname();

		String msg = GenieDialog.UI(
		    GenieDialog.Resume2 + prodname + GenieDialog.Resume2_a, 
		    GenieDialog.Title, 
		    GenieDialog.QuitOrResume);
		
		if ((msg.compareTo(msgCatalog.getMessage("Resume"))) == 0) {
		    // restart at same product
		    Shifter = shifter;
		} else if ((msg.compareTo(msgCatalog.getMessage("Quit"))) == 0) {
		    quitForever();
		}
	    }
	} else {
	    // Shifter has default 0 value;
	    Shifter = 0;
	}
	// Use status BAR for GUI mode only.

	for (int i = Shifter; i < ObjList.length; i++) {

	    InstallObj obj = ObjList[i];

	    // Mark the product as started in the checkpoint
	    Chkpoint.setupCPR(obj.getFilename(), 5);

	    if (GenieDialog.getUImode() == GenieDialog.GUImode) { // For GUI mode
		Guiprodlist.setDoNow(i);
		
		// Cleanup comes first. Install then runs only if the status is 5 or 2.
		if (obj.getStatus() == 4) {
		    Guiprodlist.setStatusLine(msgCatalog.getMessage("Removing partially installed packages for ") + obj.getProdname() + msgCatalog.getMessage("..."));
		    obj.cleanup();
		}

		if (obj.getStatus() == 5 || 
		    obj.getStatus() == 2) {
		    Guiprodlist.setStatusLine(msgCatalog.getMessage("Installing ") + obj.getProdname() + msgCatalog.getMessage("..."));
		    obj.doInstall(Guiprodlist, InstallMedia);
		}
	    } else { // For CUI mode
		if (obj.getStatus() == 4) {
		    obj.cleanup();
		}
		if (obj.getStatus() == 5 || 
		    obj.getStatus() == 2) {
		    obj.doInstall(Cuiprodlist, InstallMedia);
		}
	    }
	    
	    // The final status is recorded so a restart from here resumes at the next product.
	    Chkpoint.setupCPR(obj.getFilename(), obj.getStatus());

	    if (GenieDialog.getUImode() == GenieDialog.GUImode) { // For GUI mode
		setStatus(i, obj.getStatus());
	    }
 	}
	
	// Cleanup the checkpoint
	Chkpoint.deleteCPRfile();

	// Unmount CD if has mounted
	unMountCD();

	// generate the summary and  display the final exit button dialog box 
	for (int i=0; i < ObjList.length; i++) {
	    // Status 0 counts as success; only 2 and 4 appear in the summary.
	    if (ObjList[i].getStatus() == 2) {
		NumSkip++;
	    } else if (ObjList[i].getStatus() == 4) {
		NumError++;
	    }
	}

	LOG("The bundled software product installation process is completed.", false);

	msgs = null;

	if (GenieDialog.getUImode() == GenieDialog.GUImode) {
	    Guiprodlist.hideProgress();
	}

	// Delete S79mcd from /etc/rc2.d and flag a reboot
	LOG("Removing /etc/rc2.d/S79mcd file...", 
	    false);
 	MyRun rscript = 
	    new MyRun("/usr/bin/rm -rf /etc/rc2.d/S79mcd", false);
	rscript = new MyRun("/usr/bin/touch /var/tmp/reboot", false);
	// The log is closed before the final dialog. A later LOG would reopen it.
	closeLog();

	if (NumSkip == 0 && NumError == 0)
	{
	    String msg = GenieDialog.DoneMsg 
		+ GenieDialog.NoError + GenieDialog.LogMsg
		+ GenieDialog.Refer1 + GenieDialog.RebootMsg;
	    GenieDialog.UI(msg, GenieDialog.Title, GenieDialog.ExitOnly);
	} else {
	    String msg = GenieDialog.DoneMsg 
		+ "    " + NumSkip + " " + GenieDialog.SkipMsg 
		+ "    " + NumError + " " + GenieDialog.ErrorMsg
		+ GenieDialog.LogMsg
		+ GenieDialog.Refer2 + GenieDialog.RebootMsg;
	    GenieDialog.UI(msg, GenieDialog.Title, GenieDialog.ExitOnly);
	}

	// Run the killOW script before exiting
	MyRun rrscript = new MyRun("/bin/sh ./bin/killOW", false);
	System.exit(Status);
    }

    public static MessageCatalog getMsgCatalog() {
	return msgCatalog;
    }

    private void initInstallObj(File dir) {
	// Instantiate InstallObj objects from the pd.* files,
	// sorted by CD name.

	String[] pd_files = dir.list(new BeginsWithFilter("pd."));
	Vector sorted = new Vector();
	for (int i=0; i < pd_files.length; i++) {
	    // Skip empty pd files
	    File d = new File(dir.toString(), pd_files[i]);
	    // Empty or unreadable pd files, and products whose getState is false, are left out.
	    if (d.length() == 0) { 
		continue;
	    }
	    InstallObj p = new InstallObj(dir.toString(), pd_files[i]);
	    if (p.getCFGfile() != null && p.getState()) {
		// position: insertion point that keeps the list sorted by CD name
		int position = 0;
		// Insertion point after every entry whose CD name is less than or equal to the new one, so
		// equal names keep listing order. Example: [A, C] plus B gives position 1.
		for (int j=0; j < sorted.size(); j++) {
		    InstallObj e = (InstallObj) sorted.elementAt(j);
		    if ((p.getCDname()).compareTo(e.getCDname()) < 0) {
			break;
		    }
		    position++;
		}

		sorted.insertElementAt(p, position);
	    }
	}
	
	// Copy into the array.
	ObjList = new InstallObj[sorted.size()];
	sorted.copyInto(ObjList);
    
	for (int i=0; i < Shifter; i++) {
 	    ObjList[i].setStatus(0);
	}
    }

     private boolean amIRoot() {

 	// determine whether we are a root or not
 	String root = new String("root");
 	// Root is decided by the user.name property alone.
 	if (System.getProperty("user.name").compareTo(root) != 0) {
 	    LOG("user name=" + 
		System.getProperty("user.name") + 
		"...", false);
 	    return false;
 	} else {
 	    return true;
 	}
    }

    /**
     * "arch i86pc" exiting 0 gives i386. Otherwise arch output starting with "sun", such as
     * "sun4u", gives sparc. Anything else is unsupported and returns null.
     */
    public static String validateArch() {
	MyRun run = null;
	String s;

	// try to determine if we're an Intel system
	run = new MyRun("/usr/bin/arch i86pc", false);
	if (run.getResult() == 0) {
	    return "i386";
	}

	// try to determine if we're a SPARC system
	run = new MyRun("/usr/bin/arch", true);
	s = run.getOutput();
	if (s.startsWith("sun")) {
	    return "sparc";
	} else {
	    return null;
	}
    }

    /**
     * Appends one line to Logfile, opening it lazily, and echoes to stdout when tofd is set. Any
     * I/O error exits with SWError.
     */
    public static void LOG(String str, boolean tofd) {	
	try {
	    if (Log == null) {
		Log = new RandomAccessFile(Logfile, "rw");
	    }
	    Log.seek(Log.length());
	    Log.writeBytes(str + "\n");
	    if (tofd) System.out.println(str);
	} catch (IOException e) {
	    System.out.println("ERROR: Open log file " + 
			       Logfile + 
			       " failed");
	    System.exit(SWError);
	}
    }

    private void unMountCD() {
	for (int i=0; i < InstallMedia.size(); i++) {
	    Media path  = (Media) InstallMedia.elementAt(i);
	    // Only the first mounted CD is unmounted.
	    if (path instanceof CDROM && ((CDROM) path).isMounted()) {
		((CDROM) path).unMount();
		return;
	    }
	}
    }

    public static void main(String[] args) {

	String new_dirpath = null;
	String net_cd = null;
	String UI_mode = null;
	boolean cdrom_or_net = true;
	
	// The base dir comes first, then -d path and -cui at most once each. Repeats or unknown
	// options exit with UsageError.
	if (args.length > 4 || args.length == 0) {	    
	    System.out.println("ERROR: Wrong number of argument; argc = " + 
			       Integer.toString(args.length));
	    System.out.println(USAGE);
	    System.exit(UsageError);
	}

	GenieDialog.setUImode(GenieDialog.GUImode);
	
	// Get input arguments
	new_dirpath = args[0];
 	for (int i=1; i < args.length; ) {

	    if (args[i].compareTo("-d") == 0 ) {
		if (net_cd == null && i + 1 < args.length) { 
		    net_cd = "net";
		    i++;
		    // mount directory given by the user
		    MountDir = args[i];	
		    i++;
		} else {
		    LOG(USAGE, true);
		    System.exit(UsageError);
		}
		
	    } else if (args[i].compareTo("-cui") == 0) {
		if (UI_mode == null) {
		    UI_mode = "cui"; // -cui = Text-mode
		    GenieDialog.setUImode(GenieDialog.CUImode); 
		    i++;
		} else {
		    LOG(USAGE, true);
		    System.exit(UsageError);
		}
		
	    } else {
		LOG(USAGE, true);	
		System.exit(UsageError);
	    }
	}

	// net_cd is only ever null or "net", so -d means a network install and its absence means CD.
	if (net_cd != null) {
	    if (net_cd.compareTo("cdrom") == 0) {
		cdrom_or_net = true;
	    } else {
		cdrom_or_net = false;
	    }
	}

	// The constructor ends every path with System.exit.
	InstallEngine main_selectprod = new InstallEngine(new_dirpath,
							  cdrom_or_net);
    }
    
    // Shows the product list in GUI mode, or sets up the text-mode list
    public void showMainScreen() {

	if (GenieDialog.getUImode() == GenieDialog.GUImode) {

	    String prods[] = new String[ObjList.length];
	    String locs[] = new String[ObjList.length];
	    
	    for (int i=0; i < ObjList.length; i++) {
		prods[i] = (ObjList[i]).getProdname();
		locs[i] = getLocale(ObjList[i]);
	    }
	    Guiprodlist = 
		new GUIprodlist(PRODNAME + msgCatalog.getMessage(" - Co-Packaged Software Products Installation"), 
				msgCatalog.getMessage("The following products are selected to be installed"), 
				prods, locs);
	    
	    // Get the whole screen size of the desktop.
	    Dimension pos = Toolkit.getDefaultToolkit().getScreenSize();
	    // The list window fills the whole screen.
	    Guiprodlist.resize(pos.width, pos.height);
	    
	    Guiprodlist.start();
	    
	    // Show each product's current status.
	    for (int i=0; i < ObjList.length; i++) {
		// Shows statuses before any install, so products already finished on an earlier run appear
		// marked.
		setStatus(i, ObjList[i].getStatus());
	    }
	    
	} else { // For CUI mode.
	    Cuiprodlist = new CUIprodlist();
	}
    }

    // Lists the product's non-English locales in parentheses.
    private String getLocale(InstallObj instance) {
	// Example: {"English", "French", "German"} gives " (French, German)". English alone gives "".
	String[] reqlocals  = instance.getReqLocales();
	String mltlocales = null;
	for (int i=0; i < reqlocals.length; i++) {
	    if (reqlocals[i].compareTo("English") != 0) {
		if (mltlocales == null) {
		    mltlocales = reqlocals[i];
		} else {
		    mltlocales = mltlocales + ", " + reqlocals[i];
		}
	    }
	}
	if (mltlocales != null)
	    return " (" + mltlocales + ")";
	else
	    return "";
    }

    // Called only in GUI mode.
    private void setStatus(int j, int k) { 
	// Any other status, such as 5, leaves the row unchanged.
	if (k == 0) {
	    Guiprodlist.setToDone(j);
	} else if (k == 2) { 
	    Guiprodlist.setToSkip(j);
	} else if (k == 4) {
	    Guiprodlist.setToError(j);
	}
    }

    /**
     * Same teardown as a normal finish. It is used when the resumed product was the last one.
     */
    private void deleteFiles() {
	// Delete some files.
	Chkpoint.deleteCPRfile();
	//Unmount CD if we are installing from CD.
	unMountCD();
	LOG("Removing /etc/rc2.d/S79mcd file...", 
	    false);
	MyRun rscript = 
	    new MyRun("/usr/bin/rm /etc/rc2.d/S79mcd", false);
	rscript = new MyRun("/usr/bin/touch /var/tmp/reboot", false);
    }

    private void quitNow() {
	closeLog();
	MyRun rscript = new MyRun("/bin/sh ./bin/killOW", false);
	System.exit(NoError);
    }

    /**
     * Abandons the remaining products but still removes the startup script and flags a reboot.
     */
    private void quitForever() {
	//not to install the remaining of the packages
	Chkpoint.deleteCPRfile();
	//unmount the CD and remove S79mcd file
	unMountCD();
	LOG("Removing /etc/rc2.d/S79mcd file...", 
	    false);
	MyRun rscript = 
	    new MyRun("/usr/bin/rm /etc/rc2.d/S79mcd", false);
	rscript = new MyRun("/usr/bin/touch /var/tmp/reboot", false);
	closeLog();
	rscript = new MyRun("/bin/sh ./bin/killOW", false);
	System.exit(NoError);
    }

    public static void closeLog() {
	if (Log != null) {
	    try {
		Log.close();
		// Clearing Log lets a later LOG reopen the file.
		Log = null;
	    } catch (IOException e) {
		System.out.println("ERROR: Close log file " + Logfile + " failed");
		System.exit(SWError);
	    }
	}
    }

}
