/*
 * Collects tag=value settings from a product record file into fields that are read through
 * getters. The two-argument constructor builds the path mountpoint/CFGfile, keeps it in Filename,
 * and looks up each tag with its own scan through getString. The one-argument constructor reads
 * the file once through FileClient and dispatches each line by its prefix. Both fill Size with one
 * entry per FileSystem.FSname index; only the first constructor sets Filename, and getString and
 * getFilename depend on it.
 */
import java.io.File;

/*
 * CFGFile is a class which handles the cdrecord file.
 * The cdrecord file consists of tags/values.  This class extracts the
 * information contained in the cdrecord file and makes it available to
 * other classes.
 */

public class CFGFile {
        public CFGFile(String mountpoint, String CFGfile) {
		Filename = mountpoint + "/" + CFGfile;
		File cdtoc = new File(Filename);
		cdtoc.canRead();

        	CDname = getString("CD_NAME=");
        	Version = getString("CD_VERSION=");
        	Prodname = getString("PRODNAME=");
        	Proddir = getString("PRODDIR=");
		Depend = getString("REQUIRED=");
		// Comparing from the literal side means an absent REBOOT tag (null) simply leaves
		// ReqReboot false.
		if ("REQUIRED".equals(getString("REBOOT=")))
			ReqReboot = true;
		Pkgs = getString("PKGS=");
        	InstallScript = getString("INSTALL_SCRIPT=");
		Input = getString("INPUT=");

		// Pkgadd is set only when there is no INSTALL_SCRIPT tag and PKGADD is exactly YES.
		if ((InstallScript == null) && 
		    "YES".equals(getString("PKGADD=")))
			Pkgadd = true;

		String tmpstring = null;
		// For each FileSystem.FSname[i], a line '<name>=120' stores 120 in Size[i] and a missing
		// tag stores 0; a non-numeric value throws NumberFormatException out of the constructor.
		for (int i = 0; i < FileSystem.FSname.length; i++) {
			if ((tmpstring = getString(FileSystem.FSname[i] + "=")) != null)
				Size[i] = Integer.parseInt(tmpstring);
			else
				Size[i] = 0;
		}

		Comment = getString("COMMENT=");
		ImageDir = getString("IMAGEDIR=");
		// Without an IMAGESIZE tag, imageSize keeps its default of 0.
		if ((tmpstring = getString("IMAGESIZE=")) != null)
			imageSize = Integer.parseInt(tmpstring);
        }

	public CFGFile(String file) { 
		// Get all of the info we need
		try {
			FileClient in = new FileClient();
			in.readOpen(file);
		        String record;
			// A repeated tag overwrites the earlier value, because each matching line reassigns
			// its field.
			while ((record = in.readLine()) != null) {
		        	if (record.startsWith("CD_NAME=")) {
					CDname = record.substring("CD_NAME=".length());

		        	} else if (record.startsWith("CD_VERSION=")) {
					Version = record.substring("CD_VERSION=".length());

		        	} else if (record.startsWith("PRODNAME=")) {
					Prodname = record.substring("PRODNAME=".length());

		        	} else if (record.startsWith("PRODDIR=")) {
					Proddir = record.substring("PRODDIR=".length());

		        	} else if (record.startsWith("REQUIRED=")) {
					Depend = record.substring("REQUIRED=".length());

				} else if (record.startsWith("REBOOT=")) {
					if ((record.substring("REBOOT=".length())).equals("REQUIRED"))
					  ReqReboot = true;

		        	} else if (record.startsWith("PKGS=")) {
					Pkgs = record.substring("PKGS=".length());

		        	} else if (record.startsWith("INSTALL_SCRIPT=")) {
					InstallScript = record.substring("INSTALL_SCRIPT=".length());

				} else if (record.startsWith("INPUT=")) { 
					Input = record.substring("INPUT=".length());

				} else if (record.startsWith("PKGADD=")) {
					// In this constructor, PKGADD=YES sets Pkgadd even when an INSTALL_SCRIPT line
					// is present.
					if ((record.substring("PKGADD=".length())).equals("YES"))
						Pkgadd = true;

		        	} else if (record.startsWith("COMMENT=")) {
					Comment = record.substring("COMMENT=".length());

		        	} else if (record.startsWith("IMAGEDIR=")) {
					ImageDir = record.substring("IMAGEDIR=".length());

		        	} else if (record.startsWith("IMAGESIZE=")) {
					imageSize = Integer.parseInt(record.substring("IMAGESIZE=".length()));

				} else {
					// Only lines that match none of the fixed tags reach this loop, which compares
					// them against every filesystem name.
					for (int i = 0; i < FileSystem.FSname.length; i++) {  
						String FS = FileSystem.FSname[i] + "=";
						if (record.startsWith(FS)) {
							if (record.substring(FS.length()) != null)
								Size[i] = Integer.parseInt(record.substring(FS.length()));
							else
								Size[i] = 0;
						}
					}
				}
			}
			in.close();
		} catch(FileClientException ex) {
			// On a read failure, the fields set so far keep their values and the rest stay null,
			// false or 0.
			return;
		}
	}

        private String getString(String string) {
		// Each call builds a new GrepInputStream over Filename, so every tag costs one pass over
		// the file; callers treat null as the tag being absent.
		return new GrepInputStream(Filename, string).getMatch();
        }

	public int[] getSize() {
		// Returns the internal array itself, so changes made by the caller are seen by this
		// object.
		return Size;
	}

        public String getImageDir() {
                return ImageDir;
        }

	public int getImageSize() {
		return imageSize;
	}

        public String getCDname() {
                return CDname;
        }

        public String getVersion() {
                return Version;
        }

        public String getProdname() {
                return Prodname;
        }

        public String getProddir() {
                return Proddir;
        }

        public String getPkgs() {
                return Pkgs;
        }

	public boolean usePkgadd() {
                return Pkgadd;
	}

        public String getFilename() {
                return Filename;
        }

        public String getInstallscript() {
                return InstallScript;
        }

        public String getInput() {
                return Input;
        }

        public boolean reqReboot() {
                return ReqReboot;
        }

        public String getDepend() {
                return Depend;
        }

        /*
         * cdrecord file properties:
         */
        private String Filename;
        private String CDname;
        private String Version;
        private String Prodname;
        private String Proddir;
        private String Pkgs;
	private String Depend;
	private String InstallScript;
	private String Input;
	private boolean Pkgadd;
	private boolean ReqReboot;
	private int ReqDisk;
	private String Comment;
	private String ImageDir;
	/**
	 * Sized by FileSystem.FSlabel.length but indexed by position in FileSystem.FSname.
	 */
	private int Size[] = new int[FileSystem.FSlabel.length];
	private int imageSize;
}
