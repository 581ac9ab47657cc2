/*
 * Builds a table of FSObj entries from the FileSystem label and name arrays, leaving out the last
 * three labels throughout. Each entry's allocated size, and each mount point's free space, come
 * from running the getFSdisk shell script and parsing its output as an integer. Required sizes are
 * checked against the space of the nearest allocated ancestor, found by walking up the path
 * labels.
 */
import java.io.File;
import java.util.Vector;

public class FS {

    private Vector FSlist = new Vector();
    /**
     * Construct a file system table.
     */
    public FS(int[] size) {

	/*
	 * Step 1:
	 * Create FSObj for each FS
	 */
	for (int i = 0; i<FileSystem.FSlabel.length-3; i++) {
	    FSObj FSentry = new FSObj(FileSystem.FSname[i],
					   FileSystem.FSlabel[i]);
	    // A positive result from the script's -t query marks the file system as allocated; zero or
	    // no output leaves it unallocated.
	    int allocate = isAllocate(FileSystem.FSlabel[i]);
	    if (allocate > 0) {
		FSentry.setAllocateSize(allocate);
	    }
	    FSlist.addElement(FSentry);
	}

	/*
	 * Step2:
	 * Set req size
	 */
        for (int i = 0; i<FileSystem.FSlabel.length-3; i++) {
	    // The size array is indexed in step with FSlabel, so it needs at least FSlabel.length-3
	    // entries.
	    getFSObj(FileSystem.FSlabel[i]).setReqSize(size[i]);
	}

    }

    public Vector getFSlist() {
	return FSlist;
    }

    public int getReqDisk() {
	int total = 0;
	for (int i=0; i<FSlist.size(); i++) {
	    total += ((FSObj)FSlist.elementAt(i)).getReqKB();
	}
	return total;
    }

    public int getSystemDisk() {
	int total = 0;
	for (int i = 0; i<FileSystem.FSlabel.length-3; i++) {
	    int temp = getAvailable(FileSystem.FSlabel[i], false);
	    // Unallocated file systems report -1 and are left out of the total.
	    if (temp > 0) {
		total += temp;
	    }
	}
	return total;
    }
    
    public String checkSpace() {
	int assigned = 0;
	int aCount = 0;
	for (int i = 0; i<FileSystem.FSlabel.length-3; i++) {
	    int available = getAvailable(FileSystem.FSlabel[i], true);
	    int size = getSize(FileSystem.FSlabel[i]);
	    // Returns a message for the first file system whose required KB exceed the free space at
	    // its assigned mount, or null when every one fits.
	    if (size > available) {
		return FileSystem.FSlabel[i] + "'.\n"
		       + size + " KB required, only " + available + " are available.";
	    }
	}
	return null;
    }

    public int getSize(String fs) {
	FSObj obj = getFSObj(fs);
	if (obj == null) {
	    return 0;
	}
	return obj.getReqKB();
    }
	
    /**
     * With assigned true, the space is read for the nearest allocated ancestor; otherwise only
     * allocated entries are queried and the rest return -1.
     */
    private int getAvailable(String fs, boolean assigned) {
	int available = -1;
	FSObj obj = getFSObj(fs);

	String dir;
	if (assigned) {
	    dir = getAssigned(obj).getLabel();
	} else if (obj.isAllocated()) {
	    dir = obj.getLabel();
	} else {
	    return available;
	}

        MyRun getAvail = new MyRun("/bin/sh ./bin/getFSdisk "+dir, true);
	String output = getAvail.getOutput();
	if (output != null) {
	    available = Integer.parseInt(output);
	}
	return available;
    }

    private String getParent(String path) {
	File temp = new File(path);
	if (temp.getParent() == null) {
	    return "/";
	} else {
	    return temp.getParent();
	}
    }

    private FSObj getFSObj(String fs) {
        for (int i = 0; i<FileSystem.FSlabel.length-3; i++) {
	    if (((FSObj)FSlist.elementAt(i)).getLabel().compareTo(fs) == 0) {
		return ((FSObj)FSlist.elementAt(i));
	    }
	}
	return null;
    }

    private FSObj getAssigned(FSObj fs) {
	if (fs.isAllocated()) {
	    return fs;
	} else {
	    FSObj parent = getParentObj(fs);
	    // Climbs until an allocated ancestor is found; for example, an unallocated /export/home
	    // resolves to /export if that is allocated, or further up toward /.
	    while (!parent.isAllocated()) {
		parent = getParentObj(parent);
	    }
	    return parent;
	}
    }

    private FSObj getParentObj(FSObj fs) {
	String parent = fs.getParent();
	FSObj parentFS = getFSObj(parent);

	// Strips one path component per pass until a label in the table matches; if /usr/openwin's
	// parent /usr has no entry, the next try is /.
	while (parentFS == null) {
	    parent = getParent(parent);
	    parentFS = getFSObj(parent);
	}
	return parentFS;
    }

    private int isAllocate(String fs) {
	int allocate = 0; 
          
        MyRun isAllocate = new MyRun("/bin/sh ./bin/getFSdisk -t "+fs, true);
        String output = isAllocate.getOutput();
	if (output != null) {
	    allocate = Integer.parseInt(output);
	}
	return allocate;
    }

}
