/*
 * Holds one file system's label, name, required size and allocated size. Required sizes are padded
 * by an overhead that depends on the label. getReqKB gives kilobytes, and getReqSize gives the
 * same rounded up to megabytes, though swap is truncated. validate compares the megabyte figure
 * with the allocation, and getParent derives the enclosing directory label from the path.
 */
import java.io.File;

/**
 * This class represents a standard File System entry.
 */

public class FSObj {

    private String FSname;
    private String FSlabel;
    private int ReqSize;     // FS.size
    private int AllocateSize; // from getFSdisk 
    /**
     * Percentage overhead for ordinary file systems, so 100 KB requested counts as 124 KB.
     */
    private final int Overhead = 124;

    public FSObj(String name, String label) {
	FSname = name;
	FSlabel = label;
    }

    public void add(int size) {
	ReqSize = 0;
	AllocateSize = size;
    }

    public void delete() {
	ReqSize = 0;
	AllocateSize = 0;
    }

    public boolean isAllocated() {
	if (AllocateSize > 0) {
	    return true;
	} else {
	    return false;
	}
    }

    public String getName() {
	return FSname;
    }

    public String getLabel() {
	return FSlabel;
    }

    public String getParent() {
	if (FSlabel.compareTo("swap") == 0) {
	    return null;
	}
	File file = new File(FSlabel);
	// Example results: swap gives null, a label with no slash gives /, /usr gives /, / gives null,
	// and /export/root gives /export.
	int lastSep = FSlabel.lastIndexOf('/');
	if (lastSep < 0) {
	   return "/";
	} else if (file.isAbsolute() && FSlabel.indexOf('/') == lastSep) {
	   if (lastSep < FSlabel.length()-1) {
  	       return FSlabel.substring(0, lastSep+1);
	   } else
	       return null;
	} else {
	   return FSlabel.substring(0, lastSep);
	}
    }

    public void addReqSize(int size) {
	ReqSize += size;
    }       

    public void delReqSize(int size) {
	ReqSize -= size;
    }

    public void setReqSize(int size) {
	ReqSize = size;
    }        

    public int getReqSize() {
    	if (ReqSize == 0) {
	    return ReqSize;
	}
	if (FSlabel.compareTo("swap") == 0) {
	    return ReqSize/1024;
	} else if (FSlabel.compareTo("/export/swap") == 0) {
	    // Swap under /export is padded to 120 percent and rounded up to whole megabytes.
	    return (ReqSize*120+(1024*100-1))/(1024*100); //round up to MB
	} else if ( (FSlabel.compareTo("/export/root") == 0 )
		  || (FSlabel.compareTo("/export") == 0) ) { 
            //130% ReqSize/1024
	    return ((ReqSize+8*1024)*130+(1024*100-1))/(1024*100);
	}
	// Adding 102399 before dividing by 102400 rounds up; ReqSize 10000 becomes
	// (1240000+102399)/102400 = 13, i.e. 12.1 MB rounded up.
	return (ReqSize*Overhead+(1024*100-1))/(1024*100);
    }

    public int getReqKB() {
        if (ReqSize == 0) {
            return ReqSize;
        }
        if (FSlabel.compareTo("swap") == 0) {
            return ReqSize;
        } else if (FSlabel.compareTo("/export/swap") == 0) {
            return ReqSize*120/100;
        } else if ( (FSlabel.compareTo("/export/root") == 0 ) 
                  || (FSlabel.compareTo("/export") == 0) ) { 
            //130% ReqSize
            return (ReqSize+8)*130/100;
        }
        return ReqSize*Overhead/100;
    }


    public void setAllocateSize(int size) {
	AllocateSize = size;
    }

    public int getAllocateSize() {
	return AllocateSize;
    }

    public GenieError validate() {
	GenieError err = new GenieError();
	int reqSize = getReqSize();

	// Fails only when the padded megabyte requirement exceeds the allocation; the error then
	// carries the label, the required size and the allocated size.
	if (reqSize > AllocateSize) {
	    err.setErrorCode(6);
	    err.appendInfo(FSlabel);
	    err.appendInfo(Integer.toString(reqSize));
	    err.appendInfo(Integer.toString(AllocateSize));
	}
	return err;
    }

}
