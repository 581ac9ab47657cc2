/*
 * Runs a wizard page that picks an OS product and its install locales, sets server and client
 * options, and commits them to a shared profile. The constructor registers five sections, builds a
 * dependency checker and a file system model, and copies the selected "pd." products into a
 * working list. Back and Next presses skip sections based on the locale list, the server answer
 * and server status, and check client sizing before writing the profile. The finish press removes
 * the old cluster products, adds the chosen OS product, applies the queued deselections and locale
 * removals, and saves. Checkbox events are serialized through the static noEvents flag, and OS or
 * locale changes that the file system model rejects are rolled back.
 */
import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.Util;

class SolarisConfTaskPage extends GenieTaskPage {
    /**
     * Static, so every construction replaces the catalog that all instances share.
     */
    static MessageCatalog msgCatalog = null;

    Panel bp;
    Section1 sec1;
    Section1_1 sec1_1;
    Section2 sec2;
    Section2_1 sec2_1;
    Section6 sec6;
    /**
     * Captured once when the instance is created; the cancel path instead fetches the profile
     * again from KnowledgeApplet.
     */
    Profile profile = KnowledgeApplet.getProfile();
    Applet applet;
    Depend dep;
    FileSystem fsInfo;
    /**
     * Read once in the constructor; when it is empty, Back and Next skip the "1.1" section.
     */
    Vector localeList;
    /**
     * Static, so one checkbox event in progress blocks checkbox events on every instance, not just
     * this one.
     */
    private static boolean noEvents;

    /**
     * Products deselected by AutoDeselectProducts; they are switched off on finish, and
     * handleOSSelectEvent also uses the vector as an undo stack, popping entries past a saved
     * size.
     */
    Vector productsToBeDeleted;
    /**
     * Copies from copyAppProdList whose requested locales were trimmed; on finish their locales
     * are copied onto the same-named products in the real list.
     */
    Vector productsWithNewLocales;
    /**
     * Working copies of the "pd." products, so dependency edits during the session leave the real
     * product list untouched until finish.
     */
    Vector copyAppProdList;

    /**
     * Set only by the confirm dialog's OK and Cancel buttons in handleEvent, and read by the
     * select and deselect handlers right after they show that dialog.
     */
    boolean confirmed = false;
    GenieConfirmDialog confirmDialog;

    public SolarisConfTaskPage(Applet applet) {
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.applet = applet;
	setTitle(msgCatalog.getMessage("Solaris 2.6 Configuration"));
    Font sectionFont = new Font("Dialog", Font.ITALIC, 18);
    // The section font must be set in the shared Context before the sections below are
    // constructed.
    Context.setProperty("sectionNumFont", sectionFont);	localeList = KnowledgeApplet.getLocaleList();

	sec1 = new Section1(applet);
	sec1_1 = new Section1_1(applet, localeList, this);
	sec2 = new Section2(applet);
	sec2_1 = new Section2_1(applet);
	sec6 = new Section6(applet, this);

	// The order of these calls gives the section positions 0 to 4 ("1", "1.1", "2", "2.1", "3")
	// that buttonPress compares against.
	addSection("1", sec1);
	addSection("1.1", sec1_1);
	addSection("2", sec2);
	addSection("2.1", sec2_1);
	addSection("3", sec6);
	fsInfo = KnowledgeApplet.getNewFileSystem(false); 

	// The dependency checker starts from the currently selected products and the profile's current
	// cluster.
	dep = new Depend(KnowledgeApplet.getSelectedProdList(),
	    KnowledgeApplet.getProfile().getCluster());
	productsToBeDeleted = new Vector();
	productsWithNewLocales = new Vector();

	copyAppProdList = CreateCopyAppProdList(KnowledgeApplet.getSelectedProdList());
    }

    /**
     * Codes come from handleEvent: 0 is cancel, 1 help, 2 back, 3 next, and 4 finish on the last
     * page. super.buttonPress runs after the switch for every code.
     */
    public void buttonPress(int i) {
	int nx = -1;

	int nSection = getCurrentSection();

	switch (i) {
	case 0:
	    nx = -1;
	    // Cancel discards the profile edits that modifyProfile made but that saveProfile has not
	    // yet applied.
	    KnowledgeApplet.getProfile().resetChanges();
	    break;
	case 2:
	    // Back from position 4 skips "2.1" when the answer is "No", and skips again when this is
	    // not a server. For example, a non-server that answered "No" goes 4 to 3 to 2, then shows
	    // 1.
	    if (nSection == 4) {
	    if (((sec2.cbgroup.getCurrent()).getLabel().equals(msgCatalog.getMessage("  No")))) {
		nSection--;
	    } 
	    if (!KnowledgeApplet.isServer()) {
		nSection--;
	    }
	}
	// This check runs after the server checks so the skips chain: with an empty locale list, 2
	// becomes 1 and nx becomes 0, showing "1".
	if (nSection == 2) {
	    if (localeList.isEmpty()) {
		nSection--;
	    }
	}
	nx = nSection - 1;
	show(nx);
	break;
	case 3:
	    // From position 0 with no locales, nSection becomes 1 and the check below then applies
	    // too. A non-server jumps to 3, so nx is 4 and the profile is written.
	    if ( nSection == 0) {
		if (localeList.isEmpty()) {
		    nSection++;
		}
	    }
	if (nSection == 1) {
	    if (!KnowledgeApplet.isServer()) {
		nSection += 2;
	    }
	} else if (nSection == 2) {
	    // A "No" answer skips "2.1": nSection becomes 3, the profile is written, and nx is 4.
	    if (((sec2.cbgroup.getCurrent()).getLabel().equals
		 (msgCatalog.getMessage("  No"))))
		nSection++;
	} else if ((nSection == 3) && !CheckAutoClientConfig()) {
	    nSection--;
	}
	// The profile is written only when moving into the last section at position 4.
	if (nSection == 3 || nSection == 4) {    
	    modifyProfile();
	}
	nx = nSection + 1;
	show(nx);
	break;
	case 4:
	    nx = -1;
	    Util.setBusy(true, this);
	    // Finish sequence: this step sets the locales, swaps the cluster products, applies the
	    // queued changes, saves, and then refreshes the applet lists.
	    KnowledgeApplet.setSolarisState(true);

	    // update locales on local copies and then set the actual ones..
	    Enumeration e = sec1.osCheckBoxList.elements();
	    while (e.hasMoreElements()) {
		OSCheckbox cb = (OSCheckbox)e.nextElement();
		cb.getProduct().setLocales(sec1_1.installLocale);
	    }
	    Vector oldProductList = KnowledgeApplet.getProductList();
	    String curCluster = profile.getCluster();

	    // Properly remove the old products.
	    for (int x=0; x < oldProductList.size(); x++) {
		Product ptmp = (Product)oldProductList.elementAt(x);
		if ((ptmp.cluster != null) && ptmp.cluster.equals(curCluster))
		    ptmp.remove();
	    }
	    
	    ((OSCheckbox)sec1.cbgroup.getCurrent()).getProduct().add();
	    Enumeration localEnum = productsToBeDeleted.elements();
	    while (localEnum.hasMoreElements()) {
		Product p = (Product)localEnum.nextElement();
		p.setState(false);
	    }
	    Enumeration localEnum2 = productsWithNewLocales.elements();
	    while (localEnum2.hasMoreElements()) {
		Product p1 = (Product) localEnum2.nextElement();
		// Entries in productsWithNewLocales are working copies, so they are matched by name back
		// to the real products.
		Product p2 = FindProductInList(oldProductList, p1.getName());
		if (p2 != null) {
		    p2.setLocales(p1.getReqLocales());
		}
	    }
	    saveProfile();
	    KnowledgeApplet.updateList();
	    KnowledgeApplet.resetFSInfo();
	    Util.setBusy(false, this);
	    popdown();
	    break;
	}
	super.buttonPress(i);
    }

    /**
     * Returns true when client root, swap and count are valid and the padded totals fit the disks,
     * and shows a dialog on failure. Net install state skips every check.
     */
    public boolean CheckAutoClientConfig() {
	boolean retc = true;
	String m = null;
	GenieError e = new GenieError();

	if (KnowledgeApplet.getNetInstallState() == true) {
	    return true;
	}

	// All three fields must be non-empty, and each must be at most four characters, which caps
	// each value below 10,000.
	if (!((sec2_1.clientRoot.getText()).equals("")) &&
		!((sec2_1.clientSwap.getText()).equals("")) &&
		!((sec2_1.numClients.getText()).equals(""))) {
		if (sec2_1.clientRoot.getText().length() <= 4 &&
			sec2_1.clientSwap.getText().length() <= 4 &&
			sec2_1.numClients.getText().length() <= 4) {
		int rootSpace = 0, swapSpace = 0, numClients = 0;
		int neededRoot = 0, neededSwap = 0;
		int paddedRoot = 0, paddedSwap = 0;
		int totalNeeded = 0, biggest = 0, secondBiggest = 0;
		int frag = 0;

                rootSpace = (sec2_1.clientRoot.getValue());
                swapSpace = (sec2_1.clientSwap.getValue());
                numClients = (sec2_1.numClients.getValue());

		if (rootSpace > 0 && swapSpace > 0 && numClients > 0) {
		    DiskInfo diskInfo = KnowledgeApplet.getDiskInfo();

		    neededRoot = rootSpace * numClients;
		    neededSwap = swapSpace * numClients;

		    //  Pad root space by about 30% and swap space by about 20%.

		    frag = (neededRoot + 8) * 3 / 10 + 9;
		    paddedRoot = neededRoot + frag;
		    paddedSwap = neededSwap + neededSwap * 2 / 10 + 1;

		    /*  Check for overflow.  */

		    if (paddedRoot < neededRoot)
			paddedRoot = neededRoot;
		    // If the padding wraps negative, the unpadded need is used instead.
		    if (paddedSwap < neededSwap)
			paddedSwap = neededSwap;

		    // With no biggest disk, biggest stays 0, so any positive total fails the first fit
		    // test.
		    if (diskInfo.getBiggest() != null) {
			biggest = diskInfo.getDiskSize(diskInfo.getBiggest());
		    }

		    totalNeeded = paddedRoot + paddedSwap;

		    /*  Check for overflow.  */

		    if ((totalNeeded < paddedRoot) ||
			(totalNeeded < paddedSwap))
			totalNeeded = biggest + 1;

		    if (totalNeeded > biggest) {

			if (diskInfo.get2ndBiggest() != null) {
			    secondBiggest= diskInfo
			    .getDiskSize(diskInfo.get2ndBiggest());
			}

			// Fails only when neither split fits: root on the biggest disk with swap on the
			// second, or root on the second with swap on the biggest. Example: biggest 1500,
			// second 500, root 1311, swap 601 fails both.
			if (((paddedRoot > biggest) || (paddedSwap > secondBiggest)) &&
				((paddedRoot > secondBiggest) || (paddedSwap > biggest))) {
				// A secondBiggest of 0 is treated as a single disk, so the message reports the
				// combined total against that disk.
				if (secondBiggest == 0) {
				    m = msgCatalog.getFormattedMessage(
				        "The client configuration you have specified requires a total of {0} MB to hold all the client root and swap space.  ",
					Integer.toString(paddedRoot + paddedSwap));
				    m += msgCatalog.getFormattedMessage(
				        "However, your only available disk holds no more than {0} MB.  ",
					Integer.toString(biggest));
				    m += msgCatalog.getMessage(
					"Please reduce either the total number of clients or the amount of root or swap space allocated per client.");
				} else {
				    String ban = "";
				    int req = 0, avail = 0;
				
				    // Reports the first part that overflows, checking the biggest disk first. In
				    // the example above, root 1311 fits within 1500, swap 601 also fits, and root
				    // 1311 exceeds 500, so root is reported with req 1311 and avail 500.
				    if (paddedRoot > biggest) {
					ban = msgCatalog.getMessage("root");
					req = paddedRoot;
					avail = biggest;
				    } else if (paddedSwap > biggest) {
					ban = msgCatalog.getMessage("swap");
					req = paddedSwap;
					avail = biggest;
				    } else if (paddedRoot > secondBiggest) {
					ban = msgCatalog.getMessage("root");
					req = paddedRoot;
					avail = secondBiggest;
				    } else {
					ban = msgCatalog.getMessage("swap");
					req = paddedSwap;
					avail = secondBiggest;
				    }

				    String m1 = msgCatalog.getMessage("The client configuration you have specified requires a total of " + req + " MB of " + ban + " space.  ");
				    m1 += msgCatalog.getMessage("This must fit on a single disk.  However, the largest available disk holds only " + avail + " MB.  ");
				    m1 += msgCatalog.getMessage("Please reduce either the total number of clients or the amount of " + ban + " space allocated per client.");

				    m = msgCatalog.getFormattedMessage(
					"The client configuration you have specified requires a total of {0} MB of {1} space.  ",
					Integer.toString(req), ban);
				    m += msgCatalog.getFormattedMessage(
					"This must fit on a single disk.  However, the largest available disk holds only {0} MB.  ",
					Integer.toString(avail));
				    m += msgCatalog.getFormattedMessage(
					"Please reduce either the total number of clients or the amount of {0} space allocated per client.",
					ban);

				}

				retc = false;
				}
		    }

		    if (retc) {
		        // Reached only when the disks fit; the unpadded totals are scaled by 1024. An
		        // error here leaves m null, so the error's own text is shown below.
		        e = fsInfo.updateExport(neededRoot * 1024, neededSwap * 1024,
			    sec2_1.countSupportedArchs() );

			if (e.hasError())
			    retc = false;
		    }

		} else {
		    if (rootSpace <= 0 ) {
			m = msgCatalog.getMessage("The root space field must be greater than 0.");
		    } else if (swapSpace <= 0) {
			m = msgCatalog.getMessage("The swap space field must be greater than 0.");
		    } else {
			m = msgCatalog.getMessage("The number of clients field must be greater than 0.");
		    }
		    retc = false;
		}

	    } else {
		retc = false;
		// Names the first over-long field; the client count message is the fallback.
		if (!(sec2_1.clientRoot.getText()).equals("") && (sec2_1.clientRoot.getText()).length() > 4 ) {
		    m = msgCatalog.getMessage("The root space field must be less than 10,000 MB.");
		} else if (!(sec2_1.clientSwap.getText()).equals("")  &&
			(sec2_1.clientSwap.getText()).length() > 4) {
		    m = msgCatalog.getMessage("The swap space field must be less than 10,000 MB.");
		} else {
		    m = msgCatalog.getMessage("The number of clients field must be less than 10,000.");
		}
	    } 

	} else {
	    retc = false;
	    // Names the first empty field in the order root, swap, then client count.
	    if ((sec2_1.clientRoot.getText()).equals("")) {
		m = msgCatalog.getMessage("You must specify the amount of root space to reserve for each client.");
	    } else if ((sec2_1.clientSwap.getText()).equals("")) {
		m = msgCatalog.getMessage("You must specify the amount of swap space to reserve for each client.");
	    } else {
		m = msgCatalog.getMessage("You must specify the number of clients.");
	    }
	}

	if (!retc) {
	    // A message built here takes priority; otherwise the GenieError from updateExport fills
	    // the dialog.
	    if (m != null) {
		MessageDialog dialog = MessageDialog.getMessageDialog(Util.findFrame
			(this), msgCatalog.getMessage("Invalid Entry"), m);
		dialog.pack();
		dialog.show();
	    } else if (e.hasError()) {
		MessageDialog dialog = MessageDialog.getMessageDialog(Util.findFrame
			(this), msgCatalog.getMessage("Invalid Entry"), "");
		e.setDisplayMsg(dialog.getTextPanel());
		dialog.pack();
		dialog.show();
	    }
	}
	return retc;
    }

/**
 * Writes the server answer, the architectures, the client sizes and the locales into the profile
 * without applying them; saveProfile commits the changes. The label must match "  No", including
 * its leading spaces.
 */
public void modifyProfile() {

    if ((sec2.cbgroup.getCurrent()).getLabel().equals(msgCatalog.getMessage("  No"))) {
	// Server file systems are switched only on a real change of server status, and only when
	// KnowledgeApplet.fsState() is false.
	if (profile.isServer() && !KnowledgeApplet.fsState()) {
	    profile.setServerFileSystems(false);
	}
	profile.setServer(false);
	profile.removeAllSupportedArch();
    } else { // yes
	if (!profile.isServer() && !KnowledgeApplet.fsState()) {
	    profile.setServerFileSystems(true);
	}
	profile.setServer(true);
	// The architecture list is cleared and rebuilt from the checkboxes, so unchecked architectures
	// are dropped.
	profile.removeAllSupportedArch();
	if (sec2_1.sun4d.getState()) {
	    profile.addSupportedArch("sun4d");
	}
	if (sec2_1.sun4c.getState()) {
	    profile.addSupportedArch("sun4c");
	}
	if (sec2_1.sun4m.getState()) {
	    profile.addSupportedArch("sun4m");
	}
	if (sec2_1.sun4u.getState()) {
	    profile.addSupportedArch("sun4u");
	}
	if (sec2_1.i86pc.getState()) {
	    profile.addSupportedArch("i86pc");
	}
	profile.setClientRoot(sec2_1.clientRoot.getValue());
	profile.setClientSwap(sec2_1.clientSwap.getValue());
	profile.setNumClients(sec2_1.numClients.getValue());
    }
    profile.setLocales(sec1_1.installLocale);
}

public void saveProfile() {
    profile.applyChanges();
}

/**
 * Handles button clicks, hover and focus highlighting, help links, checkbox changes and the
 * confirm dialog's buttons. Anything not consumed goes to super.handleEvent.
 */
public boolean handleEvent(Event evt) {

    int nSection = getCurrentSection();

    switch (evt.id) {
    case Event.MOUSE_UP:
	if (evt.target == getBackButton()) {
	    buttonPress(2);
	}
	else if (evt.target == getNextButton()) {
	    if (onLastPage())
		buttonPress(4);
	    else
		buttonPress(3);
	}
	else if (evt.target == getCancelButton()) {
	    buttonPress(0);
	    popdown();
	}
	else if (evt.target == getHelpButton()) {
	    buttonPress(1);
	}
	// Every mouse-up is consumed, including ones on other targets, so the superclass never sees
	// them.
	return true;

    case Event.MOUSE_ENTER:
	if (evt.target instanceof MouseOverPanel) {
	    // Hover highlighting applies only while the OS section (position 0) is shown.
	    if (nSection == 0) {
		MouseOverPanel mp = (MouseOverPanel)evt.target;
		if (mp != null) {
		    mp.handleMouseEnter(true);
		    return true; 
		}
	    } 
	}
	break;

    case Event.MOUSE_EXIT:
	if (evt.target instanceof MouseOverPanel) {
	    ((MouseOverPanel)evt.target).handleMouseExit();
	    return true;
	} else if (evt.target instanceof SolarisConfTaskPage) {
	    if (nSection == 0) {
		MouseOverPanel mp = 
		    getParentMouseOverPanel(sec1.cbgroup.getCurrent());
		if (mp != null) {
		    // Ensure it has focus so mouse over works more than once.
		    (sec1.cbgroup.getCurrent()).requestFocus();
		    mp.handleMouseEnter(true);
		    return true;
		}
	    }
	}
	break;

    case Event.ACTION_EVENT:
	if (evt.target == sec2.infoButton || evt.target == sec1.infoButton || evt.target == sec6.infoButton) {
	    applet.getAppletContext().showDocument(Config.solarisHelpURL, "help");
	    return true;
	} else if (evt.target == sec2_1.infoButton) {
	    applet.getAppletContext().showDocument(Config.solarisArchHelpURL, "help");
	    return true;
	}
	// Checkbox changes go through HandleCheckboxEvent, which blocks reentry. Confirm dialog
	// buttons record the choice and clear the field, so a later dialog can be matched.
	if (evt.target instanceof OSCheckbox || evt.target instanceof LocaleCheckbox) {
	    HandleCheckboxEvent(evt);
	} else if (confirmDialog != null && (evt.target == confirmDialog.cancelButton || evt.target == confirmDialog.okButton)) {
	    if (evt.target == confirmDialog.cancelButton) {
		confirmed = false;
	    } else if (evt.target == confirmDialog.okButton) {
		confirmed = true;
	    }
	    confirmDialog.hide();
	    confirmDialog.dispose();
	    confirmDialog = null;
	    }
	break;
    // Keyboard focus on an OS checkbox mirrors hover, calling handleMouseEnter with false rather
    // than true.
    case Event.GOT_FOCUS:
	if (evt.target instanceof OSCheckbox)
	    if (nSection == 0) {
		MouseOverPanel mp = getParentMouseOverPanel((Component)evt.target);
		if (mp != null) {
		    mp.handleMouseEnter(false);
		    return true; 
		}
	    } 
	break;
    case Event.LOST_FOCUS:
	if (evt.target instanceof OSCheckbox)
	    if (nSection == 0) {
		MouseOverPanel mp = getParentMouseOverPanel((Component)evt.target);
		if (mp != null) {
		    mp.handleMouseExit();
		    return true; 
		}
	    } 
	break;
    default: break;
    }

    return super.handleEvent(evt);
}

/**
 * Tries to switch the OS product. On a dependency conflict it asks the user, and on a file system
 * error it restores the previous OS and any products auto-deselected during this call.
 */
public void handleOSSelectEvent(OSCheckbox currentCB) {

    OSCheckbox cb = currentCB;
    Product newCBprod, oldCBprod;
    GenieError se = null, se2 = null;
    // Saved size of the undo stack; only entries added after this point are rolled back.
    int queued = productsToBeDeleted.size();

    // DeSelect previously selected os, select new os.
    // Again, this method ends up getting fired 2x, so
    // we have to be smart about which os is current.

    if (cb.getInternalState()) {
	// got second  notify
	return;
    }
    cb.setInternalState(true);

    // With no working copy yet, the original product counts as the old one, and a copy is stored
    // for later edits.
    if ((oldCBprod = (sec1.curOSCheckbox).getProdcopy()) == null) {
	    oldCBprod = (sec1.curOSCheckbox).getProduct();
	    Product temp = ((sec1.curOSCheckbox).getProduct()).copy();
	    (sec1.curOSCheckbox).setProdcopy(temp);
    } 
    if ((newCBprod = cb.getProdcopy()) == null) {
	newCBprod = (cb.getProduct()).copy();
	cb.setProdcopy(newCBprod);
    }
    // Error codes 2 and 3 can be resolved by deselecting products, so they ask for confirmation;
    // other codes only inform.
    se = dep.updateOS(newCBprod.cluster);
    if (se.hasError()) {
	confirmed = false;
	if (se.getErrorCode() == 3 || se.getErrorCode() == 2) {
	    DoConfirmDialog(se);
	} else {
	    DoMessageBox(se);
	}

	if (confirmed) {
	    AutoDeselectProducts(se);
	}
    }
    // A declined or unresolvable conflict re-checks the previous OS checkbox.
    if (se.hasError() && !confirmed) {
	cb.setState(false);
	cb.setInternalState(false);
	(sec1.curOSCheckbox).setState(true);
	(sec1.curOSCheckbox).setInternalState(true);
    } else {
	fsInfo.deleteProduct(oldCBprod);
	newCBprod.setLocales(sec1_1.installLocale);
	se2 = fsInfo.addProduct(newCBprod);
	if (se2.hasError()) {
	    // Now put back what we took out, deselected products and the old OS check included.
	    DoMessageBox(se2);
	    fsInfo.addProduct(oldCBprod);
	    // Pops the products queued by this call in reverse order and restores them in the checker,
	    // the file system model and the copy list.
	    while (productsToBeDeleted.size() > queued) {
		Product p = (Product)productsToBeDeleted.lastElement();
		productsToBeDeleted.removeElementAt(productsToBeDeleted.size() - 1);
		dep.addProduct(p);
		fsInfo.addProduct(p);
		Product cp = FindProductInList(copyAppProdList, p.getName());
		if (cp != null)
		    cp.add();
	    }
	    // Puts the checker back on the old cluster, because updateOS above already switched it.
	    dep.updateOS(oldCBprod.cluster);
	    cb.setState(false);
	    cb.setInternalState(false);
	    (sec1.curOSCheckbox).setState(true);
	    (sec1.curOSCheckbox).setInternalState(true);
	} else {
	    (sec1.curOSCheckbox) = cb;
	    (sec1.curOSCheckbox).setState(true);
	}
    }
}

/**
 * Adds the locale to the selected OS product's working copy and re-adds the product to the file
 * system model. If that fails, the locale is removed again and the product is re-added without it.
 */
public void handleLocaleSelectEvent(LocaleCheckbox currentCB) {

    OSCheckbox cb = (OSCheckbox)(sec1.cbgroup).getCurrent();
    Product newCBprod = null;
    Locale localeID = currentCB.getLocaleID();
    GenieError se = new GenieError();

    // We need to get the current OS selected and
    // add the locale associated with this button
    // via this checkbox.

    if (currentCB.getInternalState()) {
	// got second  notify
	return;
    }
    currentCB.setInternalState(true);

    // The product must leave the file system model before its locale list changes, so that
    // addProduct re-adds it with the new size.
    if ((newCBprod = cb.getProdcopy()) == null) {
	fsInfo.deleteProduct(cb.getProduct());
	newCBprod = (cb.getProduct()).copy();
	cb.setProdcopy(newCBprod);
    } else {
	fsInfo.deleteProduct(newCBprod);
    }

    sec1_1.installLocale.addElement(localeID.getID());
    newCBprod.setLocales(sec1_1.installLocale);
    se = fsInfo.addProduct(newCBprod);
    if (se.hasError()) {
	MessageDialog dialog = MessageDialog.getMessageDialog(Util.findFrame(this),
						msgCatalog.getMessage("Message"),
						"");
	se.setDisplayMsg(dialog.getTextPanel());
	dialog.pack();
	dialog.show();
	currentCB.setState(false);
	currentCB.setInternalState(false);
	fsInfo.deleteProduct(newCBprod);
	// Take it out of the list of locales for this os and set list.
	for (int x=0; x < sec1_1.installLocale.size(); x++) {
	    if  ((((String)sec1_1.installLocale.elementAt(x)).compareTo(localeID.getID())) == 0) {
		sec1_1.installLocale.removeElementAt(x);
		break;
	    }
	}
	newCBprod.setLocales(sec1_1.installLocale);
	fsInfo.addProduct(newCBprod);
    } else {
	currentCB.setState(true);
    }
}

/**
 * Removes the locale from the selected OS product. If any "pd." copies request it, the user may be
 * asked first, and the locale is then stripped from those copies too.
 */
public void handleLocaleDeselectEvent(LocaleCheckbox currentCB) {

    OSCheckbox cb = (OSCheckbox)(sec1.cbgroup).getCurrent();
    Product newCBprod = null;
    Locale localeID = currentCB.getLocaleID();
    GenieError se = new GenieError();

    confirmed = false;
    if (!currentCB.getInternalState()) {
	// got second  notify
	return;
    }
    currentCB.setInternalState(false);

    se = CheckProdLocaleDepends(currentCB.getLocaleID().getID());
    if (se.hasError()) {
	// Confirmation is asked only in the Solstice state; otherwise the removal goes ahead.
	if (KnowledgeApplet.getSolsticeState()) {
	    DoConfirmDialog(se);
	} else {
	    confirmed = true;
	}
    }

    if (se.hasError() && !confirmed) {
	currentCB.setState(true);
	currentCB.setInternalState(true);
    } else {

	if (se.hasError()) {
	    //  Go thru list and remove this locale
	    Vector ztmp = se.getInfoVector();
	    // Starts at 1 because CheckProdLocaleDepends puts the locale description at index 0,
	    // followed by the products.
	    for (int tx=1; tx < ztmp.size(); tx++) {
		Product ptmp = (Product)ztmp.elementAt(tx);
		ptmp.removeLocale(currentCB.getLocaleID().getID());
		productsWithNewLocales.addElement(ptmp);
	    }
	} else {
	    currentCB.setState(false);
	}
	if ((newCBprod = cb.getProdcopy()) == null) {
	    fsInfo.deleteProduct(cb.getProduct());
    	    newCBprod = (cb.getProduct()).copy();
	    cb.setProdcopy(newCBprod);
	} else {
    	    fsInfo.deleteProduct(newCBprod);
	}

	// Take it out of the list of locales for this os and set list.
	for (int x=0; x < sec1_1.installLocale.size(); x++) {
	    if  ((((String)sec1_1.installLocale.elementAt(x)).compareTo(localeID.getID())) == 0) {
		sec1_1.installLocale.removeElementAt(x);
		break;
	    }
	}
	newCBprod.setLocales(sec1_1.installLocale);
	fsInfo.addProduct(newCBprod);
    }
}

/**
 * Deselects the products named by a dependency error: code 2 covers every copy-list product found
 * in the real list, and code 3 covers the names from index 2 onward. Products whose file starts
 * with "os." are kept, and any other code does nothing.
 */
public void AutoDeselectProducts(GenieError e) {

    Product p = null;
    Vector tvec = KnowledgeApplet.getProductList();

    if (e.getErrorCode() == 2) {
	Vector cvec = copyAppProdList;
	for (int x=0; x < cvec.size(); x++) {
	    p = null;
	    p = FindProductInList(tvec, ((Product)cvec.elementAt(x)).getName());
	    if (p != null && !(p.getFilename().startsWith("os."))) {
		dep.deleteProduct(p);
		fsInfo.deleteProduct(p);
		// Queued so that finish can switch the product off, or handleOSSelectEvent can undo the
		// change.
		productsToBeDeleted.addElement(p);
		DeleteInCopyList(p);
	    }
	}
    } else {
	if (e.getErrorCode() == 3) {
	    Vector tmp = e.getInfoVector();
	    for (int x=2; x < tmp.size(); x++) {
		p = null;
		p = FindProductInList(tvec, (String)tmp.elementAt(x));
		if (p != null && !(p.getFilename().startsWith("os.")))  {
		    dep.deleteProduct(p);
		    fsInfo.deleteProduct(p);
		    productsToBeDeleted.addElement(p);
		    DeleteInCopyList(p);
		}
	    }
	}
    }
}

/**
 * Walks two parents up from the component. The casts require the component to sit in a Panel
 * inside a MouseOverPanel, and any other layout throws ClassCastException.
 */
public MouseOverPanel getParentMouseOverPanel(Component comp) {
    MouseOverPanel mp = null;

    if (comp != null) {
	Panel parentPanel = (Panel) (comp.getParent());

	if (parentPanel != null) {
	    MouseOverPanel ptmp = (MouseOverPanel)
		(parentPanel.getParent());
	    if (ptmp != null) {
		mp = ptmp;
	    }
	}
    }
    return mp;
}

/* 
   Given a Vector of products, return the pointer
   to the first occurrence of the given name.
   Return null if not found.
*/
public Product FindProductInList(Vector s, String name) {

    Enumeration localEnum = s.elements();
    while (localEnum.hasMoreElements()) {
	Product p = (Product)localEnum.nextElement();
	// name must be non-null, since equals is called on it.
	if ((name.equals(p.getName()))) {
	    return(p);
	}
    }
    return null;
}

/*  Check whether this locale is requested by any selected
    "pd." product in the copied list.  The returned error holds
    the locale description followed by those products, so the
    locale may be removed from them.
*/
public GenieError CheckProdLocaleDepends(String locname) {

    GenieError e = new GenieError();

    boolean first = true;

    for (int x=0; x < copyAppProdList.size(); x++) {
	Product p = (Product) copyAppProdList.elementAt (x);
    	if (p.file.startsWith("pd.") && p.isARequestedLocale(locname) && p.getState()) {
	    if (first) {
		e.appendInfo(KnowledgeApplet.getLocaleDesc(locname));
		first = false;
	    }
	    // The description is appended only before the first match, so the info order is the
	    // description first and then the matching products.
	    e.setErrorCode(10);
	    e.appendInfo(p);
   	 }
    }
    return e;
}

public Vector CreateCopyAppProdList(Vector old) {

    Vector newp = new Vector();
    Enumeration localEnum = old.elements();
    while (localEnum.hasMoreElements()) {
	Product p = (Product) localEnum.nextElement();
	// Only products whose file starts with "pd." are copied, in their original order.
	if (p.file.startsWith("pd.")) {
	    newp.addElement(p.copy());
	}
    }
    return newp;
}

/**
 * Marks the same-named working copy as removed; a missing name is only logged to standard error.
 */
public void DeleteInCopyList(Product p) {

    Product cp = FindProductInList(copyAppProdList, p.getName());
    if (cp != null) {	
	cp.remove();
    } else {
	System.err.println("Cannot find product: " + p.getName());
    }
    return;
}

public void DoConfirmDialog(GenieError e) {
	// Kept in a field so handleEvent can recognize its OK and Cancel buttons and then set
	// confirmed.
	confirmDialog = new GenieConfirmDialog(Util.findFrame
		(this), msgCatalog.getMessage("Message"));
	    e.setDisplayMsg(confirmDialog.getTextPanel());
	    confirmDialog.validate();
	    confirmDialog.pack();
	    // The dialog is packed again after finalInit so its size fits whatever that call added.
	    confirmDialog.finalInit();
	    confirmDialog.pack();
	    confirmDialog.show();
}

public void DoMessageBox(GenieError e) {


	    MessageDialog dialog = MessageDialog.getMessageDialog(Util.findFrame
		(this), msgCatalog.getMessage("Message"), "");
	    e.setDisplayMsg(dialog.getTextPanel());
	    dialog.pack();
	    dialog.show();
}

/**
 * Drops a checkbox event while another one is being handled. The flag check and set happen
 * together inside the lock, and the flag is cleared at the end.
 */
public void HandleCheckboxEvent(Event evt) {


    synchronized(this) {
	if(getNoEvents() == true) {
	    return;
	}
	setNoEvents(true);
    }

    Util.setBusy(true, this);
    if (evt.target instanceof OSCheckbox) {
	OSCheckbox cb = (OSCheckbox)evt.target;
	if ( cb.getState() ) {
	    handleOSSelectEvent(cb);

	} else {
	    // de-selection of OS illegal
	    (cb).setInternalState(false);
	}
    } else if (evt.target instanceof LocaleCheckbox) {
	LocaleCheckbox cb = (LocaleCheckbox)evt.target;
	if ( cb.getState() ) {
	    handleLocaleSelectEvent(cb);
	} else {
	    handleLocaleDeselectEvent(cb);
	}
    }
    Util.setBusy(false, this);
    setNoEvents(false);
}

/**
 * Reads the static flag without locking; HandleCheckboxEvent calls it inside its own synchronized
 * block.
 */
public static boolean getNoEvents() {
    return noEvents;
}

public static synchronized void setNoEvents(boolean b) {
    noEvents = b;
}
}
