/*
 * Installs one product whose description is a serialized Product read from disk. The constructor
 * loads it and sizes an FS space checker; a caller then passes a UI list and a Vector of Media
 * sources to doInstall. prepareInstall prompts for the right CD, checks disk space and picks the
 * first source whose software validates. It then runs either the product's install script or
 * per-package pkgadd through MyRun while a ShowBar thread runs. The Status field carries the
 * outcome between these steps, and setStatus() and cleanup() recompute or reset it from the
 * packages actually present on the system.
 */
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.StreamCorruptedException;
import java.util.Vector;

public class InstallObj {

    /**
     * Shared by all instances and replaced by each constructor; dialog answers are compared with
     * its "Skip" message to detect a skip.
     */
    static MessageCatalog msgCatalog = null;

    /**
     * Progress thread started by createThread and stopped by stopThread around each install run.
     */
    private ShowBar barThread;
    /**
     * Deserialized product description; the getters below dereference it directly, so they may
     * only be used when loading succeeded.
     */
    private Product Cfgfile ;
    /**
     * Only the list matching the current UI mode is set by doInstall, and createThread and
     * setStatusLine read that one.
     */
    private GUIprodlist Guiprodlist ; 
    private CUIprodlist Cuiprodlist;
    private String ErrorMsg;
    private int ErrorCode ;
    /**
     * Disk-space checker built from the product's size; validateDisk and each ShowBar thread use
     * it.
     */
    private FS Fs ;
    /**
     * Set by checkCDROM and checkNetServer when a source holds the product's software;
     * prepareInstall stops at the first source that sets it.
     */
    private boolean ValidSW = false ;
	/**
	 * Records whether a dialog was shown during the current attempt; prepareInstall resets it at
	 * the start.
	 */
	private boolean HasPrompt = false ;

	/**
	 * Values held in Status: prepareInstall moves NOTDONE to INPROGRESS, possibly INVALIDSPACE,
	 * and ends at COMPLETE, SKIP or INSTALLFAILED.
	 */
	public static final int COMPLETE = 0 ;
	public static final int INPROGRESS = 1 ;
	public static final int SKIP = 2 ;
	public static final int INVALIDSPACE = 3 ;
	public static final int INSTALLFAILED = 4 ;
	public static final int NOTDONE = 5 ;
	public static final int UNKNOWN = 6 ;
    /**
     * Appended to InstallEngine.Basedir by isIDE to find the file whose first line it inspects.
     */
    public static String EepromFile = "/eeprom.out";

	/**
	 * Filled from InstallEngine.validateArch only when doPkgadd reaches the one package that needs
	 * the check.
	 */
	public static String Arch ;
	private int Status = NOTDONE ;
    
    /**
     * Reads the Product from path/file. Every read error is swallowed and only
     * ClassNotFoundException is printed; Cfgfile then stays null, and so does Fs.
     */
    public InstallObj( String path, String file ) {
        // Held as Object so the finally block can close whichever streams were opened, casting
        // back as needed.
        Object fis = null ;
        Object ois = null ;
        
        msgCatalog = new MessageCatalog("resources.GenieData");
        
        try {
            fis = new FileInputStream(path+"/"+file) ;
            ois = new ObjectInputStream_g((FileInputStream)fis)  ;
            Cfgfile = (Product)((ObjectInput)ois).readObject() ;
            ((ObjectInput)ois).close() ;
            ((FileInputStream)fis).close() ;
        } catch (FileNotFoundException ee) {
        } catch (StreamCorruptedException see) { 
        } catch (IOException ioe) { 
        } catch (ClassNotFoundException cce) { 
	    System.out.println("ex=" + cce);
	} finally {
	    try {
	        if (ois != null) ((ObjectInput)ois).close() ;
	        if (fis != null) ((FileInputStream)fis).close() ;
	    } catch (IOException ce) {
	    }
	}
        
        
        // getFS and validateDisk depend on this, so they need a successful read.
        if (Cfgfile != null)
            Fs = new FS(Cfgfile.getsize() ); 
    }
   
	public Product getCFGfile() {
		return Cfgfile ;
	}

	public boolean getState() {
		return Cfgfile.getState() ;
	}
    
	public String[] getReqLocales() {
		return Cfgfile.getReqLocales() ;
	}

	public int getStatus() {
		return Status ;
	}
	
	public Vector getFS() {
		return Fs.getFSlist() ;
	}
	
	public void setStatus(int status) {
		Status = status ;
	}


	public String getProdname() {
		return Cfgfile.getName() ;
	}
	
	public String getCDname() {
		return Cfgfile.getCDname() ;
	}

	public String getFilename() {
		return Cfgfile.getFilename() ;
	}

	/**
	 * Both overloads store the UI list that createThread and setStatusLine need, then run the same
	 * sequence; sources must hold at least one Media.
	 */
	public void doInstall( GUIprodlist gui, Vector sources ) {
		Guiprodlist = gui ;
		prepareInstall( sources ) ;
	}

	public void doInstall( CUIprodlist cui, Vector sources ) {
		Cuiprodlist = cui ;
		prepareInstall( sources ) ;
	}

	/**
	 * A product whose filename starts with "pd.Admin" is removed by its uninstall script; any
	 * other product has pkgrm run on each listed package that is present. Either way Status
	 * returns to NOTDONE.
	 */
	public void cleanup() {

		if ( getFilename().startsWith("pd.Admin") ) {
			doUnInstallScript() ;
			setStatus(NOTDONE) ;
			return ;
		}

        	String[] pkgs = getCFGfile().getPkgs() ;
		// num starts at the number of installed packages and counts down, so successive log lines
		// show e.g. 3, then 2, then 1.
		int num = getNumPkgs() ;
		
		for (int i=0; i < pkgs.length ; i++ ) {
 
			if ( ProdDepend.isPkgExist(pkgs[i]) ) {	
				InstallEngine.LOG("Removing installed packages (" + 
						num + ") for " + getProdname() 
							+ "....", true ) ;

				// -n gives non-interactive removal and -a supplies InstallEngine.AdminFile as the
				// admin file.
				String cmd = "/usr/sbin/pkgrm -n -a" + 
					     InstallEngine.AdminFile + " " +
						pkgs[i] ;
					MyRun mRun = new MyRun(cmd, false) ;
				num-- ;
			}
		}
		setStatus(NOTDONE) ;
	}

	private void doUnInstallScript() {

		String cmd = "/bin/sh /var/sadm/mcd/misc/rm_admin -f -v 2.3 -d /opt" ;
		MyRun mRun = new MyRun(cmd, false) ;
	}

	private boolean existAutoClient() {
		if ( ProdDepend.isPkgExist("SUNWsacd") )
			return true ;
		else
			return false ;
	}

	/**
	 * count starts at the package total and drops for each present package, while size drops only
	 * for excluded packages. E.g. with 4 packages, 0 present gives count == size and SKIP, 2
	 * present gives count 2 and INSTALLFAILED, and 4 present gives 0 and COMPLETE.
	 */
	public void setStatus() {
		String[] pkgs = getCFGfile().getPkgs() ;
		int size = pkgs.length ;
		int count = pkgs.length ;
			
		for (int i=0; i < pkgs.length ; i++ ) {
			// This package is only installed alongside the product symonExist looks for, so
			// without that product it leaves both totals instead of counting as missing.
			if ( pkgs[i].compareTo("SUNWodu") == 0 ) {
				if ( symonExist() == false )	{
					count-- ;
					size-- ;
					continue ;
				}
			}
			if ( ProdDepend.isPkgExist(pkgs[i]) ) {
				count-- ;
			}
		}
		// With no packages, count and size are both 0, so the result is SKIP rather than COMPLETE.
		if ( count == size ) 
			setStatus(SKIP) ;
		else if ( count != 0 ) 
			setStatus(INSTALLFAILED) ;
		else 
			setStatus(COMPLETE) ;
	}
			
	/**
	 * Counts the product's packages that ProdDepend reports as installed; cleanup uses the number
	 * only in its log message.
	 */
	private int getNumPkgs() {
		int count = 0 ; 
		String[] pkgs = getCFGfile().getPkgs() ;
		for (int i=0; i < pkgs.length ; i++ ) {
			if ( ProdDepend.isPkgExist(pkgs[i]) ) 
				count++ ;
		}
		return count ;
	}

	/**
	 * Scans InstallEngine.ObjList for a product name with the checked prefix; every entry's
	 * Product must have loaded, since getProdname dereferences it.
	 */
	private boolean symonExist() {
		for (int i = 0; i < InstallEngine.ObjList.length; i ++) {
			String name = InstallEngine.ObjList[i].
				getProdname();
			if ( name.startsWith("Solstice SyMON") )
				return true ;
		}
		return false ;
	}
					

	public boolean isHWAnswerBook() {
		if ( getFilename().startsWith("pd.Hard") ) 
			return true ;
		else
			return false ;
	}

	/**
	 * Order matters: CD prompt, disk check, source validation, then the install itself. Each early
	 * return leaves Status as SKIP or, when no source validated, as the value it had at that
	 * point.
	 */
	private void prepareInstall( Vector sources ) {
		int i ;
		
		// Only the first source decides whether to prompt for a CD; a skip answer ends the attempt
		// before anything is logged.
		if (sources.elementAt(0) instanceof CDROM )  {
			promptCD((CDROM)sources.elementAt(0)) ;
			if ( Status == SKIP )
				return ;
		}
		InstallEngine.LOG("\nInstalling " + getProdname() + "..." +
				"", true) ;
		Status = INPROGRESS ;
		
		/*
		 * Check disk space
		 */
		ValidSW = false ;
		HasPrompt = false ;
		String ErrorMsg =  null ;
		Media src = null ;
			
		// validateDisk returns null when space suffices, otherwise a message appended to the
		// dialog text.
		if ( (ErrorMsg = validateDisk() ) != null ) {
			HasPrompt = true ; 		
            // The clicked button label is compared with the catalog's "Skip" text; any other
            // answer continues with INVALIDSPACE, which still becomes COMPLETE at the end.
            if ( GenieDialog.UI(GenieDialog.NotEnoughDisk + 
				ErrorMsg,  
				GenieDialog.TitleNotEnoughDisk, 
			GenieDialog.ContinueOrSkip).compareTo
				(msgCatalog.getMessage("Skip")) == 0 ) {
				

				InstallEngine.LOG( "Installing " + getProdname() +
                                    " was skipped due to lack of the disk spaces.",
                                             false );
				Status = SKIP ;
				return ;
			} else {
				// Continue despite the lack of space
				Status = INVALIDSPACE ;
			}
		}



		// Sources are tried in order until one validates. A skipped CD-ROM leaves ValidSW false,
		// so the next source is still tried, while a skip on a net server returns at once.
		for ( i = 0; i < sources.size(); i++ ) {

			Media obj = (Media)sources.elementAt(i) ;
			if ( obj instanceof NetServer ) {
				checkNetServer(sources)  ;
				if (ValidSW == true ) {
					src =  obj ;
					break ;
				}
				if ( Status == SKIP )
					return ;
			} else {
				// The source count lets checkCDROM word its first prompt differently when there
				// are exactly two sources.
				checkCDROM((CDROM)obj, sources.size()) ;
				if (ValidSW == true ) {
					src =  obj ;
					break ;
				}
			}
		}
		if (ValidSW == false )
			return ;

        
		// Storing the CD name lets promptCD leave out the insert prompt for the next product on
		// the same disc.
		InstallEngine.CDNAME = getCDname() ;
        
		/*
		 * Ready to install 
		 */
		if ( getCFGfile().getInstallscript() != null ) { 
			// A product with an install script uses it instead of pkgadd. A false return (script
			// missing, input file missing or a dependency failure) marks INSTALLFAILED; a failing
			// script run sets it inside doInstallscript.
			if ( doInstallscript(src) == false ) 
				Status = INSTALLFAILED ;
		} else {
			doPkgadd(src) ;
		}


		// INPROGRESS and INVALIDSPACE become COMPLETE; INSTALLFAILED set by the install steps is
		// kept.
		if ( Status ==  INPROGRESS || Status == INVALIDSPACE ) {
			Status = COMPLETE ; 
			setStatusLine("") ;
		}
	}

	
	private String validateDisk() {
		InstallEngine.LOG("Checking Space for Installing " + getProdname()+
				"...", false);
		return Fs.checkSpace() ; 
	}

	/**
	 * Dependencies are added first, skipping those already present, and any failure stops here;
	 * then the product's own packages follow. The progress thread is stopped on both exit paths.
	 */
	private void doPkgadd( Media src) {
			
		createThread() ;
		Vector DependPkgs = src.getDependPkgs() ;
		Vector DependDirs = src.getDependdirs();
		
		if ( DependPkgs  != null && DependPkgs.size() > 0 ) {
			  if ( doPkgadd( DependPkgs, DependDirs, true) == false ) {
				stopThread() ;
				return ;
			  }
		}

        Vector Pkgs = src.getPackages();
		Vector theProdDirs = src.getProddirs();
		
		if ( Pkgs != null && Pkgs.size() > 0 ) 
			doPkgadd( Pkgs, theProdDirs, false) ;

		stopThread() ;
	}

			
		
	/**
	 * Each package is added with the theProdDirs entry at the same index, so the two Vectors must
	 * be aligned. Returns false whenever Status is INSTALLFAILED after the loop, including a value
	 * set before this call.
	 */
	private boolean doPkgadd( Vector Pkgs, Vector theProdDirs, boolean doCheckPkg ) {
	
		int num_Pkgs = Pkgs.size();

		for (int i = 0; i< num_Pkgs; i++) {

			String Pkg = (String)Pkgs.elementAt(i) ;
			String theProdDir = (String)theProdDirs.elementAt(i) ;
			
			// Dependencies (doCheckPkg true) are skipped when installed; product packages are
			// always attempted.
			if ( doCheckPkg == true ) {
				if ( ProdDepend.isPkgExist(Pkg) ) 
					continue ;
			}
			/*
			 * skip SUNWsbus2 on x86 IDE systems.
			 */
			if ( Pkg.compareTo("SUNWsbus2") == 0 ) { 
				// The architecture is queried only for this package, which is skipped on i386 when
				// isIDE returns true.
				Arch = InstallEngine.validateArch() ;
				if ( Arch.compareTo("i386") == 0 ) {
					if ( isIDE() == true ) {
					InstallEngine.LOG("\nSkipping installation of SUNWsbus2 (IDE)...\n" , true);
					continue ;
					}
				}
			}

			/*
			 * SUNWodu is only installed when Solstice SyMON
			 * is among the products.
			 */
			if ( Pkg.compareTo("SUNWodu") == 0 &&
				symonExist() == false ) {
					continue ;
			}
			
			// The log is closed before the command runs, and the command receives the same
			// InstallEngine.Logfile path as its last argument.
			InstallEngine.closeLog() ;
			String cmd = "/bin/sh ./bin/pkgadd "+InstallEngine.ArchDir+" "+theProdDir+" "+Pkg+" "+InstallEngine.Logfile;
			
			MyRun mRun = new MyRun(cmd, true ) ;
			int rc = mRun.getResult() ;

			// A failure on any other package shows a dialog and sets INSTALLFAILED, but the loop
			// still goes on to the next package.
			if (rc != 0)  {
				if ( ( Pkg.compareTo("SUNWmd") == 0 ) ||
					( Pkg.compareTo("SUNWosar") == 0 ) ||
					( Pkg.compareTo("SUNWosau") == 0 ) ) 
						continue; // Don't be fatal on these

				// bring up dialog
				GenieDialog.UI(GenieDialog.InstallFailed1
					+ Pkg + GenieDialog.InstallFailed2, 
					GenieDialog.TitleFailed, 
						GenieDialog.OkOnly);
				Status = INSTALLFAILED ;

			} 
		}
		if ( Status == INSTALLFAILED ) 
			return false ;
		else
			return true ;
	}
	
	/**
	 * A missing, empty or unreadable file is logged and yields false. Otherwise the result is
	 * false only when the third character of the trimmed first line is 't'.
	 */
	private boolean isIDE() {

		String eepromFile = InstallEngine.Basedir + EepromFile ;
		File eepromOut = null ;
        DataInputStream dis = null ;
	

		eepromOut = new File(eepromFile) ; 
		if ( eepromOut.exists() == false ) {

			InstallEngine.LOG("ERROR: Can not find " + 
						EepromFile + " file.\n", false);
			return false;
		}

		String line = null;
		try {
			dis = new DataInputStream( new FileInputStream(
				eepromOut ) ) ;
			line = dis.readLine() ;
			if ( line == null) {
				InstallEngine.LOG("ERROR: " + EepromFile +
					" file is empty.\n", false);
				return false;
			}
		} catch ( FileNotFoundException fnf ) {
			InstallEngine.LOG("ERROR: Can not find " + 
						EepromFile + " file.\n", false);
			return false;

		} catch ( IOException ioe) {
			InstallEngine.LOG("ERROR: " + EepromFile +
					" file is empty.\n", false);
			return false;
		} finally {
			if ( dis != null ) {
				try {
					dis.close() ;
				} catch ( IOException ce ) {
				}
			}
		}
		
		if ( line.trim().charAt(2) == 't' ) {
			return false;
		} else {
			return true;
		}	
	}

			
	/**
	 * Calls the ./bin/install wrapper with the script, the mount point, an optional input file and
	 * the log file. Returns false without running it when the script or input file is missing or a
	 * dependency fails; a failed run still returns true but sets INSTALLFAILED.
	 */
	private boolean doInstallscript( Media src) {
		String insScript = getCFGfile().getInstallscript();
		String cmd ;

		if (! (new File(insScript).isFile()))
			return false;
		
		createThread() ;

		Vector DependPkgs  = null ;
		Vector DependDirs = null ;
		int rc = 0 ;
		

		DependPkgs = src.getDependPkgs();
		DependDirs = src.getDependdirs();
		// For a CD-ROM this is its mount point; for other media the image directory is appended
		// after a slash.
		String MountPoint = getMountPoint(src) ;	

		if ( DependPkgs != null && DependPkgs.size() > 0 ) {
			if ( doPkgadd(DependPkgs, DependDirs, true) == 
					false ) {
					stopThread() ;
					return false ;
			}
		}


		Vector theProdDirs = src.getProddirs();
		String ProdDir = (String)theProdDirs.elementAt(0) ;

		String input = getCFGfile().getInput() ;

		// With an input file the wrapper gets four arguments (script, mount point, input, log),
		// otherwise three.
		if ( input != null ) {
			if ((new File(input) ).exists() == false ) { 
				stopThread() ;
				return false ; 
			} 
			cmd = "/bin/sh ./bin/install " + insScript +
				" " + MountPoint + " "+ input +
				" " + InstallEngine.Logfile ;
		} else {

			cmd = "/bin/sh ./bin/install " + insScript + 
				" " + MountPoint + " " +
				InstallEngine.Logfile ;
		}
		
		InstallEngine.closeLog() ;
        MyRun mRun = new MyRun(cmd, true ) ;
		rc = mRun.getResult() ;

		if (rc != 0)  {
			// bring up dialog
			GenieDialog.UI(GenieDialog.InstallFailed1
					+ getProdname() +
					GenieDialog.InstallFailed2, 
					GenieDialog.TitleFailed, 
					GenieDialog.OkOnly);
			Status = INSTALLFAILED ;
		}
		stopThread() ;
		return true ;
	}
	

	private String getMountPoint( Media src ) {
		String MountPoint = null ;
		
		if ( src instanceof CDROM )  {
			MountPoint = src.getMountPoint() ;
		} else {
			MountPoint = src.getMountPoint() + "/" +
				src.getImageDir();
		}
		return MountPoint ;
	}

	/**
	 * The ShowBar runs on whichever prodlist matches the UI mode and shares Fs; the matching
	 * doInstall overload must have set that list.
	 */
	private void createThread() {
		if ( GenieDialog.getUImode() == GenieDialog.GUImode) {
			barThread =  new ShowBar(Guiprodlist, Fs);
			barThread.start() ;
		} else {
			barThread =  new ShowBar(Cuiprodlist, Fs);
			barThread.start();
		}
	}

	/**
	 * myStop is called repeatedly until the thread is no longer alive; a NoSuchMethodError from it
	 * is ignored.
	 */
	private void stopThread() {
		try {
			while ( barThread.isAlive())
				barThread.myStop();
		} catch (NoSuchMethodError e) {
		}
	}

	/**
	 * Only the GUI list has a status line; in the other mode nothing happens.
	 */
	private void setStatusLine(String msg) {
		if ( GenieDialog.getUImode() == GenieDialog.GUImode) 
			Guiprodlist.setStatusLine(msg);
	}

	
	/**
	 * Each mount or validation failure unmounts the disc and asks to continue or skip. A skip sets
	 * SKIP and returns with ValidSW false. When num is 2, the first prompt reports an invalid net
	 * directory; later prompts ask for the CD.
	 */
	private void checkCDROM(CDROM src, int num) {
			
		String ErrorMsg = null ;
		boolean firstime = true ;
		// Continuing after a failed validation re-enters this loop, since ValidSW stays false
		// until validateSW succeeds.
		while (!src.isMounted() || ValidSW == false ) {
			while ( !src.isMounted() && src.mount() == false ) {
					HasPrompt = true ; 		
					src.unMount() ;
					if ( num == 2 && firstime == true )  {
						ErrorMsg = GenieDialog.UI 
								(GenieDialog.InvalidNetDir +
								getProdname() + "." +
								GenieDialog.TryCDROM1 +
								getCDname() + 
								GenieDialog.TryCDROM2 +
								getProdname() + 
								GenieDialog.TryCDROM3,  
							 GenieDialog.TitleInvalidNetDir,
							 GenieDialog.ContinueOrSkip) ;
					} else { 
						ErrorMsg =  GenieDialog.UI 
							(GenieDialog.InsertCDROM1   +
								getCDname() + 
							"'" + GenieDialog.InsertCDROM2 +
								getProdname() + 
							GenieDialog.InsertCDROM3,  
							 GenieDialog.TitleMountCDFail, 
				    		GenieDialog.ContinueOrSkip) ; 
				    } 

					if ( ErrorMsg.compareTo
						(msgCatalog.getMessage(
							"Skip")) == 0 ) {

						InstallEngine.LOG("Installing " +
							getProdname() +
							" was skipped.", false) ;
						Status = SKIP ;
						return ;
					}
					firstime = false ;
			}
			
			InstallEngine.LOG("Validating CD-ROM for " + getProdname() + "...", false) ;
			// The assignment inside the test stores the result where prepareInstall reads it.
			if ( (ValidSW = src.validateSW(Cfgfile)) == false ) {
				HasPrompt = true ; 		
				src.unMount() ;
				if ( num == 2 && firstime == true )  {
					ErrorMsg = GenieDialog.UI 
							(GenieDialog.InvalidNetDir +
							getProdname() + "." +
							GenieDialog.TryCDROM1 +
							getCDname() + 
							GenieDialog.TryCDROM2 +
							getProdname() + "." +
							GenieDialog.TryCDROM3,  
						 GenieDialog.TitleInvalidNetDir,
						 GenieDialog.ContinueOrSkip) ;
				} else {
					ErrorMsg = GenieDialog.UI(  
					GenieDialog.InvalidCDROM +
						getProdname() + 
							GenieDialog.InsertCDROM1 +
						getCDname() + "'." + 
							GenieDialog.InsertCDROM2 +
						getProdname() +
						GenieDialog.InsertCDROM3,  
						GenieDialog.TitleInvalidCDROM, 
				   	 	GenieDialog.ContinueOrSkip) ; 
				    }
					
					if ( ErrorMsg.compareTo
						(msgCatalog.getMessage(
							"Skip")) == 0 ) {
					InstallEngine.LOG("Installing " + 
						getProdname() +
						" was skipped" , false ) ;
						Status = SKIP ;
						return ;
					}
					firstime = false ;
					continue ;
				}
			}
		
		return ;
	}
	
	/**
	 * When the net server at element 0 fails and a second source exists, it returns silently so
	 * the caller moves on. With one source the only offered answer is Skip, which sets SKIP.
	 */
	private void checkNetServer(Vector sources) {
		NetServer src = (NetServer)sources.elementAt(0);
		String ErrorMsg = null ;
		if ( (ValidSW = src.validateSW(Cfgfile)) == false ) {
			if ( sources.size() == 2 ) 
				return ;
			HasPrompt = true ; 		
			ErrorMsg = GenieDialog.UI(GenieDialog.InvalidNetDir +
				getProdname() + "." + GenieDialog.NoCDROM
					+ getProdname() + ".", 
				GenieDialog.TitleInvalidNetDir, 
					GenieDialog.SkipOnly) ; 
			if ( ErrorMsg.compareTo(msgCatalog.getMessage("Skip")) 
					== 0 ) {
				InstallEngine.LOG("No image is found on the net.  Installing " + getProdname() + " was skipped.", false) ;

				Status = SKIP ;
				return ;
			}
		}
		return ;
	}
	
		
	/**
	 * Prompts only when no CD has been used yet or the last one had another name; a matching name
	 * leaves the drive mounted. The drive is unmounted before each prompt, and a skip answer sets
	 * SKIP.
	 */
	private void promptCD( CDROM cd ) {
		String ErrorMsg = null;

		if ( InstallEngine.CDNAME == null ) {
			cd.unMount();
			ErrorMsg = GenieDialog.UI(GenieDialog.Ready + 
				getProdname() + GenieDialog.InsertCDROM1 +
				getCDname() + "'." + GenieDialog.InsertCDROM2 +
				getProdname() + GenieDialog.InsertCDROM3,  
                GenieDialog.TitleInsertCDROM, 
				GenieDialog.ContinueOrSkip);
			
			if ( ErrorMsg.compareTo(msgCatalog.getMessage("Skip")) == 0 ) {
				InstallEngine.LOG("Installing " + getProdname() 
						+ " was skipped.", false) ;
				Status = SKIP ;
			}
		} else if (InstallEngine.CDNAME.compareTo(getCDname()) != 0 ) {
			cd.unMount() ;
			ErrorMsg = GenieDialog.UI(GenieDialog.InsertCDROM1
				+ getCDname() + "'." + GenieDialog.InsertCDROM2 + 
					getProdname() 
					+ GenieDialog.InsertCDROM3,  
                    GenieDialog.TitleInsertCDROM, 
					GenieDialog.ContinueOrSkip);
			
			if ( ErrorMsg.compareTo(msgCatalog.getMessage("Skip")) == 0 ) {
				InstallEngine.LOG("Installing " + getProdname() 
						+ " was skipped.", false) ;
				Status = SKIP ;
			}
		}
		return ;
	} 
}
