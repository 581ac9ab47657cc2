/*
 * Tracks, for each of ten fixed mount points, how much space the selected products need against
 * what the partition list allocates, and refuses changes that would overflow. Products charge
 * their per-filesystem sizes to the nearest allocated ancestor found through getAssigned and
 * getParentObj, so adding or deleting a filesystem moves load onto or off its parent. computeAll
 * rebuilds every required size from Prodlist plus the export root and swap sizes, and is rerun
 * after allocation changes. Mutating methods apply a change, check either each filesystem or the
 * disk total depending on KnowledgeApplet.fsState(), and undo the change on error; the force
 * variants validate but never undo.
 */
import java.io.File;
import java.util.Vector;

//**************************************************************
//
// f i l e S y s t e m . j a v a
//
// FileSystem keeps track of how much space is required in each
// filesystem based on the phantom products that the user has
// selected.
//
// The most important functions include:
//
//   addProduct: make sure the addition won't violate any rules
//   deleteProduct: delete product from the installation list 
//   addFileSystem: adding the given size to the filesystem and
//                  continuously check if all rules are met.
//   delFileSystem: delete the filesystem and check to rules
//
//**************************************************************

public class FileSystem {

// public data
//**************

public static final String[] FSname = {  "ROOT",
                                         "VAR",
                                         "OPT",
                                         "USR",
                                         "USROW",
                                         "EXPORTHOME",
                                         "EXPORT",
                                         "EXPORTROOT",
                                         "EXPORTSWAP",
                                         "SWAP" };

/**
 * Parallel to FSname by index; only the first six entries (length minus 4) carry product sizes,
 * and FSlist is built in this same order.
 */
public static final String[] FSlabel = { "/",
                                         "/var",
                                         "/opt",
                                         "/usr",
                                         "/usr/openwin",
                                         "/export/home",
                                         "/export",
                                         "/export/root",
                                         "/export/swap",
                                         "swap" };

// private data
//**************

private Vector FSlist = new Vector();    // list of FSObj
/**
 * Private copy of the caller's product vector; getProductList hands out this same vector, not a
 * copy.
 */
private Vector Prodlist;  // list of Product 
private static String MemoryFile = "/memory.out";
/**
 * Extra space charged to the assigned objects of /export/root and /export/swap on every
 * computeAll, so these must be updated together with the required sizes.
 */
private int ExportRoot;
private int ExportSwap;

// construct the FileSystem object
// get a clone of the vector of products and store in Prodlist
// get all the data from the partition buffer
//**************************************************************
public FileSystem(Vector p, Vector partBuffer) {
   // Starts with no export root or swap space charged.
   this(p, partBuffer, 0, 0);
}
public FileSystem(Vector p, Vector partBuffer, int exportRootSize, int exportSwapSize) {
  msgCatalog = new MessageCatalog("resources.GenieData");

/* add FSlabel[n] to FSlist, and set its allocated size iff
   partition n is specified in the partition vector */
 ExportRoot = exportRootSize;
 ExportSwap = exportSwapSize;

        FSObj fsObj = null;
        int k1 =0;
        for (int i1 = 0; i1 < FSlabel.length; i1++)
        {
            // FSlist index i always matches FSlabel index i, which getFSObj and the fixed-index
            // loops below rely on.
            FSlist.addElement(new FSObj(FSname[i1], FSlabel[i1]));
            for (int j1 = 0; j1 < partBuffer.size(); j1++)
            {
                String s1 = ((PartitionInfo)partBuffer.elementAt(j1)).getName();
                // Only an exact label match counts; the first matching partition sets the size,
                // and partitions with no matching label are ignored.
                if(FSlabel[i1].compareTo(s1) == 0)
                {
                    int l = ((PartitionInfo)partBuffer.elementAt(j1)).getSize();
                    ((FSObj)FSlist.elementAt(i1)).setAllocateSize(l);
                    break;
                }

            }

        }

        // Vector.clone is shallow, so later adds and removes here leave the caller's vector alone
        // while the Product objects stay shared.
        Prodlist = (Vector)p.clone();
		// Must run after Prodlist is set, since it sums every product's sizes into FSlist.
		computeAll();
    }

static MessageCatalog msgCatalog = null;

//return the list of phantom products
//**************************************************************
 public Vector getProductList() {
        return Prodlist;
    }

public int getSwapSize(){
int s=0;
String fname = Config.installDir + MemoryFile;
	 try
        {
			FileClient fc = new FileClient();
		
            fc.readOpen(fname);
			
            String buffer = fc.readLine();
           
			fc.close();
			// An empty memory file yields no swap suggestion.
			if (buffer == null) return 0;

			s = Integer.parseInt(buffer);

        }
        catch(FileClientException ex)
        {

		System.out.println(ex);
		return 0;
          
       }

  int swap = 0;
   // determine swap size from the memory size
   if (s >= 16 && s <=32)
		{
			swap = 2 * s;
		}
		else if (s > 32 && s <=64)

		{
			Float f = new Float( 1.5*s );
			swap = f.intValue();			
		}
		else if  (s > 64 && s <=128)
		{
			swap = s;	
		}
		else if (s > 128 && s <=256)
		{
			swap = s/2 ;	
		}
		else if (s > 256)
		{
			Float f = new Float( .35*s );
			swap = f.intValue();
		}		
	
	return swap;
 
}

//Add Product to phantom installation list, and check if all
//the rules and regulations are satisfied. If so, add to the list.
//Otherwise, no changes on any previous data or vector.
//**************************************************************
public GenieError addProduct(Product p) {
 GenieError err = new GenieError();
 int i, size, numErr = 0; 
 int fs;
   for (fs=0;fs < FSlabel.length - 4;++fs) {

       size = p.getFSsize(fs);
       if (size != 0) {
           // Sizes land on the nearest allocated ancestor, so a product's /usr size goes to / when
           // /usr has no partition of its own.
           FSObj temp = getAssigned((FSObj)FSlist.elementAt(fs));
           temp.addReqSize(size);
			
           // In per-filesystem mode each touched filesystem is validated; otherwise only the disk
           // total is checked further down.
           if (KnowledgeApplet.fsState()) {
			if (temp.validate().hasError())
				numErr++;
		}

        }
      }
	  if (numErr > 0 ) {
          	// Reports each allocated filesystem whose required size exceeds its allocation as
          	// label, required, allocated, all under code 6.
          	for (fs=0;fs < FSlabel.length - 4;++fs) {
               		FSObj t = (FSObj)FSlist.elementAt(fs);
               		if (t.getAllocateSize() != 0) {
				t = getAssigned(t);
				if (t.getReqSize() > t.getAllocateSize()) {
					err.setErrorCode(6);
					err.appendInfo(t.getLabel());
					err.appendInfo(Integer.toString(t.getReqSize()));
					err.appendInfo(Integer.toString(t.getAllocateSize()));
		 		}
           		}
      		}
   		// Undoes every charge made above so a rejected product leaves no trace; subtracting a zero
   		// size is harmless.
   		for (fs=0;fs < FSlabel.length - 4;++fs) {
   			FSObj t = (FSObj)FSlist.elementAt(fs);
   			t = getAssigned(t);
   			size = p.getFSsize(fs);
      	  		t.delReqSize(size);
                }
		return err;
	}

// check if the total requested size is less than the total disk size
    if (!KnowledgeApplet.fsState()) {
		GenieError e = chkTotal();
		if (e.hasError()) {
			for (fs=0;fs < FSlabel.length - 4;++fs) {
                         size = p.getFSsize(fs);
                        if (size != 0) {
                           FSObj t = (FSObj)FSlist.elementAt(fs);
   				t = getAssigned(t);
                           t.delReqSize(size);
                        }
		    } 
		    return e;
		}
		
   }

   // The product is recorded only after every check passes.
   Prodlist.addElement(p);
  return err;
 
}


public GenieError addProducts(Vector p) 
{
 GenieError err = new GenieError();
 int size, numErr = 0; 
 int fs;
 // Per-filesystem totals for the whole batch, kept so a failure can subtract exactly what was
 // added.
 int reqSize[] = new int[FSlabel.length - 4];
	for (fs = 0; fs < FSlabel.length - 4; ++fs) {
		reqSize[fs] = 0;
 	} 

	for (int i = 0; i < p.size(); ++i)
	{ 
  		for (fs=0;fs < FSlabel.length - 4;++fs) {

       			size = ((Product)p.elementAt(i)).getFSsize(fs);
       			if (size != 0) {
           			FSObj temp = (FSObj)FSlist.elementAt(fs);
           			temp = getAssigned(temp);
           			temp.addReqSize(size);
				reqSize[fs] += size;	
			}
      		}
	}

	if (KnowledgeApplet.fsState()) {
  		for (fs=0;fs < FSlabel.length - 4;++fs) {
			// Only filesystems that some product in the batch touched are validated.
			if ((reqSize[fs] != 0) &&
				(getAssigned((FSObj)FSlist.elementAt(fs)).validate().hasError())) 
				{	
					numErr++;
			}
		}
	}
      	
	if (numErr > 0 ) {
          	for (fs=0;fs < FSlabel.length - 4;++fs) {
               		FSObj t = (FSObj)FSlist.elementAt(fs);
               		if (t.getAllocateSize() != 0) {
				t = getAssigned(t);
				if (t.getReqSize() > t.getAllocateSize()) {
					err.setErrorCode(6);
					err.appendInfo(t.getLabel());
					err.appendInfo(Integer.toString(t.getReqSize()));
					err.appendInfo(Integer.toString(t.getAllocateSize()));
		 		}
           		}
      		}
   		for (fs=0;fs < FSlabel.length - 4;++fs) {
   			FSObj fsObj = (FSObj)FSlist.elementAt(fs);
   			fsObj = getAssigned(fsObj);
      	  		fsObj.delReqSize(reqSize[fs]);
                }
		return err;
	}

    if (!KnowledgeApplet.fsState()) {
		GenieError e = chkTotal();
		if (e.hasError()) {
			for (fs=0;fs < FSlabel.length - 4;++fs) {
                        	size = reqSize[fs];
                        	if (size != 0) {
                           		FSObj fsObj = (FSObj)FSlist.elementAt(fs);
   					fsObj = getAssigned(fsObj);
                           		fsObj.delReqSize(size);
                        	}
		    	} 
		    	return e;
		}
   	}

        // All products are appended together, so the batch is accepted or rejected as a whole.
        for (int i = 0; i < p.size(); ++i)
   		Prodlist.addElement((Product)p.elementAt(i));
  	return err;
}

        
//Delete this product from the phantom product list
//**************************************************************
public void deleteProduct(Product p) {
int i;
   Product o = p;
   // Products are matched by name, so a different Product object with the same name removes the
   // stored one.
   Product t = findProdInList(p);

   if (t == null || !Prodlist.removeElement(t)) return;

   for (i=0;i < FSlabel.length - 4;++i) {
      // The sizes subtracted come from the argument, not from the stored product that was removed.
      int size = o.getFSsize(i);
      FSObj h = (FSObj)FSlist.elementAt(i);
      h = getAssigned(h);
      h.delReqSize(size);
   }
 
}

public  GenieError addFileSystem(String name, int size) {

   GenieError err = new GenieError();

   FSObj temp = getFSObj(name);	 
   if (temp == null) return err;

   // Adding an allocation changes which object getAssigned picks, so computeAll must redistribute
   // every product size before validating.
   temp.add(size);

   computeAll();

   err = temp.validate();

   if (err.hasError()) { 
      // Reverses the add and redistributes sizes again so the state matches what it was before the
      // call.
      temp.delete(); 	    
      computeAll();      
   }

   return err;
}      

public  void forceAddFileSystem(String name, int size) {

   FSObj temp = getFSObj(name);	 
   if (temp == null) return;

   temp.add(size);
   computeAll();      

   temp.validate(); 	    
   return;

}      

//****************************************************************
public  GenieError delFileSystem(String name) {

   GenieError err = new GenieError();

   // The root filesystem can never be removed; code 7 reports the name.
   if (name.compareTo("/")==0) {
   	err.setErrorCode(7);
   	err.appendInfo(name);
       return err;
   }

   FSObj temp = getFSObj(name); 
   if (temp == null) return err;

   // Saved so a failed deletion can restore the same allocation.
   int sizeToBeDeleted = temp.getAllocateSize();

   temp.delete();

   computeAll();

   // After deletion the parent's assigned object absorbs this filesystem's load, so that is the
   // one validated.
   FSObj tp = getParentObj( temp ); 

   if (tp == null) return err;

   
   err = tp.validate();
   if (err.hasError()) { 
       temp.add(sizeToBeDeleted); 	  
       computeAll();      
   }

 return err;
}


public  void forceDelFileSystem(String name) {  

   if (name.compareTo("/")==0) {
       return;
   }
   FSObj temp = getFSObj(name); 
   if (temp == null) return;

   temp.delete();
   computeAll();

   FSObj tp = getParentObj( temp ); 

   if (tp == null) return;

   tp.validate();

 return;
}

/**
 * Compares the sum from getReqDisk with the disk's total space; code 4 carries required then
 * total.
 */
private GenieError chkTotal() { 
    GenieError err = new GenieError();
    int totalSize = KnowledgeApplet.getDiskInfo().getTotalSpace();
    int requireSize = getReqDisk();
    if ( requireSize > totalSize )
    	{
	    err.setErrorCode(4);
	    err.appendInfo(Integer.toString(requireSize));
	    err.appendInfo(Integer.toString(totalSize));
    }
	return err;
}


/**
 * Trial deletion that always restores the allocation and recomputes before returning, so it
 * answers without changing state; an unknown name counts as deletable.
 */
public boolean isDeletable(String s) {
  if (s.compareTo("/")==0) return false;

  FSObj temp = getFSObj(s); 
  if (temp == null) return true;
	 
  int sizeToBeDeleted = temp.getAllocateSize();

 temp.delete(); 
 computeAll();      
 
  FSObj tp = getParentObj( temp ); 
  GenieError tmp = new GenieError();

  if (tp == null) {
     temp.add(sizeToBeDeleted);
     computeAll();
     return true;
  }

  
  tmp = tp.validate();
  temp.add(sizeToBeDeleted); 	  
  computeAll();

 if (tmp.hasError()) return false;
 else return true;
}
	


// This function is to change the size of an existing filesystem
public GenieError changeFS(String name, int size) {
 GenieError err = new GenieError();

 // A zero size is rejected with code 8 rather than treated as deletion.
 if (size == 0) { 
    err.setErrorCode(8); 
    err.appendInfo(Integer.toString(size));
    return err;
 } 

   FSObj temp = getFSObj(name); 
   if (temp == null) return err;
	 
   int old = temp.getAllocateSize();

   // Unlike add and delete, resizing does not change which objects are allocated, so no computeAll
   // is run.
   temp.setAllocateSize( size );
   err = temp.validate(); 
 
   if (err.hasError()) 
   	temp.setAllocateSize( old );


   return err;
}


public void forceChangeFS(String name, int size) {

 if (size == 0) return;

   FSObj temp = getFSObj(name); 
   if (temp == null) return;
	 
   temp.setAllocateSize( size );
   temp.validate(); 
 
   return;
}


public Vector getFSlist() {
  return FSlist;
 }

/**
 * Sums required sizes of all ten objects, including swap, and adds the minimum swap size from
 * PartitionInfo.
 */
public int getReqDisk() {
    int size = 0;

    for (int n=0;n < FSlist.size(); ++n) {
   	size += ((FSObj)FSlist.elementAt(n)).getReqSize();
    }
											 
    size += PartitionInfo.getMinSwapSize();
    return size;
}


// Update the export root and export swap space
//**************************************************************
public GenieError updateExport(int rootSize, int swapSize, int truncate) {

   int size2;
   GenieError err = new GenieError();

    // Adds whole 2048-unit blocks for each truncate step beyond one: truncate 3 with rootSize 500
    // gives 2*2048+500 = 4596.
    int rs=(truncate - 1) * 2048 + rootSize;
	size2 = swapSize;

	int expR, expS;
	expR = ExportRoot;
	expS = ExportSwap;

	FSObj tmp = (FSObj)getFSObj("/export/root");
	tmp = getAssigned(tmp);
	FSObj tmpS = (FSObj)getFSObj("/export/swap");
	tmpS = getAssigned(tmpS);
	// Swaps the previously charged export sizes for the new ones on the assigned objects before
	// any check.
	tmp.delReqSize(expR);
	tmp.addReqSize(rs);
	tmpS.delReqSize(expS);
	tmpS.addReqSize(size2);

	// Shrinking both sizes cannot overflow anything, so it is accepted without checks.
	if ((rs > expR) || (size2 > expS))
	{
		boolean rootFail, swapFail;
		rootFail = swapFail = false; 
		if (!KnowledgeApplet.fsState())
		{
			// In total-only mode the failure flags stay false, so a total overflow keeps the code
			// 4 error and skips the detailed report below.
			err = chkTotal();
		}
		else {
			err = tmp.validate();
			if (err.hasError()) {
				rootFail = true;
			}
			else {
				err = tmpS.validate();
				if (err.hasError()) {
					swapFail = true;
				}
			}
		}

		if (err.hasError())	
		{	
			if (rootFail || swapFail) {
				err = new GenieError();
				boolean computeOne = false;
				FSObj tmp2 = getFSObj("/export/root");
				FSObj tmp3 = getFSObj("/export");
				FSObj tmp4 = getFSObj("/export/swap");
				// A suggestion report is built when export swap has no partition, or when neither
				// /export/root nor /export has one, so sizes fall back onto an ancestor.
				if (KnowledgeApplet.fsState() &&
					(!tmp4.isAllocated() ||
					 (!tmp2.isAllocated() && !tmp3.isAllocated()))) {
					computeOne = true;
				}
				if (computeOne) {
					err.setErrorCode(12);
					// Suggested sizes are rounded up: rs 4596 gives
					// ((8192+4596)*130+102399)/102400 = 17 for root; swap uses a factor of 120
					// with no 8192 offset.
					int reRootSize = ((8192+rs)*130+102399)/102400;
					int swSize = (size2*120+102399)/102400;			
					int compSize = tmp.getReqSize();
					if (!tmp2.isAllocated() &&
						!tmp4.isAllocated()) {
						// When both export root and export swap land on the same ancestor, the
						// swap share is taken out before judging whether the root part alone
						// overflows.
						compSize -= ((8192+size2)*130 + 102399)/102400;
					}
					if (compSize > tmp.getAllocateSize()) {
						// Each entry is four items: kind, target filesystem, suggested size, and
						// whether to create or increase it, all under code 12.
						err.appendInfo(new String("root"));
						if (tmp2.isAllocated())
							err.appendInfo(new String("/export/root"));
						else
							err.appendInfo(new String("/export"));
						err.appendInfo(Integer.toString(reRootSize));
						if (!tmp2.isAllocated() && 
							!tmp3.isAllocated()) {
							err.appendInfo(new String("create"));
						}
						else
							err.appendInfo(new String("increase"));
					}
					if (tmpS.getReqSize() > tmpS.getAllocateSize()) {
						err.appendInfo(new String("swap"));
						err.appendInfo(new String("/export/swap"));
						err.appendInfo(Integer.toString(swSize));
						if (!tmp4.isAllocated())
							err.appendInfo(new String("create"));
						else
							err.appendInfo(new String("increase"));
					}
				}
				else {
					if (tmp.getReqSize() > tmp.getAllocateSize()) 	
					{
						err.setErrorCode(6);
						err.appendInfo(tmp.getLabel());
            			err.appendInfo(Integer.toString(tmp.getReqSize()));
            			 err.appendInfo(Integer.toString(tmp.getAllocateSize()));
					} 
					// Export root and swap may resolve to the same assigned object; it is reported
					// once then.
					if (tmp != tmpS) 
					{
						if (tmpS.getReqSize() > tmpS.getAllocateSize()) 
						{
							err.setErrorCode(6);
							err.appendInfo(tmpS.getLabel());
            				err.appendInfo(Integer.toString(tmpS.getReqSize())); 
            				err.appendInfo(Integer.toString(tmpS.getAllocateSize()));
						} 
					} 
				}
			}
			// Restores the previous export charges whenever any error occurred.
			tmp.delReqSize(rs);
			tmp.addReqSize(expR);
			tmpS.delReqSize(size2);
			tmpS.addReqSize(expS);
		}
	}
	
	// The stored root value includes the truncate blocks, while the swap value is stored as given.
	if (!err.hasError()) {
		ExportRoot = rs;
		ExportSwap = swapSize;
	}
    return err;
}

public GenieError updateExportRoot(int size) {   
    int exportRoot = ExportRoot;
	ExportRoot = size;
	GenieError err = new GenieError();
	// Stores the new value first and restores the old one if the private updateExport rejects it.
	err = updateExport(ExportRoot, exportRoot, "/export/root");
	if (err.hasError())
		ExportRoot = exportRoot;
	return err;
}


public GenieError updateExportSwap(int size) {   
    int exportSwap = ExportSwap;
	ExportSwap = size;
	GenieError err = new GenieError();
	err = updateExport(ExportSwap, exportSwap, "/export/swap");
	if (err.hasError())
		ExportSwap = exportSwap;
	return err;
}

/**
 * Returns the required size on the named object itself, not on its assigned ancestor; unknown
 * names give 0.
 */
public int getSize(String fs) {
  FSObj o = getFSObj(fs);
  if (o == null) return 0;
  
  return o.getReqSize();
}

// compute the required size for each product
//**************************************************************

 private void computeAll() {
   for (int i=0;i < FSlist.size(); ++i) {
     // Swap's required size is kept as is, since no product or export size is ever charged to it
     // here.
     if (((FSObj)FSlist.elementAt(i)).getLabel().compareTo("swap") == 0) continue;
     ((FSObj)FSlist.elementAt(i)).setReqSize(0);	
   } 

   for (int i=0;i < Prodlist.size(); ++i) {
      for (int fs=0;fs < FSlabel.length - 4;++fs) {
         int size = ((Product)Prodlist.elementAt(i)).getFSsize(fs);
         // Each of the six product-sized entries is charged to its assigned object.
         getAssigned(getFSObj(FSlabel[fs])).addReqSize(size);
      } 
   }

   // Export sizes are added last, on top of product sizes.
   FSObj tmp = (FSObj)getFSObj("/export/root");
   getAssigned(tmp).addReqSize(ExportRoot);
   tmp = (FSObj)getFSObj("/export/swap");
   getAssigned(tmp).addReqSize(ExportSwap);
  
  return ;
 }

/**
 * Strips the last path part: "/usr/openwin" gives "/usr", "/var" gives "/", "/" gives null, "swap"
 * gives null, and a name without a slash gives "/".
 */
private String getParent(String s) {
String t;
File f;
int index;

   if (s.compareTo("swap") == 0) return null;
   f = new File (s);
   index = s.lastIndexOf('/');

   if (index < 0) return "/";
  
   if ((f.isAbsolute()) && (s.indexOf('/') == index)) {
      if ( index < ( s.length() - 1 ) )
           t = s.substring(0,index + 1); // include the /
      else 
           return null;    
   } 
   else 
          t = s.substring(0,index);

   return t;
   
}

//return the product that has the same package name
//**************************************************************

private Product findProdInList(Product p) {
  Product t = null;
  Product o = null;
 
   // Returns the first stored product whose name equals the argument's, or null.
   for (int i =0; i < Prodlist.size(); ++i) { 
   	o = (Product)Prodlist.elementAt(i);
   	if (o.getName().equals(p.getName())) {
    		t = o;
		break;
	}
   }
 
   return t;
 
}

// move the required size of the named export filesystem from the
// old size to the new size, and undo it if the new size is too big
//**************************************************************
private GenieError updateExport(int newSize, int oldSize, String name) {
   GenieError err = new GenieError();
   FSObj tmp = getAssigned(getFSObj(name));
   tmp.delReqSize(oldSize);
   tmp.addReqSize(newSize);

   // A size that does not grow is kept without checks; a growing one is checked and reversed on
   // error.
   if (newSize <= oldSize) return err;

   GenieError e;
   if (!KnowledgeApplet.fsState())
      e = chkTotal();
   else
      e = tmp.validate();

   if (e.hasError()) {
      tmp.delReqSize(newSize);
      tmp.addReqSize(oldSize);
   }
   return e;
}

//return the FSObj element indexed in FSlist
//**************************************************************
private FSObj getFSObj(String s) {
  // Linear search by label over FSlist; null when no entry matches.
  for (int i=0; i < FSlabel.length; ++i) 
    if (((FSObj)FSlist.elementAt(i)).getLabel().compareTo(s) == 0)
      return (FSObj)FSlist.elementAt(i);
     
  return null;
}

//return the object whose attributes will be used for allocation.
//**************************************************************
private FSObj getAssigned(FSObj f) { 
  FSObj k = f;
  // Relies on some ancestor being allocated; the walk otherwise reaches a null parent.
  if (k.isAllocated()) return k;

  do {
   k = getParentObj(k);
  } while (!k.isAllocated());
 
 return k;
}

//return the object, in which the file system is constructed.
//**************************************************************
private FSObj getParentObj(FSObj f) {
  // The parent path comes from the object's own getParent.
  String s = f.getParent();

 if (s == null) return null;


 // walk up the path until a known filesystem is found
 FSObj k = getFSObj(s);
 String j;

 // Keeps stripping path parts until a known label is found, so the result is the nearest listed
 // ancestor, allocated or not.
 while ( k == null) {
   j = getParent(s);
   k = getFSObj(j);
   s = j;
 }
  
 return k;
}

// return the assigned parent object of the named filesystem
//**************************************************************
public FSObj getParentObj(String s) {
   FSObj k = null;
   String j = null;

   // Unlike the private overload, the parent label must match an entry exactly, and the result is
   // that entry's assigned object.
   j = getParent(s);

   if (j == null) return null;

   j.compareTo(s);

   k = null;
   for (int i=0; i < FSlabel.length; ++i) 
      if (((FSObj)FSlist.elementAt(i)).getLabel().compareTo(j) == 0) {
          k = (FSObj)FSlist.elementAt(i);
	  break;
       }
  
  if (k == null) 
      return k; 
  else 
      return getAssigned(k);
}

}
