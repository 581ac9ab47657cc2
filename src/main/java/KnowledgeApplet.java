/*
 * Keeps install-wide state in static fields: locale list, product list, profile, disk info and
 * file system model. They are loaded from files read through FileClient, so every page shares one
 * copy. setProductBox must run first, because loadInfo refuses to load until the product box
 * table-of-contents path is set. The getters call loadInfo(null) whenever their field is still
 * null. Registered Updatable objects are pushed the current profile and product list through
 * updateInfo. As an applet, init loads the data only when it is the only applet in its context,
 * and start then navigates to the LoadPage parameter.
 */
import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import sunw.admin.avm.base.Util;

/**
 * The instance itself only holds loadURL; all other state is static and so is shared by every page
 * that uses this class.
 */
public class KnowledgeApplet  extends Applet {
    /**
     * Filled by loadProductList: first the "os." products from the products directory, then one
     * product per line of the product box table of contents.
     */
    private static Vector prodList = null;
    private static Profile profile = null;
    private static DiskInfo diskinfo = null;
    private static Vector localeList = null;
    /**
     * Built from products whose orig flag is set, plus the profile's partitions. loadInfo builds
     * it only while it is null, so it survives reloads until resetFSInfo rebuilds it.
     */
    private static FileSystem fsinfo = null;
    private static boolean fsState;
    private static boolean solarisState;
    private static boolean solsticeState;
    private URL loadURL;
    /**
     * Listeners that receive updateInfo(profile, prodList) when added and on every updateList()
     * call.
     */
    private static Vector updateList = new Vector();
    private static boolean inNetInstall = false;
    public static boolean initialized = false;
    /**
     * Set together with pboxDirectory by setProductBox; while it is null, loadInfo prints an error
     * and loads nothing.
     */
    private static String pboxToc = null;
    private static String pboxDirectory = null;
    /**
     * Defaults to server; only a product box machinetype file whose first line is "desktop" makes
     * it false.
     */
    private static boolean isServerMachine = true;
    private static boolean wantEStar;
    private static boolean ask4EStarAgain;
    private static boolean quitting = false;

    public void init() {
        String loadPage = getParameter("LoadPage");
        Enumeration e = getAppletContext().getApplets();

        // Counts the applets in the context; data is loaded here only if this is the sole applet
        // and some shared field is still null.
        int loopCounter = 0;        
        while (e.hasMoreElements()) {
            e.nextElement();
            loopCounter++;
        }

        if ((loopCounter == 1) && ((prodList == null) || (profile == null) || (fsinfo == null) || (localeList == null) || (diskinfo == null)))
            loadInfo(this);
        
        if (loadPage != null) {
            try {
                // The page named by LoadPage is resolved in the same directory as this document,
                // against Config.homeURL; for a document path /a/b/page.html and LoadPage
                // "next.html", the spec becomes "/a/b/next.html".
                String docFile = getDocumentBase().getFile();
                String docPath = docFile.substring(0,docFile.lastIndexOf('/'));
                loadURL = new URL(Config.homeURL, docPath + "/" + loadPage);
            } catch (MalformedURLException muex) {
                // A null loadURL makes start skip navigation.
                loadURL = null;
            }
        }
    }

    public void start() { 
        // start retries init whenever any shared field is still null, for example when an earlier
        // load stopped because no product box was set.
        if ((prodList == null) || (profile == null) || (fsinfo == null) || (diskinfo == null) || (localeList == null))
            init();
         
        if (loadURL != null)
            getAppletContext().showDocument(loadURL);
    }
        
    /**
     * thisApplet may be null, as it is when a getter triggers the load; the busy indicator is then
     * skipped.
     */
    public static void loadInfo(Applet thisApplet) {
        if (thisApplet != null)
            Util.setBusy(true, thisApplet);

        // Precondition: setProductBox must have run, or every shared field stays as it was.
        if(pboxToc == null){
    	    System.err.println("Cannot Initialize without product box info");
    	    if (thisApplet != null)
    	        Util.setBusy(false, thisApplet);
    	    return;
	}

        // diskinfo is recreated on every call, unlike fsinfo, which is kept once built.
        diskinfo = new DiskInfo();
        // Loaded before products because loadProductList reads the locales from localeList.
        loadLocaleList();
        // Also copies the product box profile and creates the Profile object.
        loadProductList(thisApplet);

        if (fsinfo == null) {
            Vector orig = new Vector();

            for (int i = 0; i < prodList.size(); i++) {
                Product prod = (Product)prodList.elementAt(i);
                if (prod.orig)
                    orig.addElement(prod);
            }
            // Only products whose orig flag is set take part in the file system model built here.
            fsinfo = new FileSystem(orig, profile.getPartitionList());
        }
        // The net install marker file in the install directory selects net install mode.
        try {
            FileClient fc = new FileClient();
            // A read error is printed and leaves the previous net install state unchanged; loading
            // still counts as finished.
            setNetInstallState(fc.doesExist(Config.installDir + "/" + Config.isNetInstallFile));
            fc.close();
        } catch (FileClientException fcex) {
            System.err.println(fcex);
        }
        // Set even when some file reads failed, so it marks that a load ran, not that it
        // succeeded.
        initialized = true;
        if (thisApplet != null)
            Util.setBusy(false, thisApplet);
    }

    /**
     * Returns the value of the first line starting with LANG= or LC_MESSAGES=, whichever comes
     * first. For "LC_MESSAGES=de" followed by "LANG=fr" the result is "de". A read error or no
     * match gives null.
     */
    public static String getDefaultLocale() {
        String result = null;
        String initFile = "/etc/default/init";

        try {
            FileClient fc = new FileClient();
            try {
            fc.readOpen(initFile);

            String line = null;
            while ((line = fc.readLine()) != null) {
                if (line.startsWith("LANG=")) {
                    result = line.substring("LANG=".length());
                    break;
		} else if (line.startsWith("LC_MESSAGES=")) {
                    result = line.substring("LC_MESSAGES=".length());
                    break;
                }
            }
            } finally {
                // Closed in finally so the FileClient is released even when reading throws.
                fc.close();
            }
        } catch (FileClientException fcex) {
	    System.err.println(fcex);
        }

	// the C locale counts as no default locale
	if ((result != null) && result.equals("C"))
	    result = null;

        return result;
    }

    /**
     * Builds localeList. The default locale comes first, then every comma-separated ID from the
     * SUNW_LOC= lines of the package table of contents, with duplicates dropped. With default "de"
     * and "SUNW_LOC=de,fr", the IDs are de and fr.
     */
    public static void loadLocaleList() {
        String line = null; 
        String folderName;
        Vector tempList = new Vector();
        String installTOCFile = Config.baseDir+"/../Solaris_2.6/Product/.packagetoc";
	String locDir = Config.baseDir+"/../Solaris_2.6/Tools/Boot/usr/lib/locale";

	try {
            FileClient fc = new FileClient();
            try {

            // grab the default locale if it is there
            String defaultLocale = getDefaultLocale();
            if (defaultLocale != null)
                tempList.addElement(defaultLocale);

            fc.readOpen(installTOCFile);
            while ((line = fc.readLine()) != null) {
                if (line.startsWith("SUNW_LOC=")) {
                    line = line.substring("SUNW_LOC=".length());
                    StringTokenizer st = new StringTokenizer(line, ",");

                    while (st.hasMoreTokens()) {
                        line = st.nextToken();
                        if (tempList.isEmpty() || !tempList.contains(line))
                            tempList.addElement(line);
                    }
                }
	    }
            // Replaced only after the table of contents has been read; an exception before this
            // point keeps the previous list.
            localeList = new Vector();
            for (int i=0; i<tempList.size(); i++) {
                // Each locale's description is the first line of its locale_description file; when
                // the file is missing or empty, the ID doubles as the description.
                folderName = locDir+"/"+(String)tempList.elementAt(i)+"/locale_description";

                if (fc.doesExist(folderName)) {
                    fc.readOpen(folderName);
                    if ((line = fc.readLine()) != null)
                        localeList.addElement(new Locale((String)tempList.elementAt(i), line));
                    else
                        localeList.addElement(new Locale((String)tempList.elementAt(i), (String)tempList.elementAt(i)));
                } else
                    localeList.addElement(new Locale((String)tempList.elementAt(i), (String)tempList.elementAt(i)));
                localeList.trimToSize();
	    }
            } finally {
                fc.close();
            }
        } catch (FileClientException fcex) {
            System.err.println(fcex);
	}
    }
        
    /**
     * Reads every line of the product box table of contents before anything else, so a missing
     * file stops the load before prodList or profile are replaced.
     */
    public static void loadProductList(Applet thisApplet) {
        String line;
        String tempDir;
        
        try {
            FileClient fc = new FileClient();
            try {

            fc.readOpen(pboxToc);

            Vector fileContents = new Vector();

            while ((line = fc.readLine()) != null)
                fileContents.addElement(line);

            // The locale IDs passed to every Product; this list is empty when localeList has not
            // been loaded.
            Vector tempList = (localeList == null) ? new Vector() : localeList;
            Vector tempList2 = new Vector();
            for (int i = 0; i < tempList.size(); i++)
                tempList2.addElement(((Locale)tempList.elementAt(i)).getID());

            prodList = new Vector();
        
            tempDir = pboxDirectory;

            // copy the product box profile into the install directory
            fc.cp(tempDir+"/profile", Config.installDir+"/profile");

            profile = new Profile();
            // setup specified products
            Product prod;
            String prodDir = Config.baseDir+"/products/";
            Vector products = fc.ls(prodDir);

            String defaultLocale = getDefaultLocale();
            // One-element locale array holding the default locale, which may be null; every
            // product gets this same array.
            String [] lArray = new String[1];
            lArray[0] = defaultLocale;

            // hard wired "OS" product...
            for (int i = 0; i < products.size(); i++) {
                line = (String)products.elementAt(i);
                // OS products are recognised by an "os." name prefix and are marked added when
                // their cluster equals the profile's cluster.
                if (line.startsWith("os.")) {
                    prod = new Product(prodDir+line, Config.platform, tempList2, getDefaultLocale());
                    prod.setLocales(lArray);
                    prodList.addElement(prod);
                    if (profile.getCluster().equals(prod.cluster))
                        prod.add();
                }
            }

			 //add products listed in the product box toc file
            for (int i=0; i < fileContents.size(); i++) {
                line = (String)fileContents.elementAt(i);
                String prodName;
                boolean defVal;
                // A line is "name flag": the name is the text before the first space, and the flag
                // is true only if the rest equals YES in any case. "foo no" gives pd.foo with
                // false; a bare "foo" defaults to true.
                if (line.indexOf(" ") >= 0) {
                    prodName = line.substring(0, line.indexOf(" ")).trim();
                    defVal = line.substring(line.indexOf(" ")).trim().equalsIgnoreCase("YES");
                } else {
                    prodName = line;
                    defVal = true;
                }

                String prodPath = Config.baseDir+"/products/"+"pd."+prodName;

                prod = new Product(prodPath, defVal, Config.platform, tempList2, getDefaultLocale());
                prod.setLocales(lArray);
                prodList.addElement(prod);
	    }
            prodList.trimToSize();
            } finally {
                fc.close();
            }
        } catch (FileClientException fcex) {
            System.err.println(fcex);
	}

        // Runs even after a read error, as long as a profile exists from this call or an earlier
        // load.
        if (profile != null)
            profile.fixDefault(thisApplet);
    }
        
    public static Vector getLocaleList() {
        if (localeList == null)
            loadInfo(null);
        return localeList;
    }
        
    public static String getLocaleDesc(String id) {
        String result = null;

        // A failed load leaves localeList null, so the second check returns null instead of
        // iterating.
        if (localeList == null)
            loadInfo(null);
        if (localeList == null)
            return result;

        Locale locale;
        Enumeration e = localeList.elements();
        while (e.hasMoreElements()) {
            locale = (Locale)e.nextElement();

            // IDs match without regard to case, and the first match wins.
            if (locale.getID().equalsIgnoreCase(id)) {
                result = locale.getDesc();
                break;
            }
	}
        return result; 
    }
        
    //returns the entire list of known products from the Products directory...
    public static Vector getProductList() {
        if (prodList == null)
            loadInfo(null);
        return prodList;
    }

    //Gets the selected products from the entire list of products...
    public static Vector getSelectedProdList() {
        // A new Vector on every call, holding the products whose state is true at that moment.
        Vector result = new Vector();

	Product prod;
        Enumeration e = getProductList().elements();
        while (e.hasMoreElements()) {
            prod = (Product)e.nextElement();
            if (prod.getState())
                result.addElement(prod);           
        }
        return result;
    }


    public static Profile getProfile() {
        if (profile == null)
            loadInfo(null);
        return profile;
    }
    
    public static DiskInfo getDiskInfo() {
        if (diskinfo == null)
            loadInfo(null);
        return diskinfo;
    }
    
    public static FileSystem getFSInfo() {
        if (fsinfo == null)
            loadInfo(null);
        return fsinfo;
    }

    public static FileSystem resetFSInfo() {
        // Rebuilds only a model that already exists; returns null if loadInfo never built one.
        if (fsinfo != null) {
            Vector orig = new Vector();

	    Product prod;
            for (int i=0;i<prodList.size();i++) {
                prod = (Product)prodList.elementAt(i);
                if (prod.orig)
                    orig.addElement(prod);
            }
            fsinfo = new FileSystem(orig, profile.getPartitionList());
        }
        return fsinfo;
    }
 
    /**
     * Must run before loadInfo: it sets both product box paths and then the machine type read from
     * that directory.
     */
    public static void setProductBox(String s){
	pboxDirectory = calcProductBoxDir(s);
	pboxToc = pboxDirectory + "/product_box.toc";
	setServerType();
    }

    /**
     * Each table-of-contents line is "dir name". The last line whose trimmed name equals the
     * argument wins, and dir is appended directly to Config.baseDir. For "/boxes/x Desktop" and
     * name "Desktop", the result is baseDir + "/boxes/x". With no match or on a read error, it
     * returns null.
     */
    public static String calcProductBoxDir(String name){
    	String line = null;
        String retVal = null;
        try{
            FileClient fc = new FileClient();
            fc.readOpen(Config.baseDir+"/product_boxes/product_boxes.toc");
            while ((line = fc.readLine()) != null){
                if(line.indexOf(" ") >= 0 && line.substring(line.indexOf(" ")).trim().equals(name))
                    retVal = Config.baseDir + line.substring(0,line.indexOf(" ")).trim();
            }
            fc.close();
        } catch (FileClientException fcex) {
            System.err.println(fcex);
        }
	return retVal;
    }

    public static void setServerType(){
	String testFileName = getProductBoxDir() +"/data/machinetype";
	String line=null;
	boolean fileExists = false;
	// Reset first, so a missing file or any read error leaves the machine marked as a server.
	isServerMachine = true;

	try{
	    FileClient fc = new FileClient();
	    fileExists = fc.doesExist(testFileName);
	    fc.close();
	} catch (FileClientException e) {}

	if(fileExists){
	    try{
		FileClient fc = new FileClient();
		fc.readOpen(testFileName);
		line = fc.readLine();
		if (line != null)
		    line = line.trim();
		fc.close();
	    } catch (FileClientException e){}
			
	    if(line != null)
		if(line.equals("desktop"))
    		    isServerMachine = false;	
        	else
    		    isServerMachine = true;		
	}
    }
	
	

    public static String getProductBoxDir(){
	return pboxDirectory;
    }

    /**
     * defaultValues is passed through to the profile's partition list. Server profiles also get
     * export space for their clients.
     */
    public static FileSystem getNewFileSystem(boolean defaultValues) {
	Vector products = getSelectedProdList();
	Profile profile = getProfile();

	FileSystem fs = new FileSystem(products, profile.getPartitionList(defaultValues));

	//do the server updating if we have a server...
	if (profile.isServer()) {
	    //make actual export changes...
	    int na = profile.getNumSupportedArch();
	    // The per-client size times the client count times 1024; a client root of 30 with 4
	    // clients gives 122880.
	    int clientRoot = profile.getClientRoot()*profile.getNumClients()*1024;
	    int clientSwap = profile.getClientSwap()*profile.getNumClients()*1024;

	    fs.updateExport(clientRoot, clientSwap, na);
	}

	return fs;
    }

    public static boolean fsState() {
	return fsState;
    }
    public static void setfsState(boolean b) {
	fsState = b;
    }
    public static boolean getSolarisState() {
    return solarisState;
    }
    public static void setSolarisState(boolean b) {
    solarisState = b;
    }
    public static boolean getSolsticeState() {
    return solsticeState;
    }
    public static void setSolsticeState(boolean b) {
    solsticeState = b;
    }

    //NetInstall flag
    public static boolean getNetInstallState() {
	return inNetInstall;
    }
    public static void setNetInstallState(boolean b) {
	inNetInstall = b;
    }

    public static boolean isServer(){
	return isServerMachine;
    }

    public static void setMachineType(boolean option){
	isServerMachine = option;
    }

    public static boolean getWantEStar() {
	return wantEStar;
    }
    
    public static void setWantEStar(boolean b) {
	wantEStar = b;
    }

    public static boolean getAsk4EStarAgain() {
	return ask4EStarAgain;
    }
    
    public static void setAsk4EStarAgain(boolean b) {
	ask4EStarAgain = b;
    }
	
    // update list stuff
    public static synchronized void addToUpdateList(Updatable element) {
        updateList.addElement(element);
        element.updateInfo(profile, prodList);
    }

    public static synchronized void removeFromUpdateList(Updatable element) {
        updateList.removeElement(element);
    }
    
    /**
     * Uses the getters, so an unloaded state triggers loadInfo before the listeners are called.
     */
    public static synchronized void updateList() {
        Updatable u;
        for (int i = 0; i < updateList.size(); i++) {
            u = (Updatable)updateList.elementAt(i);
            u.updateInfo(getProfile(), getProductList());
        }
    }

    public static void setQuitting(boolean b) {
	quitting = b;
    }
	
    public static boolean getQuitting() {
	return quitting;
    }
}
