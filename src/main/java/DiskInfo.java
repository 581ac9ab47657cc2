/*
 * Reads the boot disk name and a table of disk sizes in megabytes from two files in the install
 * directory, once, at construction. The sizes back total-space, free-space and largest-disk
 * queries. Free space subtracts the partitions currently listed in KnowledgeApplet's profile. If
 * reading fails, the error is printed and whatever was read up to then stays.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DiskInfo{

	public DiskInfo() {
	
		msgCatalog = new MessageCatalog("resources.GenieData");

		disks = new Hashtable();
		diskVector = new Vector();
		
		// get root disk
		try {
			FileClient in = new FileClient();
			in.readOpen(Config.installDir + "/eeprom.out");
			// Only the first line of eeprom.out is used.
			String line = in.readLine().trim();
			
			// A value of boot-device=c0t0d0s0 becomes c0t0d0s0 and then c0t0d0, since a 'p' or 's'
			// anywhere in the name drops its last two characters.
			if( line.startsWith("boot-device=") ) {
				line = line.substring("boot-device=".length());
			}

			// strip the two-character partition or slice suffix
			if( line.indexOf( 'p' ) != -1 ) {
				// p0, p1 etc device specifier
				rootDisk = line.substring(0, line.length() - 2);
			} else if( line.indexOf( 's' ) != -1 ) {
				// s0, s1 etc slice specifier
				rootDisk = line.substring(0, line.length() - 2);
			} else {
				rootDisk = line;
			}

			in.readOpen(Config.installDir + "/getdisk.out");
			// Each line is a disk name, optionally followed by a size; a name alone is recorded
			// with size 0.
			while( (line = in.readLine()) != null ) {
				int size = 0;
				
				StringTokenizer str = new StringTokenizer(line);
				String disk = str.nextToken();
				
				if( str.hasMoreTokens() ) {
					String tmpSize = str.nextToken();
					int mult = 1;
					
					// Suffixes are matched through the catalog: G multiplies by 1024 and T by
					// 1024*1024, while M or no suffix keeps the number, so 2G gives 2048.
					if( tmpSize.endsWith(msgCatalog.getMessage("g"))||
					tmpSize.endsWith(msgCatalog.getMessage("G")) ) {
						mult = 1024;
						tmpSize = tmpSize.substring(0, tmpSize.length() - 1);
					} else if( tmpSize.endsWith(msgCatalog.getMessage("t"))||
					tmpSize.endsWith(msgCatalog.getMessage("T")) ) {
						mult = 1024 * 1024;
						tmpSize = tmpSize.substring(0, tmpSize.length() - 1);
					} else if( tmpSize.endsWith(msgCatalog.getMessage("m"))||
					tmpSize.endsWith(msgCatalog.getMessage("M")) ) {
						tmpSize = tmpSize.substring(0, tmpSize.length() - 1);
					}
					
					try {
						// A size that is not a whole number, such as 2.5G, fails to parse and
						// leaves the disk at 0.
						size = Integer.parseInt(tmpSize) * mult;
						
					} catch (NumberFormatException ee ) {
						
						// not a disk
					}
				}
				
				// A repeated name replaces its size in disks but is added to diskVector a second
				// time.
				disks.put( disk, new Integer( size ) );
				diskVector.addElement(disk);
				
			}
			in.close();
		} catch (FileClientException e) { 
			System.err.println("FileClientException reading diskinfo");
		}
	}

	static MessageCatalog msgCatalog = null;
	
	protected Hashtable disks;
	protected String rootDisk;
	protected Vector diskVector;

	public int getNumDisks() { return disks.size(); }

	public String getRootDisk() { return rootDisk; }

	/**
	 * Hashtable order, not file order; getDiskVector keeps file order.
	 */
	public Enumeration getDiskNames() { return disks.keys(); }

	public Vector getDiskVector() {
		// Returns a shallow copy, so callers can reorder or trim it without touching this list.
		return (Vector) diskVector.clone();
	}

	public int getDiskSize( String disk ) {
	    if( disk == null ) {
		return 0;
	    }

	    // size in MB
	    Integer size = (Integer) disks.get( disk );
	    return size == null ? 0 : size.intValue();
	}

	public int getTotalSpace() {
	    Enumeration elems = disks.elements();
	    int space = 0;

	    while( elems.hasMoreElements() ) {
		space += ((Integer) elems.nextElement()).intValue();
	    }
	    return space;
	}

	/**
	 * Starts from the disk's size and subtracts each profile partition on it; a partition sized -1
	 * or -2 sets the result to 0, and negatives clamp to 0, so 2048 MB with 500 and 300 MB
	 * partitions gives 1248.
	 */
	public int getFreeSpace( String disk ) {
	    int diskSpace = getDiskSize( disk );

	    // get any partitions assigned to disk and subtract them from
	    // original diskSpace

	    Vector usedPartitions = KnowledgeApplet.getProfile().getPartitionList( true );
	    
	    for( int i = 0; i < usedPartitions.size(); i++ ) {
		PartitionInfo pi = (PartitionInfo) usedPartitions.elementAt(i);
		if( pi.getDisk().equals(disk) ) {
		    if( pi.getSize() == -1 ) {
			diskSpace = 0;
		    } else if( pi.getSize() == -2 ) {
			diskSpace = 0;
		    } else {
			diskSpace = diskSpace - pi.getSize();
		    }
		}
	    }

	    if( diskSpace < 0 ) diskSpace = 0;

	    return diskSpace;
	}

	/**
	 * Keeps the strictly larger size, so ties go to the first disk met in hashtable order; returns
	 * null when there are no disks or all sizes are 0.
	 */
	public String getBiggest() {

	    Enumeration elems = disks.keys();
	    String biggest = null;
	    int biggestSize = 0;

	    while( elems.hasMoreElements() ) {
		String disk = (String) elems.nextElement();
		int size = getDiskSize( disk );

		if( size > biggestSize ) {
		    biggestSize = size;
		    biggest = disk;
		}
	    }
	    
	    return biggest;

	}

	/**
	 * Repeats the scan while skipping the biggest disk by name, so a disk of equal size can still
	 * be returned; null when fewer than two disks have a positive size.
	 */
	public String get2ndBiggest() {

	    Enumeration elems = disks.keys();
	    String second = null;
	    String biggest = getBiggest();
	    int secondSize = 0;

	    while( elems.hasMoreElements() ) {
		String disk = (String) elems.nextElement();

		if( disk.equals( biggest ) ) continue;

		int size = getDiskSize( disk );

		if( size > secondSize ) {
		    secondSize = size;
		    second = disk;
		}
	    }

	    return second;
	    
	}
}
