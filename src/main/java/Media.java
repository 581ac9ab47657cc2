/*
 * Checks that a product's packages and dependent packages exist as directories under a mount
 * point. The one-argument validateSW searches every product directory and records where each
 * package was found, in the parallel vectors Packages/Proddirs and DependPkgs/Dependdirs. The
 * two-argument form checks only the first product directory. CDROM paths are mountpoint/dir, while
 * other media put the image directory in between.
 */
import java.io.File;
import java.util.Vector;

public class Media {
	//clients can not change these
	protected String MountPoint;

	protected String ErrorMsg;
	protected int ErrorCode;
	protected boolean State = true;
	/**
	 * Parallel to Proddirs: element i names a package found in directory i.
	 */
	private Vector Packages = new Vector();
	private Vector Proddirs = new Vector();
	private Vector DependPkgs = new Vector();
	private Vector Dependdirs = new Vector();
	protected boolean Mounted = true;//always true
	private String Imagedir;

	public Media(String mountpoint) {
		MountPoint = mountpoint;
	}

	public boolean validateSW(Product prod) {
		String tmpDir;
		String tmpDir2;
		String [] tmp = new String[100];
		File file = null;

		String [] osdir = prod.getProddir();

		String tmpImageDir = prod.getImageDir();

		// For a NetServer, the product's image directory must exist under the mount point before
		// it is stored and used in later paths.
		if(this instanceof NetServer){//if Net, check this image dir first
			file = new File(MountPoint + "/" + tmpImageDir);
			if(!file.isDirectory())//no such image dir
				return false;

			Imagedir = tmpImageDir;
		}

		// Cleared on each call, so the getters reflect only the latest validation, which may be
		// partial after a failure.
		Packages.removeAllElements();
		Proddirs.removeAllElements();

		String[] spkgs = prod.getPkgs();
		int j = 0;
		boolean spkgsfound;
		for (int i = 0; i < spkgs.length; i++) {	
			spkgsfound = false;
			// The first product directory that contains the package wins. A package found in none
			// of them returns false without setting ErrorCode or ErrorMsg.
			for(j = 0; j < osdir.length; j++) {
				if(this instanceof CDROM) {
					tmpDir  = MountPoint + "/" + osdir[j];
				} else {
					tmpDir  = MountPoint + "/" + Imagedir + "/" + osdir[j];
				}
				tmpDir2 = tmpDir + "/" + spkgs[i];
				file = new File(tmpDir2);
				if (file.isDirectory()) {
					spkgsfound = true;
					Packages.addElement(spkgs[i]);
					Proddirs.addElement(tmpDir);
					break;
				}
			}
			if (!spkgsfound)
				return false; 
		}

		// With no packages listed, every entry whose name starts with SUNW in each directory is
		// taken. Finding none counts as failure.
		if (spkgs.length == 0) {
		  for(j = 0; j < osdir.length; j++) {
			 if(this instanceof CDROM) {
			 	tmpDir  = MountPoint + "/" + osdir[j];
			 } else {
			 	tmpDir  = MountPoint + "/" + Imagedir + "/" + osdir[j];
			 }

		      	 file = new File(tmpDir);
			 // Directories that cannot be listed are skipped.
			 tmp = file.list(new BeginsWithFilter("SUNW"));
			 if (tmp == null)
				continue;

			 for (int k = 0; k < tmp.length; k++) {
				Packages.addElement(tmp[k]);
				Proddirs.addElement(tmpDir);
			 }
     		}
     		if (Packages.size() == 0)
        		return false; 
	}

	DependPkgs.removeAllElements();
	Dependdirs.removeAllElements();

	Vector dependpkgs = (new ProdDepend(prod.getDepend())).getDependPkgs();
	// A null dependency list means nothing more to check.
	if (dependpkgs == null)
		return true;

	int size = dependpkgs.size();
	for (j = 0; j < size; j++) {
		boolean dependpkgsfound = false;
		for(int i = 0; i< osdir.length; i++) {
			if(this instanceof CDROM) {
	    			tmpDir = MountPoint + "/" + osdir[i];
			} else {
	    			tmpDir = MountPoint + "/" + Imagedir + "/" + osdir[i];
			}
			tmpDir2 = tmpDir + "/" + (String)dependpkgs.elementAt(j);

			file = new File(tmpDir2);
			if(file.isDirectory() ) {
				dependpkgsfound = true;
				DependPkgs.addElement((String)dependpkgs.elementAt(j));
				Dependdirs.addElement(tmpDir);
				break;
			}
		}
		if (!dependpkgsfound) {
			// Only missing dependencies set error code 2 in this overload.
			ErrorCode = 2;
			ErrorMsg =(new StringBuffer("Can not find dependent package - '")).append((String)dependpkgs.elementAt(j)).append("' on CDROM").toString();
			return false; 
		}
	}

	return true;
	}

	/**
	 * Checks only the first product directory and fills Packages but not Proddirs.
	 */
	public boolean validateSW(Product prod, String mountpoint) {
		String tmpDir = null;
		String Depend = prod.getDepend();
		File file = null;

		if(this instanceof CDROM) 
 			tmpDir  = mountpoint + "/" + prod.getProddir()[0];
		else
 			tmpDir  = mountpoint + "/" + prod.getImageDir() + "/" + prod.getProddir()[0];

		file = new File(tmpDir);
		if (!file.isDirectory()) {
		       	ErrorCode = 2;
			ErrorMsg =(new StringBuffer("Can not find package directory - '")).append(tmpDir).append("'").toString();
			return false; 
		}

		Packages.removeAllElements();
		String []  tmp;

		String [] spkgs = prod.getPkgs();
		if (spkgs.length == 0) {
			// With no listed packages, every entry starting with SUNW in the directory is taken.
			tmp = file.list(new BeginsWithFilter("SUNW"));
			for (int l = 0; l < tmp.length; l++)
			      	Packages.addElement(tmp[l]);
		} else { 
			for (int l = 0; l < spkgs.length; l++)
			      	Packages.addElement(spkgs[l]);
		}

		// Package contents are checked only when the product installs with pkgadd. Each package
		// must be a directory whose File.length() is not 0.
		if (prod.usePkgadd ()) {
			for (int l = 0; l < Packages.size(); l++) {
				File tmpfile = new File(tmpDir + "/" + (String)Packages.elementAt(l));
				if (!tmpfile.isDirectory() || tmpfile.length() == 0) {
					ErrorCode = 2;
					ErrorMsg =(new StringBuffer("Can not find package - '")).append((String)Packages.elementAt(l)).append("' in package directory - '").append(tmpDir).append("'").toString();
					return false;
				}
			}
		}
	
		Vector dependpkgs = (new ProdDepend(Depend)).getDependPkgs();
		if (dependpkgs == null)
			return true;
		for (int k = 0; k < dependpkgs.size(); k++) {
			// Dependencies are always checked against the same single directory.
			File dependfile = new File(tmpDir + "/" + (String)dependpkgs.elementAt(k)); 
			if(!dependfile.isDirectory()) {
				ErrorCode = 2;
			       	ErrorMsg =(new StringBuffer("Can not find dependent package - '")).append((String)dependpkgs.elementAt(k)).append("' in package directory - '").append(tmpDir).append("'").toString();
				return false;
			}
		}
		return true;
	}
	public int getErrorCode() {
	    	return ErrorCode;
	}
	public String getErrorMsg() {
	    	return ErrorMsg;
	}
	public Vector getPackages() {
		// Returns the live vector, which the next validateSW call clears and refills.
		return Packages;
	}
	public String getImageDir() {
		return Imagedir;
	}
	public Vector getProddirs() {
		return Proddirs;
	}
	public Vector getDependPkgs() {
		return DependPkgs;
	}

	public Vector getDependdirs() {
		return Dependdirs;
	}
	public String getMountPoint() {
		return MountPoint;
	}
	public boolean getState() {
		return State;
	}
}
