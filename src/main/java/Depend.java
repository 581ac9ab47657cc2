import java.util.StringTokenizer;
import java.util.Vector;

//
// Job  : Dependency check
//
public class
Depend
{
/**
 * Ordered from largest group to smallest, so a lower index means a larger cluster; "newmc < Os"
 * below means the product needs more than is selected.
 */
private String MetaClusters[] =
	{
	"SUNWCXall",
	"SUNWCall",
	"SUNWCprog",
	"SUNWCuser",
	"SUNWCreq"
	};

/**
 * Display names, index for index with MetaClusters; both arrays must keep the same order.
 */
private String ClusterLabel[] =
	{
	"Entire Solaris Software Group Plus OEM",
	"Entire Solaris Software Group",
	"Developer Solaris Software Group",
	"End User Solaris Software Group",
	"Core Solaris Software Group"
	};

private Vector		DependPkgs		= new Vector();
/**
 * Never cleared, so every chkDepend run appends its dependency tokens again.
 */
private Vector		DependProducts	= new Vector();
private Vector		Prodlist;		
private String	DependMetaCluster;

/**
 * 99 means no cluster requirement has been recorded; otherwise the lowest (largest) index any
 * product required.
 */
private int       DependMetaClusterIndex = 99;

private static String	ConfigFilePrefix	= "it";		// installation tool product
private static String	ClusterNamePrefix	= "SUNWC";	// Meta cluster names have this prefix

private GenieError ErrorInfo = new GenieError();

/**
 * Index into MetaClusters for the selected OS; a name not in MetaClusters gives -1.
 */
private int               Os = 99; 		// Default is the lowest
/**
 * Set to false by addProduct and deleteProduct and to true only by updateOS, so it stays in the
 * last mode used.
 */
private boolean           ChkOS = true; 	// When true, it checks dependency of the OS

public
Depend(Vector products, String os) {
	// Static field, replaced by every new instance.
	msgCatalog = new MessageCatalog("resources.GenieData");
	// Work on a copy of the caller's product list
	Prodlist = (Vector)products.clone();

	Os = lookupCluster(os);
	chkDepend();
} // constructor

static MessageCatalog msgCatalog = null;

public Vector
getProductList() {
	return Prodlist;
}

// Return the name of the currently selected OS cluster
public String	getOSCluster() {
	return(MetaClusters[Os]);
}


//////////////////////////////////////////////////////////////////////////////////////////////
private void
chkDepend()
{
String     depend = null;
Product    product = null;
String     name = null;
StringTokenizer SplitDepend = null;
int        i;
int        MyMetaCluster;

	// Clears the previous result, so each run reports only its own errors.
	ErrorInfo.reset();

	// Check OS dependency -- Is the selected OS ok with coming 'pd.*' ??
	boolean      have_pd = false;
	boolean      os_mismatch = false;		// The flag that OS which should have is missing
	int          lowest_os = 99;			// Initialize with a big number


	for (i=0; i < Prodlist.size(); i++){
		// Is any 'pd.*' product selected?
		if (((Product)Prodlist.elementAt(i)).getFilename().startsWith("pd.")){
			have_pd = true;
			break;
		}
	}
	// Os > 3 means index 4, the Core group; any selected "pd." product needs at least the next
	// larger group.
	if (have_pd == true && Os > 3) {		// 'pd.*' products do not fit the Core Solaris Software Group
		os_mismatch = true;
	}

	// In OS-check mode this ends the check before any product dependencies are looked at.
	if (ChkOS && os_mismatch) {
		ErrorInfo.setErrorCode(2);		// OS error which has to be handled
		return;
	}


	// Check dependency of selected products
	for (i=0; i < Prodlist.size(); i++){

		depend = ((Product)Prodlist.elementAt(i)).getDepend();
		product = (Product)Prodlist.elementAt(i);
		name	= ((Product)Prodlist.elementAt(i)).getName();

		if (depend != null) {

			// Reset per product so the reported requirement is this product's own.
			MyMetaCluster = 99;			// Not determined yet
			int Cluster = 99;

			SplitDepend = new StringTokenizer(depend);
			while (SplitDepend.hasMoreTokens()){

				Cluster = processToken(SplitDepend.nextToken(), name);
				// ErrorInfo is not reset between tokens or products, so once set this stays true
				// for every later token in the run.
				if (ErrorInfo.hasError()) {
					if (ChkOS == false) 		// Return immediately if ChkOS is false
						return;

					// Otherwise keep the most restrict required OS
					if (Cluster < MyMetaCluster)
						MyMetaCluster = Cluster;
				}
			}

			// Replaces the "required" label (info slot 0) with the largest group this product
			// needs; the 99 guard skips products that set no cluster.
			if (ErrorInfo.hasError() && ChkOS == true) {
				// Cluster -> Label before display
				if (MyMetaCluster < ClusterLabel.length) {
					ErrorInfo.setInfoAt( ClusterLabel[MyMetaCluster], 0);
				}
			}
		} 	// if

	} 	// for

	// Reported only in add/delete mode and only when no other error was found.
	if (!ErrorInfo.hasError() && os_mismatch && ChkOS == false) {
		ErrorInfo.setErrorCode(9);
		// os_mismatch implies Os is 4, so this names index 3 as required and index 4 as selected.
		ErrorInfo.appendInfo(ClusterLabel[Os - 1]);		// Required
		ErrorInfo.appendInfo(ClusterLabel[Os]);				//Selected
	}

} // chkDepend()

/**
 * Returns a cluster index: the required cluster on an OS mismatch, otherwise
 * DependMetaClusterIndex (99 if none recorded yet).
 */
private int
processToken(String token, String psname)
{
int i;

	// -1 (no dot) and 0 (leading dot) are both handled as dotless tokens.
	i = token.indexOf('.');	// Check product dependency

	// No 'dot' found
	if(i <= 0) {
		// These tokens starting with SUNW would be OS dependencies
		if( token.startsWith(ClusterNamePrefix)) {
			// Cluster's dependency
			int newmc;
			// Names not in MetaClusters give -1 and change nothing. Example: selected "SUNWCreq"
			// (4), token "SUNWCuser" (3): 3 < 4, so this is a mismatch.
			newmc = lookupCluster(token);
			if(newmc >= 0) {
				// OS dependency error !
				if (newmc < Os && ChkOS == true) {
					ErrorInfo.setErrorCode(3);						// OS error which has to be handled
					// Required and selected labels are written once per run; every later
					// mismatching product only appends its own name.
					if (ErrorInfo.getInfoSize() == 0){											// This may be reached before yet
						ErrorInfo.appendInfo(ClusterLabel[newmc]);			// Required
						ErrorInfo.appendInfo(ClusterLabel[Os]);					// Selected
					}
					ErrorInfo.appendInfo(psname);											// Name of product which is depending on the OS

					return(newmc);		// return immediately !!!
				}
				else if (newmc < Os && ChkOS == false) {
					ErrorInfo.setErrorCode(1);
					ErrorInfo.appendInfo(ClusterLabel[newmc]);			// Required
					ErrorInfo.appendInfo(ClusterLabel[Os]);					// Selected
					ErrorInfo.appendInfo(psname);										// Name of product which is depending on the OS
					return(newmc);
				}
				// In case that same or higher OS is required, keep going
				else if (newmc < DependMetaClusterIndex) {				// Keep highest requirement
					DependMetaClusterIndex = newmc;
				}
			}	// if token is a correct MetaCluster name
			return DependMetaClusterIndex;

		} // if token startsWith 'SUNWC'

		// Dotless tokens that are not cluster names are recorded as product dependencies.
		DependProducts.addElement(token);		// it seems to be a product
		
	} // if there is no .
	else if( token.substring(0, i).compareTo(ConfigFilePrefix) == 0 ){ // dot token
		if( !isSelected(token) ){
			// Confirm option should have
			DependProducts.addElement(token);
			ErrorInfo.setErrorCode(5);
			ErrorInfo.appendInfo(psname);
			ErrorInfo.appendInfo(getProdName(token));
			return DependMetaClusterIndex;
		} // if is not Selected
	} // if ends with it.prod

	return DependMetaClusterIndex;

} // processToken()


// Name of Meta Cluster --> Internal Index
private int 
lookupCluster(String cluster_name) {

	for (int i=0; i < MetaClusters.length; i++)
		if (MetaClusters[i].compareTo(cluster_name) == 0)
			return i;
	return -1;
} 	//lookupCluster()

private boolean
isSelected(String config_file) {
int      i;

	for(i = 0 ; i < Prodlist.size() ; i++){
		// Matches on the file name, not the display name.
		if( ((Product)Prodlist.elementAt(i)).file.compareTo(config_file) == 0 )
			return true;
	}

	return false;
} // isSelected()

private boolean
isExist(Vector pkgs, String pkg) {
int      i;
	
	for(i = 0 ; i < pkgs.size() ; i++){
		if( ((String)pkgs.elementAt(i)).compareTo(pkg) == 0 )
			return true;
	} //for
	
	return false;
} // isExist()

private String
getProdName(String config_file) {
int      i;
Product  prod;

	for(i = 0 ; i < Prodlist.size() ; i++){
		prod = (Product)Prodlist.elementAt(i);
		if( prod.file.equals(config_file) )
			return prod.getName();
	} //for

	return null;
} // getProdName()

// Returns a Vector of package names
public Vector getDependPkgs() {
	return(DependPkgs);
}

// Returns a Vector of the products depended on
public Vector getDependProducts() {
	return(DependProducts);
}

// Returns the name of the highest meta cluster required by the products
public String getDependMetaCluster() {
	// Throws while the index is still 99, that is, before any product has required a cluster.
	return(MetaClusters[DependMetaClusterIndex]);
}


// Add a product into Prodlist
// Return value could indicate an error if there is a conflict with the list
public GenieError
addProduct(Product addedProduct) {

	// A fresh object per call, so an object returned earlier is not changed by later checks.
	ErrorInfo = new GenieError();

	Prodlist.addElement( addedProduct );
	for (int i=0; i < Prodlist.size(); i++){
		Product tai = (Product)Prodlist.elementAt(i);
	}
	// Add/delete mode: cluster mismatches are reported as code 1 and the OS-only mismatch as code
	// 9.
	ChkOS = false;		// Cancel OS check
	chkDepend();
	if (ErrorInfo.hasError()) {
		// error, then try removing..
		for(int i = 0 ; i < Prodlist.size() ; i++){
			// Removes the first entry with a matching file, which may be an earlier entry rather
			// than the one just appended.
			if( ((Product)Prodlist.elementAt(i)).file.compareTo(addedProduct.file) == 0 ){
				Prodlist.removeElementAt(i);
				break;
			}
		} // for
	} 	// if ErrorInfo.hasError()

	return ErrorInfo;
} 	// addProduct()


// Delete a product from Prodlist
// Return value could indicate an error if there is a conflict with the list
public GenieError
deleteProduct(Product delProd) {
	ErrorInfo = new GenieError();

	int        i;
	Product    prod = null;	// This is for restoration of the Prodlist if necessary..
	Product    cur;
	
	for(i = 0 ; i < Prodlist.size() ; i++){
		cur = (Product)Prodlist.elementAt(i);
		if( cur.file.compareTo(delProd.file) == 0 ){
			prod = cur;
			Prodlist.removeElementAt(i);
			break;
		} //if
	} //for

	ChkOS = false;		// Cancel OS check
	chkDepend();
	// The product is appended at the end, so its original position in the list is not kept.
	if (ErrorInfo.hasError())		// If the delProd is deleted, something goes wrong,  add it again, just in case..
		Prodlist.addElement( prod);

	return ErrorInfo;
} 	// deleteProduct


// Try to update Os
// Return the GenieError, if no error, Os was updated well
public GenieError
updateOS(String newOS) {
	ErrorInfo = new GenieError();
	int cp_Os = Os;	 	// Keep its current value for restoration

	// The new OS is always checked in OS-check mode, whatever the previous add/delete calls set.
	ChkOS = true;		// Just in case ..
	Os = lookupCluster(newOS);
	chkDepend();
	// On error the previous OS is put back, so Os changes only when the check passes.
	if (ErrorInfo.hasError())
		Os = cp_Os;			// Set to its original OS

	return ErrorInfo;
}

} // Depend
