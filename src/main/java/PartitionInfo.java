import java.util.StringTokenizer;

import sunw.admin.avm.base.Sortable;

/**
 * Class to hold data for a partitioning entry.
 * There are 2 forms for constuction from a name, slice no, size,
 * or from the filesys entry.  I.e. "filesys c0t0d0s2 24 /foo".
 */ 
public class PartitionInfo implements Cloneable,Sortable
{
    /**
     * The size and slice markers are negative so they cannot clash with a real size or slice
     * number.
     */
    public static final int FREE = -1;	 // size value if free space
    public static final int AUTO = -2;	 // size value if auto fs size
    public static final int ANY = -3;	 // disk/slice if no disk/slice
    protected int size;			 // size of filesystem in MB or FREE
    protected String disk;		 // disk suitable for creating partition
    protected String slice;		 // slice suitable for creating partition
    protected int slicenum = ANY;	 // slice to create partition
    protected String name;		 // mountpoint if exists
    public static final int MIN_SWAP_SIZE=32;
    /**
     * -1 means not computed yet. The value is cached after the first successful read.
     */
    protected static int min_swap = -1;     // min swap size

    public PartitionInfo( String name, String slice, int size )
    {
	this.size = size;
	this.slice = slice;
	this.name = name;

	// if partition entry has disk instead of slice then slicenum = ANY.

	if ( slice.equals("any") )
	{
	    disk = "any";
	    slicenum = ANY;
	}
	else
	{
	    // "c0t0d0s2" gives disk "c0t0d0" and slice 2. Only the last character is parsed, so slice
	    // numbers are one digit.
	    disk = slice.substring(0, slice.length()-2);
	    try
	    {
		slicenum = Integer.parseInt(slice.substring(slice.length()-1));
	    }
	    catch(Exception  e)
	    {
		slicenum = ANY;
	    }
	}
    }
    
    /**
     * Expects "filesys <slice> <size> <mount point>". A missing token or non-numeric size leaves
     * name null; a line not starting with "filesys" sets no fields.
     */
    public PartitionInfo( String partition_line )
    {
	StringTokenizer st = new StringTokenizer(partition_line);
	try
	{
	    if (st.nextToken().equals("filesys"))
	    {
		slice = st.nextToken();

		if ( slice.equals("any") )
		{
		    disk = "any";
		    slicenum = ANY;
		}
		else
		{
		    disk = slice.substring(0, slice.length()-2);
		    try
		    {
			slicenum = Integer.parseInt(slice.substring(slice.length()-1));
		    }
		    catch(Exception  e)
		    {   
			slicenum = ANY;
		    }
		}

		String size_token = st.nextToken();

		if (size_token.equals("auto"))
		    size = AUTO;
		else if (size_token.equals("free"))
		    size = FREE;
		else
		    size = Integer.parseInt(size_token);

		name = st.nextToken();

            }
	}
	catch( Exception e )
	{
	    name = null;
	}
    }
    
    public String getSlice()
    {
	return slice;
    }

    /**
     * When the second-to-last character is not 's', the whole string becomes the disk. Strings
     * shorter than two characters throw.
     */
    public void setSlice(String sl)
    {
	// a slice name ends in "s<n>"; anything else is taken as a disk

	if(sl.charAt(sl.length()-2) == 's')
	{
	    slice = sl;
	    disk = slice.substring(0, slice.length()-2);

	    try
	    {
		slicenum = Integer.parseInt(slice.substring(slice.length()-1));
		return;
	    }
	    catch(Exception  e)
	    {
		slicenum = ANY;
		return;
	    }
	}
	else
	{
	    slice = sl;
	    disk = new String(slice);
	    slicenum = ANY;
	    return;
	}
    }

    public String getDisk()
    {
	return disk;
    }

    public int getSliceNum()
    {
	return slicenum;
    }
    
    public int getSize()
    {
	return size;
    }

    public void setSize( String size_token )
    {
	if (size_token.equals("auto"))
	    size = AUTO;
	else if (size_token.equals("free"))
	    size = FREE;
	else
	{
	    try
	    {
		size = Integer.parseInt(size_token);
	    }
	    catch(NumberFormatException e)
	    {
		// An unparseable size falls back to AUTO.
		size = AUTO;
	    }
	}
    }
    
    public void setSize(int sz)
    {
	size = sz;
    }

    
    public String getName()
    {
	return name;
    }
    
    public void setName(String nm)
    {
	name = nm;
    }
    
    public String getFilesysLine()
    {
        String size_str = null;

	if (size == FREE)
	    size_str = "free";
        else if (size == AUTO)
	    size_str = "auto";
	else
	    size_str = String.valueOf(size);

        return ("filesys\t" + slice + "\t" + size_str + "\t" + name);
    }

    //
    // Minimum swap size--swap size control
    //

    public static int getMinSwapSize ()
    {
        int user_mem;

        if (min_swap == -1)
        {
            try
            {
                FileClient fc = new FileClient();

                fc.readOpen(Config.installDir + "/memory.out");

                String user_mem_str = fc.readLine();

                fc.close();

                //
                // Parse the memory size.
                //

                user_mem = Integer.parseInt (user_mem_str.trim());
            }
            catch (Exception e)
            {
                System.out.println(e);
                // A failed read is not cached, so the next call reads the file again.
                return (MIN_SWAP_SIZE);
            }

            //
            // 96 minus the memory size, but never below zero.
            //

            min_swap = 96 - user_mem;
            // Example: 64 MB of memory gives 32; 128 MB gives 0.
            min_swap = Math.max(0, min_swap);
        }

        return (min_swap);
    }

    /**
     * Creates new instance of PartitionInfo ( copy )
     */
    public Object clone()
    {
	// The constructor rebuilds disk and slicenum from slice. name must be non-null here.
	return (Object) new PartitionInfo(new String(name), new String(slice), size);
    }

    /**
     * returns: negative if this object is less than the argument,
     *          positive if this object is greater than the argument,
     *          0 if this object is equal to the argument
     */

    public int compareTo(Object o)
    {
	PartitionInfo pi = (PartitionInfo)o;
	int c1,c2,d1,d2,s1,s2;

	String s = getSlice();
	String si = pi.getSlice();

	int t1 = s.indexOf('t');
	int t2 = si.indexOf('t');

	// Splitting on c, t, d and s turns "c0t3d0s4" into 0, 3, 0, 4. Without a 't' the target stays
	// -1.
	StringTokenizer st1 = new StringTokenizer(s,"ctds");
	StringTokenizer st2 = new StringTokenizer(si,"ctds");

	try
	{
	    c1 = Integer.parseInt(st1.nextToken());
	    if (t1 != -1)
		t1 = Integer.parseInt(st1.nextToken());
	    d1 = Integer.parseInt(st1.nextToken());
	    s1 = Integer.parseInt(st1.nextToken());
	}
	catch (Exception e)
	{
	    // Any parse failure, such as for "any", makes every part -1, so such entries sort before
	    // numbered slices.
	    c1 = -1;
	    t1 = -1;
	    d1 = -1;
	    s1 = -1;
	}

	try
	{
	    c2 = Integer.parseInt(st2.nextToken());
	    if (t2 != -1)
		t2 = Integer.parseInt(st2.nextToken());
	    d2 = Integer.parseInt(st2.nextToken());
	    s2 = Integer.parseInt(st2.nextToken());
	}
	catch (Exception e)
	{
	    c2 = -1;
	    t2 = -1;
	    d2 = -1;
	    s2 = -1;
	}

	int ret = 0;

	// Compare controller, then target, then disk, then slice.
	if (ret == 0)
	    ret = c1-c2;
	if (ret == 0)
	    ret = t1-t2;
	if (ret == 0)
	    ret = d1-d2;
	if (ret == 0)
	    ret = s1-s2;

	return ret;
    }

    public String toString()
    {
	return "    "+getName();
    }
}
