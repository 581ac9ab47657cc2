/*
 * Builds an install confirmation screen listing the operating system software group with its
 * required locales, the co-packaged products to install, and either a disk layout table or an
 * automatic layout message, above Install Now, Back and, outside custom mode, More Info buttons.
 * init lays out the panels and tables once, and updateInfo refills them from a profile and product
 * vector and re-adds them so the sub-panel order stays OS, products, file systems. start and stop
 * keep the applet on KnowledgeApplet's update list while it runs. handleEvent matches button
 * labels against catalog messages; Install Now writes the profile, signals the installer through
 * FileClient, then calls killAll locally or opens the remote finish page.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.ALIGNMENT;
import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.ETCHING;
import sunw.admin.avm.base.HorizontalSeparator;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.Util;

/**
 * The confirmType chosen at construction selects custom behaviour (getCluster, getPartitionList,
 * writeProfile, products with orig set, Back to the options page) or easy behaviour (easy cluster
 * and partitions, applyEasyChanges, products installed by default, a More Info button, Back to the
 * main page).
 */
public class ConfigConfirm extends GenieApplet implements Updatable {
    public ConfigConfirm(INSTALLCONFIRMTYPE confirmType) {
	// msgCatalog is static, so each construction replaces the one catalog shared by all instances,
	// which handleEvent and updateInfo also read.
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.confirmType = confirmType ;
	// Custom mode takes the 'Current Install Configuration' title; every other type gets 'Default
	// Install Configuration'.
	if ( this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM ) {
	    setDomain(msgCatalog.getMessage("Current Install Configuration"));
	} else {
	    setDomain(msgCatalog.getMessage("Default Install Configuration")) ;
	}
    }

    /**
     * Null until the first constructor runs; shared by every instance.
     */
    static MessageCatalog msgCatalog = null ;
    protected INSTALLCONFIRMTYPE confirmType ;
    protected Button continueButton, backButton, moreInfoButton ;
    /**
     * osProductName holds the software group row plus indented locale rows and productTable the
     * selected products; fsInfoTable belongs to dcp and replaces fsMsgTable only in custom mode
     * when file system state is set.
     */
    protected ReadOnlyTable productTable, fsMsgTable, fsInfoTable, 
                         osProductName ;
    /**
     * Only its table is placed on screen; updateInfo calls updateTable on it to refill that table.
     */
    protected DiskConfPanel dcp ;
    protected InsetPanel buttonPanel, configInfoSubPanel, installInfoPanel;
    protected Panel lowerPanel ;

    /**
     * Builds the layout once: intro text, the sub-panel of tables, detail text, then a separator
     * and button row in lowerPanel. fsInfoTable is configured here but not added, so fsMsgTable
     * shows until updateInfo decides otherwise.
     */
    public void init() {

	installInfoPanel = new InsetPanel() ; 
	Insets installInfoInsets = new Insets(8, 12, 10, 10) ;
	installInfoPanel.setInsets(installInfoInsets) ;
	installInfoPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
						    0, 0)) ;
	TextPanel introPanel = new TextPanel() ;
	// setMaxWidth gets the raw English sentence while addText below gets the catalog message, so
	// the width does not follow the translated text.
	introPanel.setMaxWidth(
	    "Solaris Web Start will install the following:        ") ;
	if ( confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM ) {
	  introPanel.addText(
	    msgCatalog.getMessage("Here's what you've chosen to be installed:"));
	} else {
	  introPanel.addText(
	    msgCatalog.getMessage("Solaris Web Start will install the following:"));
	}
	installInfoPanel.add(introPanel) ;

        // The sub-panel is for showing the product/FS list
	//
	configInfoSubPanel = new InsetPanel() ; 
	Insets configInsets = new Insets(2, 16, 0, 2) ;
	configInfoSubPanel.setInsets(configInsets) ;
	configInfoSubPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
						    0, 5)) ;

	osProductName = new ReadOnlyTable(2) ;
	osProductName.setNumColumns(1) ;
	Vector osProductName_v = new Vector() ;
	osProductName_v.addElement(msgCatalog.getMessage("Solaris Software Group")) ;
	osProductName.setColumnLabels(osProductName_v) ;
	osProductName.setColumnWidthInChars(0,55) ;
	osProductName.showHorizontalScrollbar(false) ;
	osProductName.showVerticalScrollbar(true) ;
	configInfoSubPanel.add(osProductName) ;
	// Five rows of '/' give the table content before any profile arrives; updateInfo clears it
	// once it has both a profile and a product list.
	AddDummyData( osProductName, 5 ) ;
	
	productTable = new ReadOnlyTable(8) ;
	productTable.setNumColumns(1) ;
	Vector productTitle_v = new Vector() ;
	productTitle_v.addElement(msgCatalog.getMessage("Co-Packaged Products")) ;
	productTable.setColumnLabels(productTitle_v) ;
	productTable.setColumnWidthInChars(0,55) ;
	productTable.showHorizontalScrollbar(false) ;
	productTable.showVerticalScrollbar(true) ;
	// Ten rows of '/'; updateInfo clears this table whenever it receives a non-null product list.
	AddDummyData( productTable, 10 ) ;
	configInfoSubPanel.add(productTable) ;

	fsMsgTable = new ReadOnlyTable(3) ;
	fsMsgTable.setNumColumns(1) ;
	Vector fsMsgTitle_v = new Vector() ;
	fsMsgTitle_v.addElement(msgCatalog.getMessage("File Systems")) ;
	fsMsgTable.setColumnLabels(fsMsgTitle_v) ;
	fsMsgTable.setColumnWidthInChars(0,55) ;
	fsMsgTable.showHorizontalScrollbar(false) ;
	fsMsgTable.showVerticalScrollbar(false) ;

	// The cast relies on getTable returning a ReadOnlyTable; columns 1 to 3 are relabeled and
	// resized for this screen, and column 0 is not touched here.
	dcp = new DiskConfPanel(this,false,5) ;
	fsInfoTable = (ReadOnlyTable)dcp.getTable() ;
	fsInfoTable.setColumnLabel(1,msgCatalog.getMessage("File Systems:")) ;
	fsInfoTable.setColumnLabel(2,"") ;
	fsInfoTable.setColumnWidthInChars(1,32,ALIGNMENT.LEFT) ;
	fsInfoTable.setColumnWidthInChars(2,10,ALIGNMENT.RIGHT) ;
	fsInfoTable.setColumnWidthInChars(3,2,ALIGNMENT.LEFT) ;
	Vector fsMsg_v = new Vector() ;
	fsMsg_v.addElement(msgCatalog.getMessage("File systems will be laid out automatically.")) ;

	fsMsgTable.addRow( fsMsg_v ) ;
	configInfoSubPanel.add(fsMsgTable) ;

	installInfoPanel.add(configInfoSubPanel) ;

	// The text panel has parts added
	//
	TextPanel detailPanel = new TextPanel() ;
	detailPanel.setMaxWidth(
	    "Solaris Web Start will first install Solaris.  Then, after the system reboots, ") ;
	detailPanel.addBreak( ) ;

	detailPanel.addText( msgCatalog.getMessage("Solaris Web Start will first install Solaris.  Then, after the system reboots,"));
	detailPanel.addText( msgCatalog.getMessage("Solaris Web Start will tell you when to insert other CDs as needed.") ) ;
	// Only non-custom screens point to More Info, matching the button that is added below only for
	// them.
	if ( confirmType != INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM ) {
	  detailPanel.addBreak( ) ;
	  detailPanel.addText( msgCatalog.getMessage("For information about what default installation does and the products it")) ;
	  detailPanel.addText( msgCatalog.getMessage("installs, click the More Info button.")) ;
	  detailPanel.addBreak( ) ;
	}
	  detailPanel.addLabel("") ;
	detailPanel.validate() ;
	installInfoPanel.add(detailPanel) ;
	installInfoPanel.validate() ;

	lowerPanel = new Panel() ;
	lowerPanel.setLayout( new BorderLayout() ) ;

	buttonPanel = new InsetPanel() ; 
	Insets buttonInsets = new Insets(5,5,0,5) ;
	buttonPanel.setInsets(buttonInsets) ;
	buttonPanel.setLayout(new ButtonLayout()) ;

	continueButton = Util.Button(msgCatalog.getMessage(" Install Now ")) ;
	buttonPanel.add(continueButton) ;

	backButton = Util.Button(msgCatalog.getMessage(" Back ")) ;
	buttonPanel.add(backButton) ;

	// In custom mode moreInfoButton stays null; handleEvent recognises buttons by label rather
	// than by this field.
	if ( confirmType != INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM ) {
	  moreInfoButton = Util.Button(msgCatalog.getMessage(" More Info ")) ;
	  buttonPanel.add(moreInfoButton) ;
	}
	lowerPanel.add("North",new HorizontalSeparator(3, ETCHING.IN)) ;
	lowerPanel.add("Center",buttonPanel) ;

	add("Center",installInfoPanel) ;
	add("South",lowerPanel) ;

	validate() ;
    }

    /**
     * start adds the applet to KnowledgeApplet's update list and stop removes it, so the two must
     * stay paired.
     */
    public void start() {
	super.start() ;
	KnowledgeApplet.addToUpdateList(this) ;
    }

    public void stop() {
	KnowledgeApplet.removeFromUpdateList(this) ;
    }

    /**
     * Only ACTION_EVENTs from Buttons are handled, and the button is identified by comparing
     * evt.arg with catalog text, so labels must match those messages exactly, padding spaces
     * included. Install Now returns true; More Info, Back and every other event fall through to
     * false.
     */
    public boolean handleEvent( Event evt ) {

      switch ( evt.id ) {

	case Event.ACTION_EVENT:
	  if ( evt.target instanceof Button ) {
	    
	    if ( evt.arg.equals(msgCatalog.getMessage(" More Info ")) ) {
	      Util.findApplet(this).getAppletContext().showDocument( Config.defaultInstallHelpURL, "help" ) ;
	    }
	    else if (evt.arg.equals(msgCatalog.getMessage(" Install Now ")) ) {

		// if the user hasn't confirmed the install dialog
		// from the custom section then we just get out
		//
		if ( ( this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM ) && ( !Options.buttonPressOK( evt.arg, Util.findFrame(this) ) ) ) return true;

		// FileClient failures are printed, and every path below still reaches setBusy(false).
		Util.setBusy(true,this) ;

		// Custom mode writes the full profile to installDir/profile; otherwise applyEasyChanges
		// receives that same path.
		String ip = Config.installDir+"/profile" ;
		if ( this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM )
		KnowledgeApplet.getProfile().writeProfile(ip) ;
		else 
	        KnowledgeApplet.getProfile().applyEasyChanges(ip) ;

		// writeOpen is called on do-install and then quit under installDir; if either call or
		// close throws, the exception is printed, busy is cleared and quitting is never set.
		String doInstFile = Config.installDir+"/do-install" ;
		String quitFile = Config.installDir+"/quit" ;
		try {
		  FileClient fc = new FileClient() ;
		  fc.writeOpen(doInstFile) ;
		  fc.writeOpen(quitFile) ;
		  fc.close() ;
		}
		catch ( FileClientException e ) {
		    System.err.println(e) ;
		    Util.setBusy(false,this) ;
		    return true ;
		}

		// Quitting is flagged only after both writeOpen calls and close have succeeded.
		KnowledgeApplet.setQuitting(true) ;

		// For a localhost server a new FileClient calls killAll, with failures only printed; any
		// other server sends the browser to remoteFinishURL instead.
		if ( Config.server.equals("localhost") ) {
		  try {
		     FileClient fc = new FileClient() ;
		     fc.killAll() ;
		     fc.close() ;
		  }
		  catch ( FileClientException e ) {
		    System.err.println(e) ;
		  }
		} else
		  getAppletContext().showDocument(Config.remoteFinishURL) ;

		Util.setBusy(false,this) ;

		return true ;

	    } else if ( evt.arg.equals(msgCatalog.getMessage(" Back ")) ) {

		// Back goes to the options page in custom mode and to the main page otherwise, and the
		// handler still returns false.
		if ( this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM ) 
		    getAppletContext().showDocument(Config.optionsURL) ;
		else
		    getAppletContext().showDocument(Config.mainURL) ;
	    }
	}
      }
      return false ;
    }

    /**
     * Rebuilds the tables from profile p and product vector prods. With p null only productTable
     * and the outer panels are refreshed; with prods null productTable is left as it was and a
     * message is printed.
     */
    public void updateInfo(Profile p, Vector prods) {

      String clusterVal = "" ;
      String placeHolder = "" ;
      Product placeHolderProd = null ;
      String stringToShow = msgCatalog.getMessage("End-user distribution") ;
      Enumeration reqEnum ;		// required locales from product
      int i = 0 ;			// general purpose counter
      int useDefaultForSize = 0 ;	// set when a pd. product is listed
      int numProdsInstalled = 0 ;	// number of products to be
					//     installed
      int reqCounter = 0 ;		// num of required locales

      // remove the current tables; they are added
      // back to the sub-panel below
      //
      if ( p != null ) {
	// All four tables leave the sub-panel here and are added back below in a fixed order, so
	// repeated calls do not duplicate them.
	configInfoSubPanel.remove( osProductName ) ;
	configInfoSubPanel.remove( productTable ) ;
	configInfoSubPanel.remove( fsMsgTable ) ;
	configInfoSubPanel.remove( fsInfoTable ) ;

	// Custom mode reads the chosen cluster; other modes read the easy-install cluster.
	if (this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM) {
	    String str = p.getCluster() ;
	    clusterVal = str ;
	} else
	    clusterVal = p.getEasyInstallCluster() ;


	if ( prods != null ) {

 	  // Finds the first product whose cluster equals clusterVal and shows its name; if none
 	  // matches, the loop ends with i equal to the size, placeHolderProd is reset, and the default
 	  // 'End-user distribution' text is shown.
 	  for ( i = 0 ;	i < prods.size() ; i++ ) {
	    placeHolderProd = (Product)prods.elementAt(i) ;
	    if ( ( placeHolderProd.cluster != null ) && ( placeHolderProd.cluster.equals(clusterVal)) ) {
	      stringToShow = placeHolderProd.getName() ;
	      break ;
	    }
	  }
	  if ( i == prods.size() ) placeHolderProd = null ;
	  // write in OS 
	  osProductName.clear() ;
	  Vector osrow = new Vector() ;
	  osrow.addElement(stringToShow) ;
	  osProductName.addRow( osrow ) ;

	  // list the required locales
	  if ( placeHolderProd != null ) {
	    reqCounter = 0 ;
	    placeHolder = "" ;
	    reqEnum = placeHolderProd.getReqLocales_v().elements( ) ; 
	    while ( reqEnum.hasMoreElements() ) {
	      placeHolder = ((String)reqEnum.nextElement()) ;
	      Vector reqLocv = new Vector() ;
	      // Each locale row is indented by five spaces under the group name.
	      reqLocv.addElement("     " + KnowledgeApplet.getLocaleDesc(placeHolder)) ;
	      osProductName.addRow(reqLocv) ;
	      reqCounter++ ;
	    }
	    // Visible rows follow the locale count: 0 locales give 2 rows, 1 gives 3, and 2 or more
	    // cap at 4; with no matching product the setting is left unchanged.
	    if ( reqCounter == 0 ) osProductName.setVisibleRows(2) ;
	    else if ( reqCounter >= 2 ) osProductName.setVisibleRows(4) ;
	    else if ( reqCounter > 0 ) osProductName.setVisibleRows(3) ;
	  }
	} 

	// Cleared on every call with a profile, so the automatic-layout message below appears once
	// instead of once per call.
	fsMsgTable.clear() ;
	Vector diskArray_v = null ;
	if (this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM) 
	  diskArray_v = p.getPartitionList() ;
	else
	  diskArray_v = p.getEasyPartitionList() ;

        // Add in components
	//
	configInfoSubPanel.add(osProductName) ;
	configInfoSubPanel.add(productTable) ;

	// The disk layout table replaces the message only when fsState() is true in custom mode;
	// fsInfoTable is resized to fsMsgTable's current size so the swap keeps the sub-panel's
	// layout.
	if ( KnowledgeApplet.fsState() &&
	    this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM ) {
	  dcp.updateTable() ;
	  fsInfoTable.resize(fsMsgTable.size()) ;

	  // Removing both before adding one leaves exactly one file system table, last in the
	  // sub-panel.
	  configInfoSubPanel.remove(fsMsgTable) ;
	  configInfoSubPanel.remove(fsInfoTable) ;
	  configInfoSubPanel.add(fsInfoTable) ;
	} else {
	  Vector fsMsg_v = new Vector() ;

	  fsMsg_v.addElement(msgCatalog.getMessage("File systems will be laid out automatically.")) ;
	  fsMsgTable.addRow( fsMsg_v ) ;

	  configInfoSubPanel.remove(fsMsgTable) ;
	  configInfoSubPanel.remove(fsInfoTable) ;
	  configInfoSubPanel.add(fsMsgTable) ;
	}

	configInfoSubPanel.validate() ;
      } 

      if ( prods != null ) {
	productTable.clear() ;
	numProdsInstalled = 0 ;
	// Only products whose file starts with 'pd.' are considered; custom mode lists those with orig
	// set, both easy modes those installed by default. For example, a listed product with two
	// required locales adds three rows but counts once.
	for ( i = 0 ; i < prods.size() ; i++ ) {

	  Product tp = (Product)prods.elementAt(i);
	  if ( tp.file.startsWith( "pd." ) ) {
	    // Reset for each product so one product's choice does not carry over to the next.
	    useDefaultForSize = 0 ;

	    if ( tp.orig && 
	      this.confirmType == INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM )
	      useDefaultForSize = 1 ;
	    else if ( tp.isInstalledByDefault() && 
	      this.confirmType == INSTALLCONFIRMTYPE.EASYINSTALLCONFIRM )
	      useDefaultForSize = 1 ;
	    else if ( tp.isInstalledByDefault() && 
	      this.confirmType == INSTALLCONFIRMTYPE.EASYINSTALLDETAILS )
	      useDefaultForSize = 1 ;

	    if ( useDefaultForSize == 1 ) {
	      Vector productName_v = new Vector() ;
	      // Products without a name are skipped entirely, locales included, and are not counted.
	      if ( tp.getName() != null )
		{	
		  productName_v.addElement(tp.getName()) ;
		  this.productTable.addRow(productName_v) ;
		  // The count covers product names only, not their locale rows.
		  numProdsInstalled++ ;
		  placeHolder = "" ;
		  reqEnum = tp.getReqLocales_v().elements() ; 
		  while ( reqEnum.hasMoreElements() ) {
		    placeHolder = ((String)reqEnum.nextElement()) ;
		    Vector reqLocv = new Vector() ;
		    reqLocv.addElement("     " + KnowledgeApplet.getLocaleDesc(placeHolder)) ;
		    this.productTable.addRow(reqLocv) ;
		  }
		}
	      }
	  }
	}
	// An empty selection still shows one row, so the table never appears blank.
	if ( numProdsInstalled == 0 ) {
	  Vector noProdsInstalledv = new Vector() ;
	  noProdsInstalledv.addElement(msgCatalog.getMessage("No products selected")) ;
	  this.productTable.addRow(noProdsInstalledv) ;
	}
      }
      else
	System.out.println("product list is null...\n") ;

      // More than three listed products turns the vertical scrollbar on; with three or fewer the
      // applet is only repainted.
      if ( numProdsInstalled > 3 ) {
	productTable.showVerticalScrollbar(true) ;
      } else {
	repaint() ;
      }

      // Removing and re-adding the two outer panels before validate makes the applet's layout
      // place them again with the new table sizes.
      remove( installInfoPanel ) ;
      remove( lowerPanel ) ;
      add("Center",installInfoPanel) ;
      add("South",lowerPanel) ;

      validate() ;
    }

    /**
     * Appends numrows one-cell rows, each holding '/'; zero or a negative count adds nothing.
     */
    public void AddDummyData( ReadOnlyTable fsTable, int numrows ) {
      for ( int i = 0 ; i < numrows ; i++ ) {
	Vector jp = new Vector() ;
	jp.addElement("/") ;
	fsTable.addRow(jp) ;
      }
    }

}
