import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class parses the 'depend' file (in string format) of each of the given
 * products and answers a Vector of required packages that need to be installed
 * before/along with the product, so that it does not violate software dependencies
 *
 */

/* Note that the class is incomplete, and for now only supports the requirement
 * that we need to check to make sure that the packages are already installed
 * TODO: Add support for pkgadd dependencies.
 */

public class ProdDepend {


	/**
	 * Holds each token as read, path included, not the stripped name.
	 */
	private Vector DependPkgs;		// required packages, if any

	private boolean State;			// state of installation of product
	private String ErrorMsg;		// prob. details

	/**
	 * Parses 'depend' file for product, and constructs class
	 * @param String that contains contents of 'depend' file
	 */
	public ProdDepend(String depend) {

		DependPkgs = new Vector();

		// no operation since no depend file
        if (depend == null) {
			// No depend file counts as success with an empty list.
			State = true;
			return;
		}

		// state stays false until parsing has completed
		State = false;

		StringTokenizer st = new StringTokenizer(depend);
		while (st.hasMoreTokens()) {
			String s = st.nextToken();

			// Skip entries containing a dot, and SUNWC packages.
			if ((s.indexOf('.') > 0) ||
				(s.startsWith("SUNWC"))) {
				// The test is indexOf > 0, so a dot in the first position does not cause a skip.
				continue;		// no need to process
			}

			// Since the depend file coulde be relative to a path, then
			// we need to truncate the pathname.
			String pgn = null;
			int last = s.lastIndexOf('/');
			// A slash at position 0 is kept, so "/x" reaches isPkgName unchanged and is rejected
			// there.
			if (last > 0) {
				pgn = s.substring(last + 1);
			} else {
				pgn = s;
			}

			// if the package is installed, no need to process
			if (isPkgExist(pgn)) {
				continue;
			}

			// increase the size
			DependPkgs.addElement(s);
		}

		// now indicate success
		State = true;
	}

	/**
	 * Checks to make sure that the necessary packages have been installed.
	 * @return boolean: true if installed, false otherwise.
	 */
	public static boolean isPkgExist(String pgn) {

        // a name that cannot be a package name cannot be installed
        if (!isPkgName(pgn)) {
            // The name is appended to a command line, so only names passing isPkgName are run.
            return false;
        }

        // create new runnable for doing pkginfo
        MyRun r = new MyRun ("/usr/bin/pkginfo -q " + pgn, false);

		// if not success, let's assume this implies that
		// package does not exist
        if (r.getResult() != 0) {
            // Any non-zero exit from pkginfo is taken as not installed.
            return false;
        }

		return true;
	}

	/**
	 * Checks that a string is made only of the characters allowed in
	 * a package name (letters, digits, '+', '-' and '.') and does not
	 * start with '-'.
	 */
	private static boolean isPkgName(String pgn) {
		// A leading '-' is rejected so the name cannot be read as an option to pkginfo.
		if (pgn == null || pgn.length() == 0 || pgn.charAt(0) == '-') {
			return false;
		}
		for (int i = 0; i < pgn.length(); i++) {
			char c = pgn.charAt(i);
			if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ||
				(c >= '0' && c <= '9') || c == '+' || c == '-' || c == '.')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns a Vector of required packages for installation, along with location
	 * @return Vector of packages to install before do product installation
	 */
	public Vector getDependPkgs() {
		return DependPkgs;
	}

	/**
	 * Returns current state of operation/parsing
	 */
	public boolean getState() {
		return State;
	}

	/**
	 * Answers any problems encountered in parsing/doing operations
	 */
	public String getErrorMsg() {
		return ErrorMsg;
	}
}
