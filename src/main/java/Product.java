import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.util.Vector;

import sunw.admin.avm.base.Sortable;

/**
 * Product description read from a definition file, filtered by architecture and locale. When
 * selected (orig true) it is serialized to Config.installDir under the same file name. It sorts by
 * total filesystem size.
 */
public class Product
		implements Serializable, Cloneable, Sortable {
	
	private String		name, cdname, version;
	private String		imagedir, depend, script, input;
	private String		helpurl;
	private boolean		reboot, pkgadd;
	private int			imagesize;

	public boolean	orig;
	private boolean	installedbydefault;

	private int[] fs;
	
	public boolean getState() {
		return orig;
	}

	public void setState(boolean r) {
		orig = r;
		if (orig)
			add();
		else
			remove();
	}

	/**
	 * Files named "os.*" write no config of their own; they only pass their CLUSTER value to the
	 * profile, and only when the file set one.
	 */
	public void add() {
		orig = true;
		if (file.startsWith("os.")) {
			if (cluster != null)
				KnowledgeApplet.getProfile().setCluster(cluster);
			return;
		}
		writeCfg();
	}

	/**
	 * Only non-"os." products own a config file, so only they have it cleared.
	 */
	public void remove() {
		orig = false;
		if (!file.startsWith("os."))
			truncateCfg();
	}

	public boolean isInstalledByDefault() {
		return installedbydefault;
	}

	public void setInstalledByDefault(boolean r) {
		installedbydefault = r;
	}

	public int getFSsize(int idx) {
		return fs[idx];
	}
	public int[] getsize() { return fs; }


	public String getHelpURL() {
		return helpurl;
	}

	public String getImageDir() { return imagedir; }

	public int getImageSize() { return imagesize; }

	// maps to CD_NAME
	public String getCDname() {
		return cdname;
	}

	// product version
	public String getVersion() {
		return version;
	}

	// maps to PRODNAME
	public String getName() {
		return name;
	}

	public String getMouseOverHelpFile() {
		return help_path;
	}
	// maps to PRODDIR
	public String[] getProddir() {
		return proddir;
	}
	public Vector getProddir_v() {
		Vector tmp = new Vector();

		for (int i = 0; i < proddir.length; i++)
			tmp.addElement(proddir[i]);
		return tmp;
	}

	// maps to PKGS
	public String[] getPkgs() {
		return pkgs;
	}
	public Vector getPkgs_v() {
		Vector tmp = new Vector();
		for (int i = 0; i < pkgs.length; i++) {
                    tmp.addElement(pkgs[i]);
		}
		return tmp;
	}

	// supported locales of this product
	public String[] getSuppLocales() {
		return slocales;
	}
	public Vector getSuppLocales_v() {
		Vector tmp = new Vector();

		for (int i = 0; i < slocales.length; i++)
			tmp.addElement(slocales[i]);
		return tmp;
	}

	// requested locales of this product
	public String[] getReqLocales() {
		return rlocales;
	}
	public Vector getReqLocales_v() {
		Vector tmp = new Vector();
		for (int i = 0; i < rlocales.length; i++)
			tmp.addElement(rlocales[i]);
		return tmp;
	}

	/**
	 * Rereads the definition file with the new locale list, but rewrites the config only while the
	 * product is selected.
	 */
	public void setLocales(String strings[]) {
		createConf(strings);
		if (orig)
			writeCfg();
	}
	public void setLocales(Vector v) {
		String[] strings = new String[v.size()];
		v.copyInto(strings);
		createConf(strings);
		if (orig)
			writeCfg();
	}

	// Add this locale to the list of requested locales.
	// Return status.
	public boolean addLocale(String loc) {
		// Fails for a locale the product does not support or one already requested; nothing is
		// reread in that case.
		if (locales_sup.indexOf(loc) == -1 ||
				locales_req.indexOf(loc) != -1)
			return false;

		locales_req.addElement(loc);

		String[] strings = new String[locales_req.size()];
		locales_req.copyInto(strings);

		createConf(strings);

		if (orig)
			writeCfg();

		return true;
	}

	// Remove this locale from the list of requested locales.
	// Return status.
	public boolean removeLocale(String loc) {
		// "C" can never be removed, so the base locale always stays requested.
		if (locales_req.indexOf(loc) == -1 ||
				loc.equals("C"))
			return false;

		locales_req.removeElement(loc);

		String[] strings = new String[locales_req.size()];
		locales_req.copyInto(strings);

		createConf(strings);

		if (orig)
			writeCfg();

		return true;
	}

	// Must have locales specified before calling.
	// This is done by createConf, when the product
	// is read from a file or is reread again.
	public boolean isARequestedLocale(String loc) {
		for (int i = 0; i < rlocales.length; i++)
			if (loc.equals(rlocales[i]))
				return true;
		return false;
	}

	public boolean usePkgadd() {
		return pkgadd;
	}

	// Filename of prod description file, not an absolute
	// path.
	public String getFilename() {
		return file;
	}

	public String getInstallscript() {
		return script;
	}

	public String getInput() {
		return input;
	}

	public boolean reqReboot() {
		return reboot;
	}

	public String getDepend() {
		return depend;
	}

	/**
	 * The clone is taken while incopy is true and copies that value, so the copy never writes or
	 * truncates a config file. Object.clone is shallow, so the copy shares this product's vectors
	 * and arrays.
	 */
	public Product copy() {
		Product p = null;
		// temporarily no need to rewrite product info for copies:
		boolean oic = incopy;
		incopy = true;
		try {
			p = (Product)super.clone();
		} catch (CloneNotSupportedException e) {
			System.err.println("Product clone exception");
		} finally {
			incopy = oic;
		}
		return p;
	}

	public int compareTo(Object o) {
		Product p = (Product)o;
		// Ascending by total size; 120 against 300 gives -180.
		return total - p.total;
	}


	public Product(String f, String arch, Vector v, String help) {
		String[] s = new String[v.size()];
		v.copyInto(s);
		initialize(f, false, arch, s, help);
	}

	public Product(String f, boolean r, String arch, Vector v, String help) {

		String[] s = new String[v.size()];
		v.copyInto(s);
		initialize(f, r, arch, s, help);
    }

	public Product(String f, String arch, String s[], String help) {
		initialize(f, false, arch, s, help);
	}

	public Product(String f, boolean r, String arch, String s[], String help) {
	    initialize(f, r, arch, s, help);
	}

    private void initialize(String f, boolean r, String arch, 
        String s[], String help) 
    {
		orig = r;
		installedbydefault = orig;
		// f must contain '/', otherwise substring(0, -1) throws. For "/a/b/pd.foo", file is
		// "pd.foo" and path is "/a/b".
		file = f.substring(f.lastIndexOf("/")+1);
		path = f.substring(0, f.lastIndexOf("/"));
		pathfile = f;
		this.arch = arch;
		createConf(s);

		// now that supported locales are read, determine which locales are supported:
		locales_sup = (Vector)locales_req.clone();

		// Vector contains the supported locales for this product, which should not
		// include locale "C".
		Vector locs = new Vector();
		for (int i = 0; i < locales_sup.size(); i++) {
			// Drops every entry beginning with "C", both "C" and "C.UTF-8".
			if (!((String)locales_sup.elementAt(i)).startsWith("C"))
				locs.addElement(locales_sup.elementAt(i));
		}
		slocales = new String[locs.size()];
		locs.copyInto(slocales);

		proddir = new String[proddir_vec.size()];
		proddir_vec.copyInto(proddir);

// Set the help path (used to mouseover description).
		sethelp(help);

		// All done, let's allow this to be written now.
		if (orig)
			writeCfg();

		// Set last, so the first createConf runs with construction rules: IMAGEDIR and IMAGESIZE
		// are accepted and checklocale adds "C" entries.
		initialized = true;
	}

	
	// Creates the Product by reading the product definition file.
	// Updates the Product instance variables.
	// Passed a list of locales that describe which locales need to be loaded.
	// But the locales_req vector instance field will contain the locales actually loaded.
	// Updates the total size.
	private void createConf(String locales[]) {
		FileClient fc;
		try {
			fc = new FileClient();
		} catch (FileClientException fce) {
			System.err.println(fce);
			return;
		}

		StreamTokenizer st = null;
		InputStream pdf = null;
		try {
			pdf = fc.getInputStream(pathfile);
			st = new StreamTokenizer(new BufferedInputStream(pdf, 512));
			st.commentChar('#');
			st.ordinaryChar('[');
			st.ordinaryChar(']');
			st.ordinaryChar('=');
			st.wordChars('*', '+');
			st.wordChars('_', '_');	// number returned otherwise
			// The range '-' to '9' covers '-', '.', '/' and the digits, so these can continue a
			// word such as a path.
			st.wordChars('-', '9');
			st.wordChars('&', '&');
			// Each KEY=value entry ends at the end of its line; processline relies on seeing
			// TT_EOL.
			st.eolIsSignificant(true);			// tough, but can't deal with bad syntax


			//Reset the instance vector, otherwise we get dups
			//when calling from profile.
			locales_req.setSize(0);
			pkgs_vec.setSize(0);

			// Sizes are added with +=, so two lines for the same filesystem sum, e.g. 40 and 60
			// give 100.
			fs = new int[FileSystem.FSname.length];
			for (int i = 0; i < FileSystem.FSname.length; i++)
				fs[i] = 0;
			
			crls = new Vector();
			readloop: do {
				switch (st.nextToken()) {
					case StreamTokenizer.TT_WORD:
						processline(st);
						break;
					case StreamTokenizer.TT_EOF:
						fc.closeInputStream(pdf);
						fc.close();
						break readloop;
					// A section header: sections are skipped until one matches. checkmode returns
					// true at EOF, so this loop cannot spin at file end.
					case '[':
						while (!checkmode(st, locales, arch))
							skiptonextmode(st);
						break;
					default:
						break;
				}
			} while (true);
		} catch (IOException ex) {
			System.err.println(ex);
			if (pdf != null)
				fc.closeInputStream(pdf);
			fc.close();
			return;
		}

		rlocales = new String[locales_req.size()];
		locales_req.copyInto(rlocales);
		pkgs = new String[pkgs_vec.size()];
		pkgs_vec.copyInto(pkgs);

		// Sum over all filesystems, e.g. {100, 20, 0} gives 120; compareTo uses it.
		total = 0;
		for (int i = 0; i < fs.length; i++)
			total += fs[i];
	}

	private void processline(StreamTokenizer st) {

		try {
			if (st.ttype == StreamTokenizer.TT_EOL)
				return;

			if( st.sval.equals("CD_NAME")) {
				// Space becomes a word character so a value with spaces is read as one word; it is
				// made whitespace again right after.
				st.wordChars(' ',' ');
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD)
					cdname = st.sval;
			st.whitespaceChars(' ',' ');

			} else if( st.sval.equals("CD_VERSION")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_NUMBER)
					version = String.valueOf(st.nval);

			} else if( st.sval.equals("PRODNAME")) {
				st.wordChars(' ',' ');
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD)
					name = st.sval;
			st.whitespaceChars(' ',' ');

			} else if( st.sval.equals("PRODDIR")) {
				// Adding stops at the first directory already stored, so names after a repeat on
				// the same line are dropped.
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD) {
			// Loop through the PRODDIRs on the line.
			while (st.ttype == StreamTokenizer.TT_WORD &&
					(proddir_vec.indexOf(st.sval) == -1)) {
				proddir_vec.addElement(st.sval);
					st.nextToken();
			}
				}

			} else if( st.sval.equals("IMAGEDIR")) {
				// Only taken on the first read; later rereads keep the original image directory.
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD &&
						!initialized)
					imagedir = st.sval;

			} else if( st.sval.equals("CLUSTER")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD)
					cluster = st.sval;

			} else if( st.sval.equals("IMAGESIZE")) {
				// The fraction is dropped: 12.7 becomes 12.
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_NUMBER &&
						!initialized)
					imagesize = new Double(st.nval).intValue();

			} else if( st.sval.equals("REQUIRED")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD)
					depend = st.sval;

			} else if( st.sval.equals("HELPURL")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD)
					helpurl = st.sval;

			} else if( st.sval.equals("REBOOT")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD) {
			// Only the word "REQUIRED" sets reboot; any other word clears it.
			if (st.sval.equals("REQUIRED"))
				reboot = true;
			else
				reboot = false;
				}

			} else if( st.sval.equals("PKGS")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD) {
			// Loop through the PKGS on the line.
			while (st.ttype == StreamTokenizer.TT_WORD &&
					(pkgs_vec.indexOf(st.sval) == -1)) {
				pkgs_vec.addElement(st.sval);
					st.nextToken();
			}
				}
			// Union with the requested locales.
			if (!crls.isEmpty()) {
				for (int i = 0; i < crls.size(); i++) {
					if (locales_req.indexOf(crls.elementAt(i)) == -1)
						locales_req.addElement(crls.elementAt(i));
				}
			}
			} else if( st.sval.equals("INSTALL_SCRIPT")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD)
					script = st.sval;

			} else if( st.sval.equals("INPUT")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD)
					input = st.sval;

			} else if( st.sval.equals("PKGADD")) {
				if (st.nextToken() == '=' &&
						st.nextToken() == StreamTokenizer.TT_WORD) {
			// Only "YES" enables pkgadd; any other word disables it.
			if (st.sval.equals("YES"))
				pkgadd = true;
			else
				pkgadd = false;
				}

		} else {	// now see if it's one of the FS name, signifying size
			// Any other key is compared with the filesystem names; keys that match none are
			// ignored.
			for (int i = 0; i < FileSystem.FSname.length; i++) {
				if (st.sval.equals(FileSystem.FSname[i])) {
					if (st.nextToken() == '=' &&
							st.nextToken() == StreamTokenizer.TT_NUMBER) {
						Double val = new Double(st.nval);

						fs[i] += val.intValue();
					}
					break;
				} 
			}
		}

		// now let's skip the rest of line

			while (st.ttype != StreamTokenizer.TT_EOL &&
					st.ttype != StreamTokenizer.TT_EOF) {
			st.nextToken();
		}
		// EOF is pushed back so createConf's loop sees it and closes the stream.
		if (st.ttype == StreamTokenizer.TT_EOF) {
			st.pushBack();
		}
		} catch (java.io.IOException ex) {
		}
	}


		// We read a '[' token; check to see if  it's a mode we care about.
		private boolean checkmode(StreamTokenizer st, String locales[], String arch) {
				boolean mode = false, loc = false;

				// reset crls
				crls.setSize(0);

				// first check to see if mode matches, quick return if not
				try {
						if (st.nextToken() == StreamTokenizer.TT_WORD) {
								if (st.sval.equals(arch) || st.sval.equals("*"))
										mode = true;
								else
										return false;		// nevermind if locale, mode is key factor
						}
						// now check to see if any of the locales match
						while (st.ttype != StreamTokenizer.TT_EOL &&
									 st.ttype != StreamTokenizer.TT_EOF) {
								if (st.nextToken() != ']') {
										// must be a word, look for it in locales
										if (st.ttype == StreamTokenizer.TT_WORD) 
												loc = (checklocale(st, locales) || loc);
								}
						}
						if (st.ttype == StreamTokenizer.TT_EOF) {
								st.pushBack();
								return true;		// this will take care of file end nicely
						}
						return (mode && loc);

				} catch (java.io.IOException e) {

				}
				// Reached only after an IOException.
				System.out.println("checkmode exception");
				return false;
		}

		// Check to see if requested locale is in product locales
		// and fill the requested locales here.
		// The arg locales[] is the list of requested locales
		// which this product should support.
		// Response depends on the boolean initialized.
		// False means we are creating the product instance,
		// so:
		// we add 'C' to locales_req but don't check for supported locales.
		// we then parse C.utf8/utf8 to see if utf8 is a requested locale.
		// True means product is fully formed,
		// so:
		// 'C' and supported C.* locales match without being added,
		// and any other locale must also be a supported locale.
		private boolean checklocale(StreamTokenizer st, String locales[]) {
				boolean found = false;

			if (!initialized) {
				// During construction the first "C" counts as a match and is added once. A later
				// "C" falls through to the requested-locale check.
				if (st.sval.equals("C") && (locales_req.indexOf("C") == -1)) {
						locales_req.addElement("C");
						return true;
				}
				// "C.UTF-8" matches a requested "UTF-8" by comparing the text after "C.".
				if (st.sval.startsWith("C.")) {	// fix for C.UTF-8 vs UTF-8 install
						for (int i = 0; i < locales.length; i++) {
								if (st.sval.substring(2).equals(locales[i])) {
										if (locales_req.indexOf(st.sval) == -1) {// make sure it wasn't added
												locales_req.addElement(st.sval);
												return true;
										}
								}
						}
				}
			} else if (st.sval.equals("C") ||
						(st.sval.startsWith("C.") && locales_sup.indexOf(st.sval) != -1)) {
					return true;
				}

				for (int i = 0; i < locales.length; i++)
						if (st.sval.equals(locales[i])) {
							// A requested locale that is not supported ends the search with false.
							if (initialized) {	// make sure it's also a supported locale
								if (locales_sup.indexOf(st.sval) != -1)
									found = true;
								else
									break;
							} else
								found = true;

								// "os." products record the locale at once; others stage it in
								// crls until a PKGS line.
								if (file.startsWith("os.")) {
										if (locales_req.indexOf(st.sval) == -1)
												locales_req.addElement(st.sval);
								} else
										crls.addElement(st.sval);
								break;
				}
				return found;
		}
		/**
		 * Stops just after consuming '[' so checkmode starts at the architecture word. EOF is
		 * pushed back for the caller.
		 */
		private void skiptonextmode(StreamTokenizer st) {
				try {
						while (true) {
								switch (st.nextToken()) {
										case StreamTokenizer.TT_EOF:
												st.pushBack();
												return;
										case '[' :
												return;
										default:
												break;
								}
						}
				} catch (java.io.IOException e) {
				}
		}


		// This method supposes the helps are in a help directory
		// under path, and does a guess for the most part.
		private void sethelp(String lang) {
				// Assumption is we're in some top level profile dir, so just have to
				// construct the help with the local and product file name:
				// but first need to get rid of the "pd.":
				String f = new String();
				String expectedlang = new String();

				if (file.startsWith("pd."))
					f = file.substring("pd.".length());
				else
					f = file;
				
				// lang needs at least two characters; "fr_FR" gives "fr", so "pd.foo" gets help
				// path "fr/foo".
				if (lang != null)
					expectedlang = lang.substring(0,2);
				else 
					expectedlang = "en";

				help_path = expectedlang.concat("/" + f);

				// For products that don't yet have their helps:
				// and since the file may not yet be internationalized,
				// fall back to en if not present with the locale.
				try {
						FileClient fc = new FileClient();

						// Falls back to "en/" when no help file exists under path/help for that
						// language.
						if (!fc.doesExist(path + "/help/" + help_path))
								help_path = "en/" + f;
						fc.close();

				} catch (FileClientException fce) {
						System.err.println(fce);
				}
		}

		// Persist the current product.
		// Write a file called ${installDir}/$file and write this instance's fields.
		private void writeCfg() {

				if (incopy)
						return;

				try {
						String filename = Config.installDir + "/" + file;

						FileClient fc;
						try {
								fc = new FileClient();
						} catch (FileClientException fce) {
								System.err.println(fce);
								return;
						}

						OutputStream os = fc.getOutputStream(filename);

						try {
								ObjectOutput oos = new ObjectOutputStream(os);

								oos.writeObject(this);
								oos.flush();
								oos.close();
						} finally {
								fc.closeOutputStream(os);
								fc.close();
						}

				} catch (java.io.IOException ioe) {
						System.err.println(ioe);
				}

		}

		// Truncate the file called ${installDir}/$file .
		private void truncateCfg() {

				if (incopy)
						return;

				String filename = Config.installDir + "/" + file;

				FileClient fc;
				try {
					fc = new FileClient();
				} catch (FileClientException fce) {
					System.err.println(fce);
					return;
				}

				fc.closeOutputStream(fc.getOutputStream(filename));
				fc.close();
		}

		private transient Vector crls;	// temporary, for checkmode -> checklocale
		private transient String pathfile;
		private transient String arch;
		private String def_lang;
		public String file;	// filename of product description file

		public String path;		// directory of the product description file

		private String help_path;
		public String cluster; // if os.* installing, this will contain which cluster for prodprof
		// paths to prodname estimate
		private String[] proddir;
		private transient Vector proddir_vec = new Vector();	// store
		// packages used to locate product (from "PKGS=" line)
		private String [] pkgs;	// from "PKGS=" line
		private transient Vector pkgs_vec = new Vector();	// for storing

		// product locales
		private String [] rlocales;
		private transient Vector locales_req = new Vector();// for storing
		private String [] slocales;
		private transient Vector locales_sup = new Vector();

		// Set to true by initialize
		private transient boolean initialized = false;

		/**
		 * Not transient, so sorting still works on products read back from their config files.
		 */
		private int	total;	// total in case of sorting

		private transient boolean incopy = false;	// don't write out product for copies
}
