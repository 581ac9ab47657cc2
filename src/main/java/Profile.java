import java.applet.Applet;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.Util;

/** 
 * The base layouts used to create the jumpstart_profile file during web start
 * install.  <P>
 * The profile object keeps the current user selections, the original
 * layout they can be reset to, and the easy configuration layout.
 */

public class Profile {

    /**
     * Only the current layout exists after construction. orig and easyConfig stay null until
     * fixDefault runs, so getPartitionList(false), resetChanges, writeProfile and the easy getters
     * need fixDefault first.
     */
    public Profile() {
	msgCatalog = new MessageCatalog("resources.GenieData");
	// Create the initial profile file layout
	file = new ProfileFile(Config.installDir + "/profile");
	file.fixFree();
    }

    static MessageCatalog msgCatalog = null;

    public static final int MIN_FILESYS_SIZE = 10;

    /**
     * Current user selections for the profile file layout.
     */
    protected ProfileFile file;

    /** 
     * Original profile file layout.
     */
    protected ProfileFile orig;

    /**
     * Easy configuration
     */
    protected ProfileFile easyConfig;

    /**
     * Tries the default layout. On failure it drops every "pd." product and retries once. If that
     * fails too it warns the user and starts shutdown. The profile is then applied and snapshotted
     * as both the reset baseline and the easy configuration, even on the shutdown path.
     */
    protected void fixDefault(Applet applet) {
	setExplicitPartitioning(true);
	if(!createDefaultProfile()) {
	    Vector v = KnowledgeApplet.getProductList();
	    for(int i=0; i<v.size(); i++) {
		Product p = (Product)v.elementAt(i);
		if(p.getFilename().startsWith("pd.")) {
		    p.remove();
		    p.setInstalledByDefault(false);
		}
	    }
	    if(!createDefaultProfile()) {
		System.err.println("Default layout will not work on this system.");
		MessageDialog md = MessageDialog.getMessageDialog(
					Util.findFrame(applet),
					msgCatalog.getMessage("Disk Layout Failed"),
					msgCatalog.getMessage("This system does not have sufficient disk space to run Solaris Web Start."));
		md.show();
		GenieWorkingDialog.dismiss();
		// Failures writing the empty quit file are only logged, so the quitting flag and the exit
		// below still happen.
		String quitFile = Config.installDir + "/quit";
                try {
		    FileClient fc0 = new FileClient();
		    fc0.writeOpen(quitFile);
		    fc0.close();
                } catch (FileClientException fce) {
		    System.err.println(fce);
                }
		KnowledgeApplet.setQuitting(true);
		// A local server has its processes stopped directly, while a remote one sends the browser
		// to the exit page.
		if(Config.server.equals("localhost")) {                
		    try {
			FileClient fc1 = new FileClient();
			fc1.killAll();
			fc1.close();
		    } catch (FileClientException fce) {
			System.err.println(fce);
		    }
		} else {
		    applet.getAppletContext().showDocument(Config.remoteExitURL);
		}
	    } else {
		MessageDialog md = new MessageDialog(
			Util.findFrame(applet),
			msgCatalog.getMessage("Solaris Web Start"),
			msgCatalog.getMessage("Solaris Web Start normally installs all available co-packaged server products by default. However, your server's system disk is too small to accommodate these products. Therefore, Solaris Web Start has deselected all co-packaged products."));
		TextPanel tp = md.getTextPanel();
		tp.addBreak();
		tp.addText(msgCatalog.getMessage("If you want to install any co-packaged products on your server, choose the Customize Installation option. From there, click the Select Products option and pick the products you want installed."));
		md.pack();
		md.show();
	    }
	}
	applyChanges();
	orig = (ProfileFile) file.clone();
	easyConfig = (ProfileFile) file.clone();
    }

    /**
     * Return the OS cluster for the user's selections.
     *
     * @return The name of the OS cluster to be installed.
     */
    public String getCluster() {
	return file.getCluster();
    }

    /**
     * Set the OS cluster to be loaded.
     * <BR>
     * Update the user's selections of the OS to load.  The cluster
     * parameter defines the OS cluster that shall be loaded.
     *
     * @param cluster The name of the OS cluster to be installed.
     */
    public void setCluster(String cluster) {
	file.setCluster(cluster);
    }

    public boolean isServer() {
	return file.isServer();
    }

    public void setServer(boolean server) {
	file.setServer(server);
    }

    public int getClientRoot() {
	return file.getClientRoot();
    }

    public void setClientRoot(int root) {
	file.setClientRoot(root);
    }

    public int getClientSwap() {
	return file.getClientSwap();
    }

    public void setClientSwap(int swap) {
	file.setClientSwap(swap);
    }

    public int getNumClients() {
	return file.getNumClients();
    }

    public void setNumClients(int numClients) {
	file.setNumClients(numClients);
    }

    public boolean isExplicitPartitioning() {
	return file.isExplicitPartitioning();
    }

    public void setExplicitPartitioning(boolean explicit) {
	file.setExplicitPartitioning(explicit);
    }

    public void setLocales(Vector locales) {
	file.setLocales(locales);
    }

    /*
     * Find a partition by name.
     */
    public PartitionInfo findFilesys(String name) {
	return file.findFilesys(name);
    }

    public String findRootFilesys() {
	return file.findFilesys("/").getDisk();
    }

    public Vector getPartitionList() {
	return getPartitionList(false);
    }

    /**
     * Return the vector of disk partitions for the profile.
     * <BR>
     * Returns the vector of current user disk partitions or the 
     * vector of original partitions depending on the "useDefault"
     * flag.  If "useDefault" is set to "true", the current disk
     * partitions are returned.  Otherwise, the original partitions
     * will be returned.
     * @param useDefault The flag to determine which partitions
     * should be returned.  See description for more information.
     * @return The vector of partitions.
     */
    public Vector getPartitionList(boolean useDefault) { 
	if(useDefault)
	    return file.getPartitionList();
	else
	    return orig.getPartitionList();
    }

    /**
     * Returns the list of easy partitions.
     */
    public Vector getEasyPartitionList() {
	return easyConfig.getPartitionList();
    }

    public String getEasyInstallCluster() {
	return easyConfig.getCluster();
    }

    public void addUsedisk(String usedisk) {
	file.addUsedisk(usedisk);
    }

    public void removeAllUsedisk() {
	file.removeAllUsedisk();
    }

    public Enumeration getAllUsedisk() {
	return file.getAllUsedisk();
    }

    public Vector getUsediskVector() {
	return file.getUsediskVector();
    }

    public void addSupportedArch(String arch) {
	file.addArch(arch);
    }

    public void removeAllSupportedArch() {
	file.removeAllArch();
    }

    public Enumeration getAllSupportedArch() {
	return file.getAllArch();
    }

    public int getNumSupportedArch() {
	return file.getArchVector().size();
    }

    public int getNextSliceNum(String disk) {
	return file.getNextSliceNum(disk);
    }

    public void createDefaultPartitions() {
	Vector v = new Vector();
	boolean isServer = file.isServer();
	v.addElement("/");
	v.addElement("/opt");
	v.addElement("/usr");
	v.addElement("swap");
	if(isServer) {
	    v.addElement("/export");
	    v.addElement("/export/swap");
	}
	createDefaultPartitions(v);
    }

    /**
     * Every filesystem is first added at the size of the biggest disk, so FileSystem sizes against
     * an unconstrained layout. Each entry is then resized to what the products marked orig need.
     * Each name in v must appear only once.
     */
    public void createDefaultPartitions(Vector v) {
	DiskInfo di = KnowledgeApplet.getDiskInfo();
	int biggest = di.getDiskSize(di.getBiggest());
	// First create all partitions using the size of the biggest disk
	file.clearFilesys();
	for(int i=0; i<v.size(); i++) {
	    file.addFilesys("filesys\tany\t" + biggest + "\t" +
			    (String)v.elementAt(i));
	}
	// Compute size needed for all partitions
	Vector prodList = KnowledgeApplet.getProductList();
	Vector p = new Vector(prodList.size());
	for(int i=0; i<prodList.size(); i++) {
	    Product prd = (Product)prodList.elementAt(i);
	    if(prd.orig)
		p.addElement(prd);
	}
	FileSystem fs = new FileSystem(p, getPartitionList(true));
	if(file.isServer()) {
	    int clientRoot = file.getClientRoot();
	    int clientSwap = file.getClientSwap();
	    int numClients = file.getNumClients();
	    // Per-client values are scaled by 1024 before passing, e.g. clientRoot 50 with 4 clients
	    // gives 204800.
	    fs.updateExport(clientRoot*numClients*1024,
			    clientSwap*numClients*1024,
			    getNumSupportedArch());
	}
	String tmp;
	PartitionInfo pi;
	// Try and resize all partitions
	for(int i=0; i<v.size(); i++) {
	    tmp = (String)v.elementAt(i);
	    // Never null here, because every name in v was added above.
	    pi = file.findFilesys(tmp);
	    // Sizes never drop below MIN_FILESYS_SIZE, and swap never drops below the minimum swap
	    // size. Root and swap go to slices 0 and 1 of the root disk only when that disk is in the
	    // usedisk list.
	    if(tmp.equals("/")) {
		pi.setSize(Math.max(fs.getSize(tmp), MIN_FILESYS_SIZE));
		if(getUsediskVector().contains(di.getRootDisk()))
		    pi.setSlice("rootdisk.s0");
		else
		    pi.setSlice("any");
	    } else if(tmp.equals("swap")) {
		pi.setSize(Math.max(fs.getSwapSize(),PartitionInfo.getMinSwapSize()));
		if(getUsediskVector().contains(di.getRootDisk()))
		    pi.setSlice("rootdisk.s1");
		else
		    pi.setSlice("any");
	    } else {
		pi.setSize(Math.max(fs.getSize(tmp), MIN_FILESYS_SIZE));
		pi.setSlice("any");
	    }
	}
	KnowledgeApplet.resetFSInfo();
    }

    /**
     * The finer layout used as the second attempt. Swap is then forced to the minimum, or removed
     * when the minimum is 0.
     */
    public void splitDefaultPartitions() {
	Vector v = new Vector();
	boolean isServer = file.isServer();
	v.addElement("/");
	v.addElement("/opt");
	v.addElement("/usr");
	v.addElement("/usr/openwin");
	v.addElement("/var");
	v.addElement("swap");
	if(isServer) {
	    v.addElement("/export");
	    v.addElement("/export/root");
	    v.addElement("/export/swap");
	}
	createDefaultPartitions(v);
	int swapSize = PartitionInfo.getMinSwapSize();
	if(swapSize == 0)
	    delete("swap");
	else
	    findFilesys("swap").setSize(swapSize);
    }

    /**
     * The coarsest layout, tried last: only root and swap, with swap trimmed the same way.
     */
    public void combineDefaultPartitions() {
	Vector v = new Vector();
	v.addElement("/");
	v.addElement("swap");
	createDefaultPartitions(v);
       	int swapSize = PartitionInfo.getMinSwapSize();
	if(swapSize == 0)
	    delete("swap");
	else
	    findFilesys("swap").setSize(swapSize);
    }

    public void setServerFileSystems(boolean server) {
	// Returns without changes when fsState() is true.
	if(KnowledgeApplet.fsState()) 
	    return;
	if(server) {
	    file.findFilesys("/export");
	    // The /export pair is added at size auto only if /export is absent, so repeated calls add
	    // nothing twice.
	    if(file.findFilesys("/export") == null) {
		file.addFilesys("filesys\tany\tauto\t/export");
		file.addFilesys("filesys\tany\tauto\t/export/swap");
	    }
	} else {
	    file.delFilesys("/export");
	    file.delFilesys("/export/swap");
	}
    }

    public void setPartitionList(Vector v) {
	file.clearFilesys();
	file.addFilesys(v);
    }

    /*
     * Update the current profile with partition information from a pfinstall 
     * object.
     * @param  pfinstall The pfinstall object containing partition information.
     */
    public void updatePartitions(PFInstall pfinstall) {
	pfinstall.parsePfinstall(file);
	KnowledgeApplet.resetFSInfo();
    }

    /**
     * The slice name is disk + "s" + next free number, e.g. disk "c0t0d0" with next slice 3 gives
     * "c0t0d0s3".
     */
    public void addPartition(String disk, String partition, int size) {
	file.addFilesys("filesys\t" + disk + "s" +
			       getNextSliceNum(disk) + "\t" + size + "\t" +
			       partition);
    }

    /**
     * The partition must exist, or findFilesys returns null and this throws.
     */
    public void resize(String partition, int size) {
	file.findFilesys(partition).setSize(size);
    }

    public void rename(String oldName, String newName) {
	file.findFilesys(oldName).setName(newName);
    }

    public void delete(String partition) {
	file.delFilesys(partition);
    }

    /**
     * Restore the orginal partition list.
     */
    public void resetChanges() {
	// The current layout becomes the baseline object itself, and the baseline is replaced by a
	// copy so later edits don't alter it.
	file = orig;
	orig = (ProfileFile) file.clone();
    }

    /**
     * Apply the partition changes the user has made to the base
     * partition layout.  Once the partition changes have been 
     * applied the resetChanges method will only be able to 
     * undo changes that have been made since this last partition
     * change took place.
     */
    public void applyChanges() {
	applyChanges(null);
    }

    public void applyChanges(String pfname) {
	// The snapshot is taken before writing. A null name writes to the file's own path.
	orig = (ProfileFile) file.clone();
	if(pfname == null)
	    file.writeProfile();
	else
	    file.writeProfile(pfname);
    }

    /**
     * Replace the current profile with the easy profile.
     */
    public void applyEasyChanges(String pfname) {
	// Two separate clones keep edits to file from reaching orig or easyConfig.
	file = (ProfileFile) easyConfig.clone();
	orig = (ProfileFile) easyConfig.clone();
	file.writeProfile(pfname);
	copyEasyProductFiles(Config.installDir);
    }

    /**
     * Writes the last applied layout, not unapplied edits.
     */
    public void writeProfile(String pfname) {
	orig.writeProfile(pfname);
    }

    public boolean createDefaultProfile() {
	PFInstall pfinstall = testDefaultProfile();
	// Partitions are taken from pfinstall only on success, so a failed run leaves the last written
	// layout in file.
	if(pfinstall.successful())
	    updatePartitions(pfinstall);
	return pfinstall.successful();
    }

    /**
     * Includes usedisk entries. On failure swap is shrunk to the minimum, or deleted when it is 0,
     * and the test is rerun once.
     */
    public PFInstall testProfile() {
	file.setPrintUsedisk(true);
	file.writeDefaultProfile(Config.installDir + "/testProfile");
	PFInstall pfinstall = new PFInstall();
	if(!pfinstall.successful()) {
	    int swapSize = PartitionInfo.getMinSwapSize();
	    if(swapSize == 0)
		delete("swap");
	    else
		findFilesys("swap").setSize(swapSize);
	    file.writeDefaultProfile(Config.installDir + "/testProfile");
	    pfinstall = new PFInstall();
	}
	return pfinstall;
    }

    /**
     * Tries default, split, then combined layouts. Each time testProfile is rewritten before a new
     * PFInstall is checked, and the last result is returned whether it succeeded or not.
     */
    public PFInstall testDefaultProfile() {
	file.setPrintUsedisk(false);
	createDefaultPartitions();
	file.writeDefaultProfile(Config.installDir + "/testProfile");
	PFInstall pfinstall = new PFInstall();
	if(!pfinstall.successful()) {
	    splitDefaultPartitions();
	    file.writeDefaultProfile(Config.installDir + "/testProfile");
	    pfinstall = new PFInstall();
	}
	if(!pfinstall.successful()) {
	    combineDefaultPartitions();
	    file.writeDefaultProfile(Config.installDir + "/testProfile");
	    pfinstall = new PFInstall();
	}
	return pfinstall;
    }

    /**
     * Copies each "pd." entry of the install dir recursively. Any failure is only logged and skips
     * the remaining entries.
     */
    public void copyProductFiles(String targetPath) {
	FileClient fc0 = null;
	try {
	    fc0 = new FileClient();
	    Vector v = fc0.ls(Config.installDir);
	    for(Enumeration e = v.elements(); e.hasMoreElements();) {
		String tmp = (String)e.nextElement();
		if(tmp.startsWith("pd.")) {
		    String instDir = Config.installDir;
		    instDir += "/";
		    fc0.cpr(instDir + tmp, targetPath);
		}
	    }
	} catch (FileClientException fce) {
	    System.err.println(fce);
	} finally {
	    if(fc0 != null)
		fc0.close();
	}
    }

    public void copyEasyProductFiles(String targetPath) {
	Vector prodList = KnowledgeApplet.getProductList();
	Vector locales = new Vector();
	if(KnowledgeApplet.getDefaultLocale() != null)
	    locales.addElement(KnowledgeApplet.getDefaultLocale());
	FileClient fc0;
	try {
	    fc0 = new FileClient();
	    for(int i=0; i < prodList.size(); i++) {
		Product p = (Product)prodList.elementAt(i);
		// Default products get a locale list holding only the default locale, or an empty list
		// when there is none.
		if(p.isInstalledByDefault()) {
		    p.setLocales(locales);
		    p.add();
		} else if(!p.isInstalledByDefault()) {
		    p.remove();
		}
	    }
	    fc0.close();
	} catch (FileClientException fce) {
	    System.err.println(fce);
	}
    }

    /**
     * rules.ok is copied from genies.ok. passwd.out is copied only if it exists, but a missing
     * estar.out fails the copy and skips it. Any failure is only logged.
     */
    public void copyMiscInstallFiles(String targetPath) {
	FileClient fc0 = null;
	try {
	    fc0 = new FileClient();
	    String instConDir = Config.installConfigDir;
	    fc0.cp(instConDir + "/bbi_begin", targetPath + "/bbi_begin");
	    instConDir = Config.installConfigDir;
	    fc0.cp(instConDir + "/bbi_finish", targetPath + "/bbi_finish");
	    instConDir = Config.installConfigDir;
	    fc0.cp(instConDir + "/genies.ok", targetPath + "/rules.ok");
	    // Copy out the estar.out file
	    String instFile = Config.installDir;
	    fc0.cp(instFile + "/estar.out", targetPath + "/estar.out");
	    // Copy out the passwd.out file if it exists
	    instFile = Config.installDir;
	    String src = instFile + "/passwd.out";
	    String dest = targetPath + "/passwd.out";
	    if(fc0.doesExist(src))
		fc0.cp(src, dest);
	} catch (FileClientException fce) {
	    System.err.println(fce);
	} finally {
	    if(fc0 != null)
		fc0.close();
	}
    }

    public void createNewProfile(String profPath) {
	String prof = profPath + "/profile";
	FileClient fc0 = null;
	try {
	    fc0 = new FileClient();
	    // An existing directory is removed first, so the new profile directory starts empty.
	    if(fc0.doesExist(profPath))
		fc0.rm(profPath);
	    fc0.mkdir(profPath);
	    writeProfile(prof);
	    fc0.close();
	    fc0 = null;

	    // Copy product files
	    copyProductFiles(profPath);

	    // Copy other misc files as necessary
	    copyMiscInstallFiles(profPath);
	} catch (FileClientException fce) {
	    System.err.println(fce);
	} finally {
	    if(fc0 != null)
		fc0.close();
	}
    }
}
