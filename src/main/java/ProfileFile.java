/*
 * Holds an install profile made of tab-separated keyword lines. The file-reading constructor sorts
 * each line by its leading keyword into fields and lists, and keeps unrecognised lines verbatim.
 * Writing runs in a fixed order: writeBasicInfo opens the file and writes the retained lines,
 * cluster, locales, system type, server-only client settings and partitioning; usedisk lines
 * follow only when printUsedisk is set; filesystem lines come last. Disk names, sizes and the root
 * disk come from KnowledgeApplet's DiskInfo, which reading, explicit-partition writing and fixFree
 * all consult. The filename-taking write helpers return their FileClient still open, and
 * writeProfile appends to it and then closes it.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

class ProfileFile implements Cloneable {

    protected String filename;  // profile filename

    /**
     * Written first by writeBasicInfo, so comments and unrecognised directives survive a read and
     * write round trip in their original order.
     */
    protected Vector file;  // lines without known keywords

    protected Vector usedisk;

    /**
     * Holds PartitionInfo objects; list order is the output order and breaks ties in getLargest.
     */
    protected Vector filesystems; // individual filesystems

    protected Vector archs; // client archs (if any)

    protected Vector locales;   // client locales (if any)

    /**
     * The no-argument constructor sets defaults of 5 clients, 25 root and 32 swap; all three are
     * written only for a server profile.
     */
    protected int client_num; // how many clients

    protected int root_size;  // client root size

    protected int swap_size;  // client swap size

    /**
     * Compared by exact string, so any value other than "server" read from a file counts as
     * standalone.
     */
    protected String system_type; // system_type: standalone or server

    /**
     * Likewise, any value other than "explicit" is treated as default partitioning when writing.
     */
    protected String partitioning; // default or explicit

    protected String cluster;

    /**
     * Never read from a file; only setPrintUsedisk turns on the usedisk section when writing.
     */
    protected boolean printUsedisk = false;

    // constructor
    public ProfileFile() {

    // initialise data structures, with default locale
        filename = null;
    file = new Vector();
    usedisk = new Vector();
    filesystems = new Vector();
    archs = new Vector();
    locales = new Vector();

    // initialise locales
        String defaultLocale = KnowledgeApplet.getDefaultLocale();
        // Added before any file is read, so the default locale comes first, and addLocale drops a
        // later duplicate from the file.
        if (defaultLocale != null)
            this.addLocale(defaultLocale);

    // defaults
    client_num = 5;
    root_size = 25;
    swap_size = 32;
    system_type = "standalone";
    partitioning = "default";
    }

    // constructor that takes a filename
    public ProfileFile(String filename) {
    // this() installs the defaults, which matching lines in the file then override.
    this();
    this.filename = filename;
    file = new Vector();

    // Construct Profile Data from Disk
    try {
        FileClient fc = new FileClient();
        fc.readOpen(filename);

        String s;
        // A keyword matches only when a tab follows it; the same keyword followed by spaces falls
        // through to file and is written back unchanged.
        while ((s = fc.readLine()) != null) {
        try {
            if (s.startsWith("filesys\t")) {
            addFilesys(s);
            } else if (s.startsWith("usedisk\t")) {
            addUsedisk(getToken(s, 2));
            } else if (s.startsWith("client_arch\t")) {
            addArch(getToken(s, 2));
            } else if (s.startsWith("client_root\t")) {
            // getTokenInt takes the second whitespace-separated token, so "client_root\t40" sets
            // root_size to 40.
            root_size = getTokenInt(s, 2);
            } else if (s.startsWith("client_swap\t")) {
            swap_size = getTokenInt(s, 2);
            } else if (s.startsWith("cluster\t")) {
            cluster = getToken(s, 2);
            } else if (s.startsWith("locale\t")) {
            addLocale(getToken(s, 2));
            } else if (s.startsWith("num_clients\t")) {
            client_num = getTokenInt(s, 2);
            } else if (s.startsWith("partitioning\t")) {
            partitioning = getToken(s, 2);
            } else if (s.startsWith("system_type\t")) {
            system_type = getToken(s, 2);
            } else {
            file.addElement(s);
            }
        } catch (NoSuchElementException e) {
            System.err.println("Could not parse line in " + filename +
                   ": "+s);
        } catch (NumberFormatException e) {
            System.err.println("Illegal number format in " + filename +
                   ": "+s);
        }
        }

        fc.close();
    
        // default usedisk to be the root disk
        if (emptyUsedisk()) {
            // Runs only after a successful read; when no usedisk line was present, the DiskInfo
            // root disk becomes the single usedisk entry.
            addUsedisk(KnowledgeApplet.getDiskInfo().getRootDisk());
        }
    } catch (FileClientException e) {
        System.err.println("Couldn't read " + filename);
    }
    }

    // deep copy
    public Object clone() {
    // Starting from new ProfileFile() gives fresh empty lists plus the default locale, which the
    // cloned locales vector then replaces.
    ProfileFile p = new ProfileFile();
    p.file = (Vector) file.clone();

    p.archs = (Vector)archs.clone();
    p.locales = (Vector) locales.clone();

    p.addUsedisk(this.getUsediskVector());
    // addFilesys(Vector) clones each PartitionInfo, so the copy's partitions are separate objects
    // from this profile's.
    p.addFilesys(this.getPartitionList());

    p.client_num = client_num;
    p.root_size = root_size;
    p.swap_size = swap_size;
    p.printUsedisk = printUsedisk;
    p.system_type = new String(system_type);
    p.partitioning = new String(partitioning);
    p.filename = new String(filename);
    p.cluster = new String(cluster);

    return p;
    }

    public boolean isExplicitPartitioning() {
    return partitioning.equals("explicit");
    }

    public void setExplicitPartitioning(boolean b) {
    if (b)
        partitioning = "explicit";
    else
        partitioning = "default";
    }

    public boolean isServer() {
    return system_type.equals("server");
    }

    public void setServer(boolean b) {
    if (b)
        system_type = "server";
    else
        system_type = "standalone";
    }

    public boolean getPrintUsedisk() {
    return printUsedisk;
    }

    public void setPrintUsedisk(boolean b) {
    printUsedisk = b;
    }

    public int getClientSwap() {
    return swap_size;
    }
    
    public void setClientSwap(int i) {
    swap_size = i;
    }

    public int getClientRoot() {
    return root_size;
    }
    
    public void setClientRoot(int i) {
    root_size = i;
    }

    public int getNumClients() {
    return client_num;
    }
    
    public void setNumClients(int i) {
    client_num = i;
    }

    public String getCluster() {
    return cluster;
    }
    
    public void setCluster(String s) {
    cluster = s;
    }

    public Vector getPartitionList() {
    // Only the vector is copied: adding to or removing from it leaves the profile alone, but its
    // PartitionInfo elements are the profile's own.
    return (Vector) filesystems.clone();
    }

    public void addUsedisk(String s) {
    usedisk.addElement(s);
    }

    public boolean emptyUsedisk() {
    if (usedisk.size() == 0)
        return true;
    else
        return false;
    }

    /**
     * Every element must be a String; duplicates are appended as they come.
     */
    public void addUsedisk(Vector v) {
    for (int i=0 ; i<v.size() ; i++) {
        String s = (String) v.elementAt(i);
        usedisk.addElement(s);
    }
    }

    public void removeAllUsedisk() {
    usedisk.removeAllElements();
    }

    public Enumeration getAllUsedisk() {
    return usedisk.elements();
    }
   
    public Vector getUsediskVector() {
    return (Vector) usedisk.clone();
    }
 
    // locales
    public void addLocale(String locale) {
        // only add non-duplicate locales
            if (!(locales.contains(locale)))
                locales.addElement(locale);
    }

    /**
     * Clears first, so the result is exactly the given list with duplicates removed, and the
     * default locale is gone unless it is listed. Locale elements contribute getID(), Strings are
     * taken as-is, and other types are skipped.
     */
    public void setLocales(Vector locs) {
        this.removeAllLocales();  
    for (int i = 0; i < locs.size(); i++) {
        // need to support Locales and Strings
        if (locs.elementAt(i) instanceof Locale) {
        Locale l = (Locale) locs.elementAt(i);
        String testid = l.getID();
        this.addLocale(testid);
        }
        else if  (locs.elementAt(i) instanceof String) {
        String testid = (String)locs.elementAt(i);
        this.addLocale(testid);
        }
    }
    }

    public void removeAllLocales() {
    locales.removeAllElements();
    }

// ARCHS
    public void addArch(String arch) {
    if (!(archs.contains(arch)))
        archs.addElement(arch);
    }

    public void removeAllArch() {
    archs.removeAllElements();
    }

    public Enumeration getAllArch() {
    return archs.elements();
    }

    public Vector getArchVector() {
    return (Vector) archs.clone();
    }
 
// PARTITION LIST
    public void addFilesys(String s) {
    filesystems.addElement(new PartitionInfo(s));
    }

    public void addFilesys(Vector v) {
    for (int i=0 ; i<v.size() ; i++) {
        if (v.elementAt(i) instanceof PartitionInfo) {
        PartitionInfo pi = (PartitionInfo) v.elementAt(i);    
        // Cloned so later edits through the caller's vector don't reach this profile; String
        // entries are parsed as filesys lines, and anything else is logged and skipped.
        filesystems.addElement((PartitionInfo) pi.clone() );
        } else if (v.elementAt(i) instanceof String) {
        addFilesys((String) v.elementAt(i));
        } else {
        System.err.println("Unknown Filesys entry in addFilesys(Vector v)");
        }
    }
    }

    public void delFilesys(String name) {
    // Removes the first partition with that name; when none matches, findFilesys gives null and
    // the list is left unchanged.
    PartitionInfo pi = findFilesys(name);
    filesystems.removeElement(pi);
    }

    public void clearFilesys() {
    filesystems.removeAllElements();
    }

    public PartitionInfo findFilesys(String name) {
    int i = 0;
    PartitionInfo pi;
    for (i=0; i<filesystems.size(); i++) {
        pi = (PartitionInfo) filesystems.elementAt(i);
        if ( (pi.getName()).equals(name) )
        return pi;
    }
    return null;
    }

    // returns the lowest slice number not yet used on this disk;
    // slice 2 is skipped when slice 1 is in use
    public int getNextSliceNum(String disk) {
    // Slots 0 to 8 mark slices already used on the disk.
    boolean [] slice = new boolean[9];
    for (int i=0; i<filesystems.size(); i++) {
        PartitionInfo pi = (PartitionInfo) filesystems.elementAt(i);
        if ( (pi.getDisk()).equals(disk) ) {
                String number = pi.getSlice();
        // Strips the disk name plus one following character and reads only the first remaining
        // digit, so slice "c0t0d0s3" on disk "c0t0d0" marks slot 3; a non-digit is logged and
        // ignored.
        number = number.substring(disk.length() + 1).trim();
        // get first number
        number = number.substring(0,1);
        int ix; // slice num
        try {
        ix = Integer.parseInt(number);
        slice[ix] = true;
        } catch(NumberFormatException e) {
        System.err.println("Illegal slice info in parititon list");
        }
        }
    }
    // Returns the first free slot but jumps from 1 straight to 3, so 2 is never returned: with
    // slots 0 and 1 used the result is 3, and with only slot 0 used it is 1.
    int i=0;
    while (true) {
        if (slice[i] == false) 
            break;
        if (i == 1)
            i++;  // skip slice 2
        i++;
    }
    return i;

    }


    // Write Profile Data to Disk
    public void writeProfile() {
    writeProfile(this.filename);
    }

    // write profile to the given file
    public void writeProfile(String filename) {

    // Opens the file and writes the header sections; the same client then receives the usedisk and
    // filesystem lines and is closed here.
    FileClient fc = this.writeBasicInfo(filename);

    // usedisk
    if (printUsedisk)
        writeUsedisk(fc);

    // Explicit partitioning defers each disk's largest slice to the end and may write it with size
    // -1.
    if (isExplicitPartitioning())
        writeFilesystemsWithFree(fc);
    else
        writeFilesystems(fc);

    fc.close();
    }

    public void writeDefaultProfile() {
    writeDefaultProfile(this.filename);
    }
    // write profile to the given file
    public void writeDefaultProfile(String filename) {

    FileClient fc = this.writeBasicInfo(filename);

    // usedisk
    if (printUsedisk)
        writeUsedisk(fc);

    writeFilesystems(fc);    // always do default filesystems

    fc.close();
    }

    public FileClient writeBasicInfo() {
    return writeBasicInfo(this.filename);
    }

    // write basic info to the given file
    public FileClient writeBasicInfo(String filename) {
    FileClient fc = null;
    try {
            fc = new FileClient();
            // On a FileClientException the error is only logged and fc is returned anyway, so
            // callers get no failure signal.
            fc.writeOpen(filename);

        writeBasicInfo(fc);

    } catch (FileClientException e) {
        System.err.println("FileClientException writing basic profile info: " + e);
    }
    return fc;
    }

    public void writeBasicInfo(FileClient fc) {
    try {
            // lines with no known keyword, as read from file
            for (int i=0; i<file.size(); i++) {
                fc.writeLine((String) file.elementAt(i));
            }
        fc.writeLine("cluster" + "\t" + cluster );

            // locale
            for (int i=0; i<locales.size(); i++) {
                fc.writeLine("locale" + "\t" + (String)locales.elementAt(i));
            }

        // system type
        fc.writeLine("system_type" + "\t" + system_type);

            // only if server
        if (isServer()) {

        // num_clients
        fc.writeLine("num_clients" + "\t" + client_num);

        // client root
        fc.writeLine("client_root"+ "\t" + root_size);
                
                // client_swap
                fc.writeLine("client_swap"+ "\t" + swap_size);

                // client arch
                for (int i=0; i<archs.size(); i++) {
                    // Like num_clients, client_root and client_swap above, arch lines are written
                    // only for a server, so a standalone profile drops any client settings it was
                    // read with.
                    fc.writeLine("client_arch"+ "\t" + (String)archs.elementAt(i));
                }
        }

        // always write partitioning
        fc.writeLine("partitioning"+ "\t" + partitioning);
            
    } catch (FileClientException e) {
        // A failed write is logged and ends this section early; fc stays open for the caller.
        System.err.println("FileClientException writing basic profile info: " + e);
    }
    }

    public FileClient writeUsedisk() {
    return writeUsedisk(this.filename);
    }

    public FileClient writeUsedisk(String filename) {
    FileClient fc = null;
    try {
        fc = new FileClient();
            fc.writeOpen(filename);

        writeUsedisk(fc);

    } catch (FileClientException e) {
        System.err.println("FileClientException writing profile usedisk lines: " + e);
    }
    return fc;
    }

    public void writeUsedisk(FileClient fc) {
    try {
           // usedisk
        for (int i=0; i<usedisk.size(); i++) {
        fc.writeLine("usedisk"+ "\t" + (String)usedisk.elementAt(i));
        }

    } catch (FileClientException e) {
        System.err.println("FileClientException writing profile usedisk lines: " + e);
    }
    }

    public FileClient writeFilesystems() {
    return writeFilesystems(this.filename);
    }

    public  FileClient writeFilesystems( String filename) {
    FileClient fc = null;
    try {
        fc = new FileClient();
            fc.writeOpen(filename);

        writeFilesystems(fc);

    } catch (FileClientException e) {
        System.err.println("FileClientException writing file systems: "+ e);
    }
    return fc;
    }

     public  void writeFilesystems(FileClient fc) {
    // filesystems

    try {

        // find root device if it comes from a rootdisk
        PartitionInfo part = findFilesys("/");
        // if from rootdisk
        if ((part.getDisk()).startsWith("rootdisk")) {
            // write root device
            String rootDevice = KnowledgeApplet.getDiskInfo().getRootDisk() + "s" + part.getSliceNum();
            // Only a "/" whose disk name starts with "rootdisk" produces this line. It is built
            // from the real root disk, "s" and the slice number, e.g. root disk "c0t0d0" with
            // slice 0 gives "root_device\tc0t0d0s0".
            fc.writeLine("root_device" + "\t" + rootDevice);
        }

        for (int i=0; i<filesystems.size(); i++) {
        PartitionInfo pi = (PartitionInfo) filesystems.elementAt(i);
        fc.writeLine(pi.getFilesysLine());
        }
    } catch (FileClientException e) {
        System.err.println("FileClientException writing file systems: " + e);
    }
    }

    public FileClient writeFilesystemsWithFree() {
    return writeFilesystemsWithFree(this.filename);
    }
    
    public  FileClient writeFilesystemsWithFree( String filename) {
    FileClient fc = null;
    try {
        fc = new FileClient();
            fc.writeOpen(filename);

        writeFilesystemsWithFree(fc);

    } catch (FileClientException e) {
        System.err.println("FileClientException writing file systems: " + e);
    }
    return fc;
    }

    // Write largest slice as remaining on that disk
    public  void writeFilesystemsWithFree(FileClient fc) {

    // remaining disk space on disk
    DiskInfo di = KnowledgeApplet.getDiskInfo();
    // getLargest maps each disk to its largest partition; disksize starts at each disk's full size
    // and is reduced as partitions are walked below.
    Hashtable largest = getLargest();
    Hashtable disksize = new Hashtable(); 
    Enumeration disks = di.getDiskNames();
    while (disks.hasMoreElements()) {
        String disk = (String) disks.nextElement();
        disksize.put(disk, new Integer(di.getDiskSize(disk)));
    }


    // filesystems

    try {

        // find root device if it comes from a rootdisk
        PartitionInfo part = findFilesys("/");
        // if from rootdisk
        if ((part.getDisk()).startsWith("rootdisk")) {
            // write root device
            String rootDevice = KnowledgeApplet.getDiskInfo().getRootDisk() + "s" + part.getSliceNum();
            fc.writeLine("root_device" + "\t" + rootDevice);
        }

        for (int i=0; i<filesystems.size(); i++) {
        PartitionInfo pi = (PartitionInfo) filesystems.elementAt(i);

        // slice "any" is always written out here
        if ((pi.getSlice()).equals("any")) {
            // Such a slice is not charged against any disk's remaining space.
            fc.writeLine(pi.getFilesysLine());
        } 
        else {
            int space = ( (Integer)disksize.get(pi.getDisk()) ).intValue();
            // Every other partition's size is subtracted, including the deferred largest one, so
            // after the loop each entry holds the disk size minus all its slices.
            disksize.put(pi.getDisk(), new Integer(space - pi.getSize()));
            PartitionInfo larg = (PartitionInfo)largest.get(pi.getDisk());
            // if it is the largest on that disk, dont write
            if (!pi.getName().equals(larg.getName()) ) {
            // The largest partition on the disk is held back and written after all others.
            fc.writeLine(pi.getFilesysLine());
            }
        }
        }

        // output partitions which are the largest on a disk, with size -1 if no space remains
        Enumeration largVals = largest.keys();
        // Hashtable key order is unspecified, so the deferred partitions of different disks come
        // out in no fixed order.
        while (largVals.hasMoreElements()) {
            PartitionInfo pi = (PartitionInfo) largest.get(largVals.nextElement());
            if (!((pi.getSlice()).equals("any"))) {
                // A disk of 1000 with slices of 200 and 700 ends at 100, so the 700 is written as
                // is; with 400 and 700 it ends at -100, and the 700 is written with size -1.
                if ( ((Integer)disksize.get(pi.getDisk())).intValue() <= 0 ) {
                    // no remaining space -> write it with size -1 for this output
                    int realsize = pi.getSize();
                    // -1 is the marker fixFree later replaces with the disk's remaining space; the
                    // real size is restored right after, so the profile itself keeps it.
                    pi.setSize(-1);
                    fc.writeLine(pi.getFilesysLine());
                    pi.setSize(realsize);
                }
                else {
                    fc.writeLine(pi.getFilesysLine());
                }
            }
            else {
                fc.writeLine(pi.getFilesysLine());
            }
        }
    } catch (FileClientException e) {
        System.err.println(e);
    }
    }

    protected Hashtable getLargest() {

        // find the largest partitions from that disk
        Hashtable larg = new Hashtable(KnowledgeApplet.getDiskInfo().getNumDisks());
        for (int i=0; i<filesystems.size(); i++) {
        PartitionInfo pi = (PartitionInfo) filesystems.elementAt(i);
        String disk = pi.getDisk();
        // A partition replaces the entry only when strictly larger, so among equal sizes the first
        // in the list wins; "any" slices are included.
        if ( (larg.get(disk) == null) || (pi.getSize() > ((PartitionInfo)larg.get(disk)).getSize()) ) {
            larg.put(disk, pi);
        }
        }
        return larg;
    }


    // useful Routines
    protected String getToken(String line, int token)
    throws NoSuchElementException {
    // Tokens are split on whitespace and counted from 1; asking for more tokens than the line has
    // throws NoSuchElementException, and token 0 yields null.
    StringTokenizer st = new StringTokenizer(line);
    String value = null;
    for (int i=0; i<token; i++) {
        value = st.nextToken();
    }
    return value;
    }

    protected int getTokenInt(String line, int token)
    throws NoSuchElementException, NumberFormatException {
    // A non-numeric token throws NumberFormatException, which the reading constructor catches per
    // line.
    return (Integer.parseInt(getToken(line, token)));
    }

    /**
     * Replaces each size of -1 with what remains on its disk after the partitions listed before
     * it. On a 1000 disk holding 200, -1 and 300 in that order, the -1 becomes 800, because the
     * later 300 is not counted.
     */
    protected void fixFree() {
    DiskInfo di = KnowledgeApplet.getDiskInfo();

    Hashtable disksize = new Hashtable();    
    Enumeration disks = di.getDiskNames();
    while (disks.hasMoreElements()) {
        String disk = (String) disks.nextElement();
        disksize.put(disk, new Integer(di.getDiskSize(disk)));
    }

    for (int i=0; i<filesystems.size(); i++) {
        PartitionInfo pi = (PartitionInfo) filesystems.elementAt(i);
        String disk = pi.getDisk();
        if (pi.getSize() == -1) {
        pi.setSize( ((Integer)disksize.get(disk)).intValue()   );
        } 
        else {
        int space = ( (Integer)disksize.get(disk) ).intValue();
        disksize.put(disk, new Integer(space - pi.getSize()));
        }
    }
    }


}
