import java.applet.Applet;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.Util;

/**
 * Wizard page with two sections for picking co-packaged products and their locales. Each pick is
 * tried on scratch copies of the file system and dependency state, and those copies replace fs and
 * dep only when the change fits.
 */
class SolsticeConfTaskPage extends GenieTaskPage {
    static MessageCatalog 	msgCatalog = null;
    Applet                  applet;
    Panel                    bp;
    FileSystem              fs;
    Depend                  dep;
    SolSec2                 sec2;
    SolSec3                 sec3;
    boolean                 confirmed = false;
    GenieConfirmDialog      confirmDialog;
    private static boolean	noEvents;

    // These are the different versions of the SW provided OS
    // *newOSProduct is the version of the OS installed due to the check boxes
    // *oldOSProduct is the old (original) version of the OS 
    // *copyNewOSProduct is the clone version of the above *newOSProduct
    Product		    newOSProduct;	
    Product		    oldOSProduct;	
    Product		    copyNewOSProduct;

    public SolsticeConfTaskPage(Applet applet) {
	// msgCatalog is static, so each new page replaces the catalog shared by all instances.
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.applet = applet;

	setTitle(msgCatalog.getMessage("Select Co-Packaged Software"));
	Context.setProperty("sectionNumFont",
			    new Font("Dialog", Font.ITALIC, 18));

	sec2 = new SolSec2(applet);
	sec3 = new SolSec3(applet, this);

	addSection("1", sec2);
	addSection("2", sec3);

	fs =
	    KnowledgeApplet.getNewFileSystem(false);

	dep = new Depend(KnowledgeApplet.getSelectedProdList(),
			 KnowledgeApplet.getProfile().getCluster());

	// Get the OS product of the current cluster
        String            cluster = KnowledgeApplet.getProfile().getCluster();
        Vector            prodList = KnowledgeApplet.getProductList();
        Product           prod;

        // The OS product is the first "os." product of the profile's cluster. If none matches, all
        // three OS fields stay null.
        for (int i = 0; i < prodList.size(); i++) {
            prod = (Product) prodList.elementAt(i);
            if (prod.file.startsWith("os.") && prod.cluster.equals(cluster)) {
                oldOSProduct = prod;
                break;
            }
        }
        newOSProduct = oldOSProduct;		// Initially we're the same

        // Locale picks are made on this copy, so the listed OS product is unchanged until button 4
        // applies them.
        if (newOSProduct != null) 
            copyNewOSProduct = newOSProduct.copy();	// Make a copy

    }



    public void buttonPress(int button) {

	// Button 0 discards profile changes and button 4 applies them. super.buttonPress runs after
	// every case.
	switch(button) {
	    case 0:
		KnowledgeApplet.getProfile().resetChanges();
		break;
	
	    case 3:
		if (getCurrentSection() == 0)  {
		    sec3.updatePanel();
		}
		break;
	
	    case 4: {
		    Util.setBusy(true, this);

		    KnowledgeApplet.setSolsticeState(true);

		    //
		    // Set the locales on each of the OS components
		    // to the requested locales of the OS copy.
		    //
		    Vector    locales_v = copyNewOSProduct.getReqLocales_v();

		    // Every "os." product gets the requested locales of the OS copy, not just the selected
		    // one.
		    for (Enumeration e = KnowledgeApplet.getProductList().elements(); 
			 e.hasMoreElements();) {
			Product prod = (Product) e.nextElement();
			if (prod.file.startsWith("os."))
			    prod.setLocales(locales_v);
		    }

		    // The old OS is removed before the new one is added, and only when both are known.
		    if (newOSProduct != null  && oldOSProduct != null) {
		        oldOSProduct.remove();
			newOSProduct.setLocales(copyNewOSProduct.getReqLocales());
		        newOSProduct.add();
		    }

		    //
		    // Apply the checkbox state and locales to the "pd." products
		    //
		    for (Enumeration ee = sec2.prodCheckBoxList.elements(); ee.hasMoreElements(); ) {
			ProdCheckbox  thebox = (ProdCheckbox) ee.nextElement();
			Product	      prod   = thebox.prod;
			if (prod.file.startsWith("pd.")) {
		  	    prod.setState(thebox.getState());
		            prod.setLocales(thebox.getSelectedLocales());
		        }
		    }

		    KnowledgeApplet.getProfile().applyChanges();

		    KnowledgeApplet.updateList();
		    Util.setBusy(false, this);
		}
		break;
	    }
	super.buttonPress(button);
    }

    public boolean
    handleEvent(Event evt) {
	switch (evt.id) {
	    case Event.WINDOW_DESTROY:
		// Closing the window counts as button 0, so pending profile changes are discarded before
		// hiding.
		buttonPress(0);
		if (getParent() instanceof Frame || getParent() instanceof Dialog) {
		    getParent().hide();
		}
		return true;

	    case Event.MOUSE_EXIT:

		if (evt.target instanceof MouseOverPanel) {
		    ((MouseOverPanel) evt.target).handleMouseExit();
            }
            break;

            case Event.MOUSE_ENTER:

		if (evt.target instanceof MouseOverPanel) {
		    ((MouseOverPanel) evt.target).handleMouseEnter(true);
            }
            break;

	    ////////////////////////////////////////////////
	    //
	    // Check box, help button and confirm dialog events
	    //
	    ////////////////////////////////////////////////
	    case Event.ACTION_EVENT:
		if ((evt.target instanceof ProdCheckbox) ||
		    (evt.target instanceof ProdLocaleCheckbox)) {
		    HandleCheckboxEvent(evt);
		    return true;
		}
		else if (evt.target == sec2.infoButton || 
			 evt.target == sec3.infoButton) {
		    applet.getAppletContext().showDocument(Config.solsticeHelpURL, "help");
		    return true;
	        } 
	        else if (confirmDialog != null && (evt.target == confirmDialog.cancelButton || 
			 evt.target == confirmDialog.okButton)) {
		    // confirmed is the result that the select handlers read after DoConfirmDialog. The
		    // dialog is dropped so its buttons stop matching later events.
		    if (evt.target == confirmDialog.cancelButton) {
	                confirmed = false;
		    } 
		    else if (evt.target == confirmDialog.okButton) {
	                confirmed = true;
        	    }
            	    confirmDialog.hide();
            	    confirmDialog.dispose();
                    confirmDialog = null;
		}
		break;

	    ////////////////////////////////////////////////
	    //
	    // Highlight the panel of a product checkbox
	    // that got the focus
	    //
	    ////////////////////////////////////////////////
	    case Event.GOT_FOCUS:
		if (evt.target instanceof ProdCheckbox) {
		    Component	comp;
		    
		    comp = (Component) evt.target;
		    MouseOverPanel	theParent = getParentMouseOverPanel(comp);
		    if (theParent != null) {
			theParent.handleMouseEnter(false);
		    }
		}
		break;
	}

	return super.handleEvent(evt);
    }


    /**
     * Selecting a product. An OS upgrade found by the dependency check is kept only if the
     * products fit and, under Solaris state, the user confirms. Any other failure unchecks the
     * box.
     */
    public void handleProductSelectEvent(ProdCheckbox   thebox) {
        GenieError errdep     = null;
        GenieError errfs      = new GenieError();
        GenieError errdepfs   = new GenieError(); 
	Product	   prodcopy   = null;
	FileSystem tmpfs;
	Depend	   tmpdep;
	boolean    install_new_OS = false;
	boolean	   no_proceed     = false;

	Product	           newProduct = null;	
	Product	           oldProduct = null;	
	Vector	           prods_v;

	//
	// Working copies of the OS products; they replace the
	// current ones only once the change is confirmed
	//
	Product	           newOSProduct1 = newOSProduct;	
	Product	           oldOSProduct1 = oldOSProduct;	


	//
	// Ignore the event if the product is already selected
	//
	if (thebox.getInternalState() == false) {

	    // Marked selected first so a repeated event with the same state is ignored. It is cleared
	    // again at the end on every failure path.
	    thebox.setInternalState(true);

	    tmpfs    = GetScratchFileSystem(fs);
	    tmpdep   = GetScratchDepend(dep);

	    //
	    // Get or create the product copy
	    //
	    if ((prodcopy = thebox.getProdcopy()) == null) {
	        prodcopy = (Product) thebox.getProduct().copy();
	        thebox.setProdcopy(prodcopy);
	    }

	    // Have to make sure that the copied version of the product 
	    // has the default locale installed.	
	
            String locales[] = new String[1];
            locales[0] = null;

            if ((locales[0] = KnowledgeApplet.getDefaultLocale()) != null) {
               locales[0] = KnowledgeApplet.getDefaultLocale();
            }
            
            // The copy gets only the default locale, which may be null.
            prodcopy.setLocales(locales);

	    //
	    // Check the dependencies for this one...
	    //
	    errdep = tmpdep.addProduct(prodcopy);

	    // && binds tighter than ||, so code 9 counts as an upgrade request even when hasError() is
	    // false. Info element 0 names the new OS and element 1 the product it replaces.
	    if (errdep.hasError() && errdep.getErrorCode() == 1 || 
		(errdep.getErrorCode() == 9)) {

		    //
		    // Need to upgrade our OS version
		    //

		    prods_v = errdep.getInfoVector();

		    Vector   mod_prods_v = new Vector();

		    Vector   prodlist = KnowledgeApplet.getProductList();

		    //
		    // oldProduct, newProduct refer to the 
		    // "installed Product" lists
		    //
		    newProduct = null;
		    oldProduct = null;

                    if ((newProduct = FindProductInList(prodlist, (String) prods_v.elementAt(0))) != null) {

			//
			// Rather than super-impose a new OS upon the current OS
			// we replace the old OS product with the new OS product
			//
			GenieError errOS = tmpdep.updateOS(newProduct.cluster);
			if (errOS.hasError() == false) {
			    // The new OS is taken only if the scratch dependency state accepted the cluster
			    // change.
			    newOSProduct1 = newProduct;

		            oldProduct = FindProductInList(prodlist, (String) prods_v.elementAt(1));
			    //
			    // If we already have a reference to the OS, then 
			    // dont set it to something else.
			    //
		            if (oldOSProduct1 == null) {
		                oldOSProduct1 = oldProduct;
		            }

			mod_prods_v.addElement(newProduct);
			mod_prods_v.addElement(prodcopy);

		        //
		        // Replace the old product by the new ones
		        //
		        tmpfs.deleteProduct(oldProduct);
		        errfs  = tmpfs.addProducts(mod_prods_v);
		        //
		        // Put the old product back if the new ones don't fit
		        //
		        if (errfs.hasError()) {
			    tmpfs.addProduct(oldProduct);
		        }
		        else {
			    install_new_OS = true;
		        }
			} else {
			    errfs = errOS;
			}
		    } 
	    }
	    else {
		//
		// Try to add to filesystem
		//
		errfs = tmpfs.addProduct(prodcopy);
	    }

	    // Commit without asking only when neither check failed. An upgrade request leaves errdep
	    // in error and falls through to confirmation.
	    if (!errfs.hasError() && !errdep.hasError()) {
		//
		// We're OK...update the real filesystem
		//
	        fs  = tmpfs;
	        dep = tmpdep;
		thebox.enableLocales();
        	return;
	    }

	    //
	    // Only do the following if we are able to accept the
	    // filesystem changes
	    //
	    if (install_new_OS == true && !errfs.hasError()) {
		//
		// Ask for confirmation only when the Solaris state is set
		//
		if (KnowledgeApplet.getSolarisState()) {
		    DoConfirmDialog(errdep);
		}
		else {
		    confirmed = true;
		}

                // On confirm, the requested locales of the current OS copy carry over to the copy
                // of the new OS.
                if (confirmed) {
		    //
		    // Either the confirm dialog wasn't shown
		    // or the confirm dialog returned POSITIVELY
		    //
	            fs  = tmpfs;
	            dep = tmpdep;

            	    thebox.enableLocales();

		    // 
		    // Reset the SW module globals
		    //
		    Vector	locales_v;
		    locales_v = copyNewOSProduct.getReqLocales_v();	

                    newOSProduct = newOSProduct1;
		    copyNewOSProduct = newOSProduct.copy();
		    copyNewOSProduct.setLocales(locales_v);

                    oldOSProduct = oldOSProduct1;
		    return;
                }

		//
		// They didn't confirm, so we're not showing
		// the fs/dep error messages
		//
		no_proceed =  true;	
	    }

	    if (no_proceed == false) {
		// A file system error is shown in preference to a dependency error.
		if (errfs.hasError()) {
		    errdepfs = errfs;
		} else if (errdep.hasError()) {
		    errdepfs = errdep;
		}
        
		if (errdepfs.hasError()) {
                    MessageDialog genieerr = 
                    MessageDialog.getMessageDialog(Util.findFrame(this),
					 msgCatalog.getMessage("Message"), "");
		    errdepfs.setDisplayMsg(genieerr.getTextPanel());
		    genieerr.pack();
		    genieerr.show();
		}
	    }

	    //
	    // Set the various state related variables
	    //
	    thebox.setState(false);
	    thebox.setInternalState(false);
	}
    }


    /**
     * Deselecting checks dependencies on the real dep, not a scratch copy. On failure the box is
     * checked again, both visibly and internally.
     */
    public void handleProductDeselectEvent(ProdCheckbox   thebox) {
        GenieError errdep    = null;
	Product	   prodcopy  = null;

	//
	// Ignore the event if the product is not selected
	//
	if (thebox.getInternalState() == true) {
	    thebox.setInternalState(false);

	    if ((prodcopy = thebox.getProdcopy()) == null) {
		prodcopy = (Product) thebox.getProduct().copy();
		thebox.setProdcopy(prodcopy);
	    }
	    prodcopy.setLocales(thebox.getSelectedLocales());




	    //
	    // Check the dependencies for this one...
	    //
	    errdep = dep.deleteProduct(prodcopy);

	    if (!errdep.hasError()) {

		// The product leaves fs only when no dependency objects to its removal.
		fs.deleteProduct(prodcopy);

	        //
        	// Disable the locale selection panel
        	//
        	thebox.disableLocales();
	    }

	    if (errdep.hasError()) {
		//
		// Put up the genie error dialog box to tell user
		// what happened
		//
                MessageDialog genieerr = 
                    MessageDialog.getMessageDialog(Util.findFrame(this),
					 msgCatalog.getMessage("Message"), "");
		errdep.setDisplayMsg(genieerr.getTextPanel());
		genieerr.pack();
		genieerr.show();

		thebox.setState(true);
	        thebox.setInternalState(true);
	    }
	}
    }



    /**
     * Adding a locale removes the product from a scratch fs and re-adds it with the new locale
     * set. If the OS copy lacks that locale, the OS copy is re-added with it too. fs is replaced
     * only when everything fits.
     */
    public void
    handleLocaleSelectEvent (ProdLocaleCheckbox thelocalebox) {
		
	Product		 lProduct;
        ProdCheckbox     thebox;
	boolean		 ready;
	GenieError	 err;
	FileSystem	 tmpfs;
	boolean	         added = false;

	thebox    = thelocalebox.getProdCheckbox();
	tmpfs     = GetScratchFileSystem(fs);
	err       = new GenieError();
	ready = false;
	lProduct = null;

	//
	// Handle the SET of the locale
	//
	if (thelocalebox.getInternalState() == false ) {

	    thelocalebox.setInternalState(true);

	    //
	    // Get the product copy to add the locale to
	    //
	    if ((lProduct = thebox.getProdcopy()) != null) {

	        tmpfs.deleteProduct(lProduct);
	    } 
	    else {
		//
		// Get the actual product structure and cpy it
		//
		tmpfs.deleteProduct(thebox.getProduct());
		lProduct = (Product) thebox.getProduct().copy();
		thebox.setProdcopy(lProduct);	
	    }

	    lProduct.setLocales(thebox.getSelectedLocales());

	    // added is true only when this locale was new to the OS copy. The undo paths use it to
	    // take the locale off again.
	    added    =	copyNewOSProduct.isARequestedLocale(thelocalebox.getTheLocale().getID()) ? false : true;

	    if (added) {
	        tmpfs.deleteProduct(copyNewOSProduct);
	        copyNewOSProduct.addLocale(thelocalebox.getTheLocale().getID());

	        err = tmpfs.addProduct(copyNewOSProduct);
	    }

	    if (!err.hasError()) {
		err = tmpfs.addProduct(lProduct);
		if (!err.hasError()) {
		    ready = true;
		}
	    }

            if (ready == false) {
                //
                // There's an error that the user needs to know about
                //
                MessageDialog genieerr = 
                  MessageDialog.getMessageDialog(Util.findFrame(this), 
				      msgCatalog.getMessage("Message"), null);
		err.setDisplayMsg(genieerr.getTextPanel());
		genieerr.pack();
		genieerr.show();
		// On failure the scratch fs is dropped, the box is unchecked, and the OS copy and product
		// locales are rolled back.
		thelocalebox.setState(false);
		thelocalebox.setInternalState(false);
		//
		// if we've added the OS, remove it...
		//
		if (added == true) {
	    	    copyNewOSProduct.removeLocale(thelocalebox.getTheLocale().getID());
		}
		lProduct.setLocales(thebox.getSelectedLocales());	

		return;
	    }
	    else if (KnowledgeApplet.getSolarisState() && 
				added) {
		//
		// Put up dialog saying that additional locales
		// will be added.
		//
		confirmed = false;

	        err.setErrorCode(11);

		//
		// Add the OS locale
		//
		err.appendInfo(thelocalebox.getTheLocale().getDesc());
		err.appendInfo(copyNewOSProduct.getName());
		err.appendInfo(thelocalebox.getProdCheckbox().getProduct().getName());

	        DoConfirmDialog(err);

	        if (!confirmed) {
		    //
		    // Undo the locale selection
		    //
		    thelocalebox.setState(false);
		    thelocalebox.setInternalState(false);
		    //
		    // if we've added the OS, remove it...
		    //
		    if (added == true) {
	    	        copyNewOSProduct.removeLocale(thelocalebox.getTheLocale().getID());
		    }
		    lProduct.setLocales(thebox.getSelectedLocales());	

		    return;
	        }
	    }
	    //
	    // done...update the fs
	    	fs = tmpfs;
	}	
    }

/*
/////////////////////////////////////////////////////////////////////
*
*  Remove a locale from the filesystem layout
*
/////////////////////////////////////////////////////////////////////
*/
    public void
    handleLocaleDeselectEvent (ProdLocaleCheckbox thelocalebox) {
	Product		lProduct;
        ProdCheckbox    thebox;

	thebox            = thelocalebox.getProdCheckbox();

	//
	// Handle the RESET of the locale
	//
	if (thelocalebox.getInternalState() == true ) {

	    // Removing a locale edits fs directly with no scratch copy. The OS copy keeps its
	    // requested locales.
	    thelocalebox.setInternalState(false);


	    //
	    // Get the product copy to XOR the locale set to...
	    //
	    if ((lProduct = thebox.getProdcopy()) == null) {
	        //
	        // Get the actual product structure
	        //
		fs.deleteProduct(thebox.getProduct());
		lProduct = (Product) thebox.getProduct().copy();
		thebox.setProdcopy(lProduct);	
	    } 
	    else {
		fs.deleteProduct(lProduct);
	    }

	    lProduct.setLocales(thebox.getSelectedLocales());
	    fs.addProduct(lProduct);
	}
    }


    /**
     * Expects the component two levels inside a MouseOverPanel, such as checkbox, then Panel, then
     * MouseOverPanel. Any other nesting makes a cast throw ClassCastException.
     */
    public MouseOverPanel
    getParentMouseOverPanel(Component panelComp) {
	Panel		    panel;
	MouseOverPanel	    mpanel = null;

	if (panelComp != null) {
	    if ((panel = (Panel) panelComp.getParent()) != null) {
		mpanel = (MouseOverPanel) panel.getParent();
	    }
	}

	return (mpanel);
    }




    /*
     * Find the product object within the product list.
     * This routine looks for the product based upon the name given.
     */

    public Product 
    FindProductInList(Vector  prodlist, String prodname) {
	// Returns the first product whose name equals prodname exactly, or null when none does.
	Product 	prod = null;

	for (Enumeration e = prodlist.elements(); e.hasMoreElements();) {
	    prod = (Product) e.nextElement();
	    if (prodname.equals(prod.getName())) {
		break;
	    }
	    prod = null;
	}

	return prod;
    }





/*
////////////////////////////////////////////////////////////////
*
* Pop up a confirm dialog with the
* infopanel set for the errfs
*
////////////////////////////////////////////////////////////////
*/

    public void
    DoConfirmDialog(GenieError errfs) {
        // The user's answer arrives via confirmed, which handleEvent sets from the OK and Cancel
        // buttons.
        confirmDialog = new GenieConfirmDialog(Util.findFrame(this), 
				 msgCatalog.getMessage("Message"));
	errfs.setDisplayMsg(confirmDialog.getTextPanel());
	confirmDialog.validate();
	confirmDialog.pack();
	confirmDialog.finalInit();
	confirmDialog.pack();
	confirmDialog.show();
    }





    /**
     * Works on copies of the products, so trial edits leave f untouched. A server adds its
     * clients' export space, e.g. client root 30 with 4 clients gives 30 * 4 * 1024 = 122880.
     */
    public FileSystem
    GetScratchFileSystem(FileSystem f) {

	Profile			profile = KnowledgeApplet.getProfile();
            
        //
        // Create a scratch filesystem from copies
        // of the products
        //
        Vector    tmpprodlist = CreateCopyProductList(f.getProductList());
	FileSystem tmpfs = new FileSystem(tmpprodlist, profile.
					   getPartitionList(
					      false));

	//
	// A server also needs the export space of its clients
	//
	if (profile.isServer()) {
	    tmpfs.updateExport(
		(profile.getClientRoot() * profile.getNumClients() * 1024),
		(profile.getClientSwap() * profile.getNumClients() * 1024),
		profile.getNumSupportedArch()
                    );
        }
        return(tmpfs);
    }



    public Depend
    GetScratchDepend(Depend dep) {
        Vector  tmpprodlist = CreateCopyProductList(dep.getProductList());

	// The scratch dependency state keeps the OS cluster of dep.
	return(new Depend(tmpprodlist, dep.getOSCluster()));
    }


/*
/////////////////////////////////////////////////////
*
* Copy the product list for the Depend stuff to 
* parse....
*
/////////////////////////////////////////////////////
*/
    public Vector
    CreateCopyProductList(Vector oprodlist) {
	Vector  nprodlist = new Vector();

	for (Enumeration e = oprodlist.elements(); e.hasMoreElements();) {
	    // Each product is copied, in the same order, so changes to the new list never reach the
	    // originals.
	    nprodlist.addElement(((Product)e.nextElement()).copy());
	}

	return(nprodlist);
    }
	


/*
////////////////////////////////////////////////////////////
*
* Handle the checkbox set/reset of product and associated
* locales
*
*
////////////////////////////////////////////////////////////
*/

    public void
    HandleCheckboxEvent(Event evt) {

	// The test-and-set must be atomic. noEvents is static, so one running handler blocks checkbox
	// events on every instance of this page.
	synchronized(this) {


	    ////////////////////////////////////////////////
	    //
	    // Prevent reentrency of handling of checkbox
	    // events in this page due to state of temporary
	    // error dialog boxes...
	    //
	    ////////////////////////////////////////////////
	    if (getNoEvents()) {
	        return;
	    } else {
	        setNoEvents(true);
	    }
	}

	Util.setBusy(true, this);

	try {
        //
        // A product check box
        //
        if (evt.target instanceof ProdCheckbox)  {

            ProdCheckbox   thebox = (ProdCheckbox)
						 evt.target;

            // getState() is already the new, clicked state. The handlers compare it with the
            // internal state, the last accepted one.
            if (thebox.getState() == true) {
		handleProductSelectEvent(thebox);
	    } else {
		handleProductDeselectEvent(thebox);
	    }
        } 

        //
        // A locale check box 
        //
        else if (evt.target instanceof ProdLocaleCheckbox) {

            ProdLocaleCheckbox  thelocalebox = (ProdLocaleCheckbox)
						    evt.target;

            if (thelocalebox.getState() == true) {

	        handleLocaleSelectEvent(thelocalebox);
	    } 
	    else {
		handleLocaleDeselectEvent(thelocalebox);
	    }
	}

	} finally {
	Util.setBusy(false, this);

	setNoEvents(false);
	}
    }



    public static boolean 
    getNoEvents() {
	return(SolsticeConfTaskPage.noEvents);


    }

    public static synchronized void 
    setNoEvents(boolean b) {
	SolsticeConfTaskPage.noEvents = b;
    }
}
