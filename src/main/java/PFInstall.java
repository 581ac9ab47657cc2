import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//
// Interface onto pfinstall, run through a FileClient.  This class can
// be used to get the disk list and to determine the filesystems that
// will be created on each disk as a result of running "pfinstall".
//
// The constructor of this class takes one optional parameter: the
// path of the profile to pass to pfinstall.
//

class PFInstall {

    //
    // Output of pfinstall will be placed in this object, one
    // line (string) per vector element.
    //

    protected Vector pfOutput;

    //
    // Whether the pfinstall run succeeded.
    //

    protected boolean success = false;

    //
    // Constructor: just call the constructor below with the
    // testProfile in the install directory.
    //

    public PFInstall() {
        this (Config.installDir + "/testProfile");
    }

    //
    // Constructor: run pfinstall on the given profile.  The output
    // produced by pfinstall is kept as a Vector of strings.
    //

    public PFInstall(String profileFile) {

        // Stays null if the FileClient constructor throws, so the catch only closes a client that
        // exists.
        FileClient fc = null;

        try {

            fc = new FileClient();

            pfOutput = fc.pfinstall(profileFile);

            //
            // If exception was raised here then we were not successful.
            // Note: exceptions can also be raised at the invocation of the
            // constructor.
            //

            fc.close();

        } catch (FileClientException fcex) {

            if (fc != null)
                fc.close();

            System.err.println(fcex);
            success = false;
            return;
        }

        // Reached only when pfinstall returned without an exception.
        success = true;
    }

    //
    // Return whether operation was successful or not.
    //

    public boolean successful() {
        return success;
    }

    //
    // Parse the pfinstall output (stored in "pfOutput" object).  Create
    // new filesys entries based on analysis of this output.  Also, add
    // corresponding usedisk entries if necessary.
    //
    // Also, resize slices if necessary.
    //

    public void parsePfinstall(ProfileFile profile) {

	// A failed run leaves the profile untouched; its filesys entries are cleared only after this
	// check.
	if (!success || pfOutput == null)
	    return;

	//
	// Get the list of partitions.
	//

	Vector vpartitions = profile.getPartitionList();

	//
	// Clear all profile filesystem entries.
	//

	profile.clearFilesys();

	//
	// Get the partitioning mode: either implicit or explicit.
	//

	boolean explicitPartitioning = profile.isExplicitPartitioning();

	//
	// Get whether we are supposed to print usedisk entries.
	//

	boolean doPrintUsedisk = profile.getPrintUsedisk();

	//
	// Parse pfinstall output.
	//

	Profile myprofile = KnowledgeApplet.getProfile();
        DiskInfo mydiskinfo = KnowledgeApplet.getDiskInfo();

	//
	// To store a list of partitions that we create.
	//

	Vector v = new Vector();

	//
	// To store a list of disks we use for our filesystems.
	//

	Vector diskList = new Vector();

        //
        // Vector to store slice resize commands in.
        //

        Vector resizeRequests = new Vector();

        //
        // Hashtable for storing disks with enough free space to create a
        // new filesystem on.
        //

        Hashtable freeOnDiskTable = new Hashtable();

        //
        // Flag re: whether we have found filesystems in need of resizing.
        //

        boolean resizeFlag = false;

        //
        // Remove all usedisk entries unless we're supposed to print them
        // too.
        //

	if (!doPrintUsedisk)
	    profile.removeAllUsedisk();

        //
        // Loop through disks in output.  Disks are displayed in the order
        // that they appear.
        //

        for (int i = 0; i < pfOutput.size(); i++) {

            //
            // Extract disk name.
            //

            String name = ((String) pfOutput.elementAt(i)).trim();

            //
            // Skip this disk if not interested in it.
            //

            if (!name.startsWith("Disk c"))
                continue;

            // Keeps what follows "Disk", e.g. "Disk c0t3d0" gives "c0t3d0".
            name = name.substring(name.indexOf('k') + 1).trim();

            //
            // Skip ahead to the slice table.
            //

            while (true)
                if (((String)pfOutput.elementAt(i)).trim().equals("Solaris Slice Table"))
                    break;
                else
                    i++;

            //
            // Skip the table heading lines.
            //

            i += 3;

	    int maxSize = 0;

	    String maxDir = null;

	    //
	    // For the size of the exported filesystem(if any).
	    //

	    int exportSize = 0;

            // Counts the filesys lines made for this disk, for the limit of 7 below.
            int numFs = 0;

            String devicestr;
            while (true) {

		//
		//  Get next line.
		//

                devicestr = (String) pfOutput.elementAt(i++);

                // A line ending in "MB" closes this disk's slice table. It is tested before
                // trimming.
                if (devicestr == null || devicestr.endsWith("MB"))
                    break;

                devicestr = devicestr.trim();

                //
                // Skip empty lines.
                //

                if (devicestr.length() == 0)
                    continue;

                //
                // Gather up the fields of this line.
                //

                Vector fieldList = new Vector();
                // Fields are split on spaces. Index 0 is the slice number, 3 the size and 5 the
                // mount point.
                fieldList = getFields(devicestr);

                //
                // Skip line if there's no mount point.
                //

		if (fieldList.size() <= 5)
		    continue;

		//
		// Skip the overlap slice as well.
		//

		String tag = (String) fieldList.elementAt(5);

		if (tag.equals("overlap") == true)
		    continue;

		//
		// Extract slice number and size.
		//

		String slice = (String) fieldList.elementAt(0);

		String size = (String) fieldList.elementAt(3);

		int site_size = Integer.parseInt(size);
		int emid = 0;

		//
		// If the size is one more than the requested size of the
		// partition with this mount point, use the requested size.
		//

		for (int k = 0; k < vpartitions.size(); k++) {
		    PartitionInfo pi = (PartitionInfo) vpartitions.elementAt(k);
		    if (pi.getName().equals(tag)) {
			emid = pi.getSize();
			break;
		    }
		}

		// emid stays 0 when no partition matches the tag. Example: requested 200, pfinstall
		// reports 201, and the entry uses 200.
		if ((emid + 1) == site_size)
		    site_size--;

		size = String.valueOf(site_size);

                //
                // Create filesys line and add it to the profile.
                //

		String entry = "filesys\t" + name + "s" + slice + "\t" + size +
		    "\t" + tag;

                profile.addFilesys(entry);

		numFs++;

		try {
		    int isize = Integer.parseInt(size);

		    if (tag.equals("/export"))
			{
			    exportSize = isize;
			    // -1 marks that /export was seen. The maxSize != -1 test below then keeps any
			    // later, larger slice from replacing /export as the resize target.
			    maxSize = -1;
			    maxDir = tag;
			}
		    else if (maxSize != -1 && isize > maxSize)
			{
			    maxSize = isize;
			    maxDir = tag;
			}
		}
		catch (NumberFormatException nfe)
		{
		    System.err.println("Size is not a number");
		}

                //
                // Add mount point to list of mount points.
                //

                v.addElement(tag);

                //
                // Add usedisk entry.
                //

                if (!doPrintUsedisk)
                    profile.addUsedisk(name);

                //
                // Add disk to list of disks used.
                //

                diskList.addElement (name);
            }

            //
            // Either add a new filesys entry or suggest a slice resize
            // depending on whether there's enough space free on the disk
            // to create a new filesystem.
            //
            // For a new filesys entry, we have to make sure that there
            // aren't too many slices already, too.
            //

	    int freeSpace = mydiskinfo.getFreeSpace(name);

	    // No new filesystem is added when the disk has under 10 MB free or already holds 7 or more
	    // filesystems from the table. The free space goes to growing one existing filesystem
	    // instead.
	    if (freeSpace < 10 || numFs >= 7)
		{
		    //
		    // If we can't create a new filesys or we don't have
		    // enough space left to justify doing so, try to
		    // resize the largest filesys (or /export, if present).
		    //

		    if (freeSpace > 0)
			{
			    // More than 5 MB free on any disk turns resizing on for every disk. With 1 to 5 MB
			    // the request is still queued, but it is only carried out under explicit
			    // partitioning.
			    if (freeSpace > 5)
				resizeFlag = true;

			    // Restore the real size of /export, since maxSize was only holding the -1 marker.
			    if (maxSize == -1)
				maxSize = exportSize;

			    // The request is "<mount point> <new size>", e.g. /export at 480 MB with 20 MB
			    // free gives "/export 500".
			    String resize = maxDir + " " +
				(maxSize + freeSpace);

			    resizeRequests.addElement(resize);
			}
		}
	    else // Otherwise create new filesys in the next loop.
		freeOnDiskTable.put (name, new Integer (freeSpace));
        }

        //
        // Create new filesystem entries with the free space left (MB) on
        // each disk.
        //

	Enumeration e = freeOnDiskTable.keys();

	// Hashtable order is unspecified, so which disk gets /export/home and which gets /export/home0
	// is not fixed.
	while (e.hasMoreElements())
	    {
		//
		// Try to generate a name for the new filesystem.
		//

		String next = generateFilesysName(v);

		//
		// Get the disk for this new filesystem.
		//

		String freeOnDisk = (String)e.nextElement();

		//
		// Get the amount of free space on this disk.
		//

		Integer ifreeSpace = (Integer)freeOnDiskTable.get(freeOnDisk);
		int freeSpace = ifreeSpace.intValue();

		//
		// Get the next free slice on the disk.
		//

		int sliceNum = profile.getNextSliceNum(freeOnDisk);

		String fsLine = "filesys\t" + freeOnDisk + "s" +
		    sliceNum + "\t" + freeSpace + "\t" + next;

		profile.addFilesys(fsLine);

		// Recording the name makes the next generateFilesysName call pick a different one.
		v.addElement(next);

		//
		// If we didn't use this disk to add a new filesystem
		// earlier, then add it to the list of disks that we
		// did use.  This helps when adding usedisk entries.
		//

		if (!diskList.contains(freeOnDisk))
		    diskList.addElement(freeOnDisk);
	    }

	//
	// For explicitly partitioned systems, add filesys lines for each
	// of the disks listed in a usedisk entry.
	//

	if (explicitPartitioning)
	    {
		Enumeration eudisk = profile.getAllUsedisk();

		while (eudisk.hasMoreElements())
		    {
			String disk = (String)eudisk.nextElement();

			// Disks that already got a filesys line above are skipped. Each remaining disk gets
			// slice 7 filling the whole disk.
			if (diskList.contains(disk))
			    continue;

			//
			// Try to generate a name for the new filesystem.
			//

			String fsName = generateFilesysName(v);

			//
			// Find out the size of the new filesystem.
			//

			int freeSpace = mydiskinfo.getDiskSize(disk);

			//
			// We haven't done anything to this disk, so
			// slice 7 is used for the new filesystem.
			//

			String fsLine = "filesys\t" + disk + "s" + "7"
			    + "\t" + freeSpace + "\t" + fsName;

			profile.addFilesys(fsLine);

			v.addElement(fsName);

		    }
	    }

        //
        // Now increase the size of the largest slice (if necessary).
        //

        if ((explicitPartitioning) || (resizeFlag == true)) {

            //
            // Each request is "<mount point> <new size>".
            //

            for (int i = 0; i < resizeRequests.size(); i++) {

                String requestStr = (String)resizeRequests.elementAt(i);
                // Split at the first space: the mount point is before it, the size after.
                String size = requestStr.substring(requestStr.indexOf(' ')).trim();
                String slice = requestStr.substring(0, requestStr.indexOf(' ')).trim();

                try {
                    // Resizes go to the applet's Profile, not to the ProfileFile passed in.
                    myprofile.resize(slice, Integer.parseInt(size));
                } catch (NumberFormatException nfe) {
                    System.err.println("Number format exception parsing 'extra'");
                }
            }
        }

        return;
    }

    //
    // Return "/export/home" if not yet in use, otherwise the first
    // "/export/homeN" (N = 0, 1, ...) not yet in use.
    //

    private static String generateFilesysName(Vector v) {

        // Example: with /export/home and /export/home0 in v, the result is /export/home1.
        String base = "/export/home";

        if (!v.contains(base))
            return base;

        int n = 0;
        String candidate = base + n++;

        while (v.contains(candidate))
            candidate = base + n++;

        return candidate;
    }

    //
    // Parse out disk names from pfinstall output and return as Vector.
    //
    // Return null if there is no pfinstall output.
    //

    public Vector getDiskList() {

        // null means there is no output; output with no disk lines gives an empty Vector.
        if(pfOutput == null)
            return null;

        Vector diskList = new Vector();

        for (int i = 0; i < pfOutput.size(); i++) {
            String name = ((String) pfOutput.elementAt(i)).trim();
            //
            // Skip disks that we are not interested.
            //
            if (!name.startsWith("Disk c"))
                continue;
            name = name.substring(name.indexOf('k') + 1).trim();
            //
            // Add it to the list of disks found.
            //
            diskList.addElement(name);
        }

        return diskList;
    }

    //
    // Get and return all the fields in a text line, using spaces to
    // separate the fields.
    //

    public Vector getFields(String line) {

        // Runs of spaces count as one separator because each remainder is trimmed; tabs do not
        // separate. "0  root  wm" gives "0", "root", "wm".
        int firstSpace = 0;
        Vector fieldList = new Vector();

        while (firstSpace != -1) {
            line = line.substring(firstSpace, line.length()).trim();
            firstSpace = line.indexOf(' ');
            if (firstSpace != -1)
                fieldList.addElement(line.substring(0, firstSpace).trim());
            else
                fieldList.addElement(line.substring(0, line.length()).trim());
        }

        return fieldList;
    }

}
