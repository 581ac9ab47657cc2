/*
 * Runs the first-time setup wizard as a task page that moves the user through the product-box,
 * root-password, power-management and summary sections and then writes the choices to disk. The
 * constructor builds all four sections and registers either three or four of them, depending on
 * whether more than one product box was found. buttonPress drives navigation and the final save.
 * handleEvent maps mouse releases to button codes and forwards hover and focus events to the
 * product-box panels. The section-test helpers turn a section index into a role, because the index
 * of each section shifts when the product-box section is left out.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Panel;

import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.Util;

class IntroConfTaskPage extends GenieTaskPage {
    /**
     * Static and reassigned by each constructor, so every instance shares the most recently
     * created catalog.
     */
    static MessageCatalog msgCatalog = null;
    Panel bp;
    
    IntroSection1 sec1;
    IntroSection2 sec2;
    IntroSection3 sec3;
    IntroSection4 sec4;
    Applet applet;

    /**
     * Starts true so that the first setServerType call that reads "desktop" counts as a change and
     * switches the power-management defaults.
     */
    boolean isServerMachine = true;
    /**
     * When false, Next from the password section and Back from the summary section both step over
     * sec3.
     */
    boolean isEStarCompliant = true;
    
    public IntroConfTaskPage(Applet applet) {
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.applet = applet;
	setTitle(msgCatalog.getMessage("Initial Selections"));

	isEStarCompliant = hasEStarProperty();
	// Set before any section is built, because the section constructors read this font through
	// Context.getProperty.
	Context.setProperty("sectionNumFont", new Font("Dialog", 
						       Font.ITALIC, 18));
	// sec1 must be assigned first, since IntroSection2 reads top.sec1.hasOnlyOneMediaKit while it
	// is being constructed.
	sec1 = new IntroSection1(applet);
	sec2 = new IntroSection2(applet, this);
	sec3 = new IntroSection3(applet, this);
	sec4 = new IntroSection4(applet, this);

	// With a single product box the picker section is not shown, so the password section becomes
	// index 0 and the summary becomes index 2.
	if (sec1.hasOnlyOneMediaKit) {
	    addSection("1", sec2);
	    addSection("2", sec3);
	    addSection("3", sec4);

	    // only one product box, so select it right away
	    if (sec1.hasOnlyOneMediaKit) {
		KnowledgeApplet.setProductBox(sec1.cbgroup.getCurrent().
					      getLabel().trim());
		setServerType();
	    }
	} else {
	    addSection("1", sec1);
	    addSection("2", sec2);
	    addSection("3", sec3);
	    addSection("4", sec4);
	} 
    }
    
    /**
     * After the switch, super.buttonPress always runs, including when a password mismatch leaves
     * the switch early.
     */
    public void buttonPress(int button) {
	int currentSection = getCurrentSection();

	// 0 = cancel, 1 = help, 2 = back, 3 = next, 4 = done
	switch (button) {
	case 0:
	    popdown();
	    break;

	case 2:
	    // Example: with several kits and no power-management support, Back from summary 3 goes to
	    // 1 and skips sec3 at 2.
	    if (IsSummaryPage(currentSection) && !isEStarCompliant) {
		currentSection--;
	    }
	    currentSection--;
	    show(currentSection);
	    break;

	case 3:
	    if (IsMediaKitPage(currentSection)) {
		KnowledgeApplet.setProductBox(sec1.cbgroup.getCurrent().
					      getLabel().trim());
		setServerType();
	    } else if (IsPasswordPage(currentSection)) {
		// On a mismatch both fields are cleared and the current section is not advanced.
		if (!sec2.passwdField.getText().
		    equals(sec2.passwdField2.getText())) {
		    MessageDialog.getMessageDialog(Util.findFrame(this),
				     msgCatalog.getMessage("Invalid Entry"),
				     msgCatalog.
				     getMessage
				     ("The two password entries do not "+
				      "match.  Please retype them."
				      )).
			show();
		    sec2.passwdField.setText("");
		    sec2.passwdField2.setText("");
		    sec2.passwdField.requestFocus();
		    break;
		} else if (!isEStarCompliant) {
		    // Together with the increment below, this jumps two sections. With several kits, Next
		    // goes from password section 1 to summary section 3.
		    currentSection++;
		}
	    } 
	    currentSection++;
	    show(currentSection);
	    break;
	    
	case 1:
	    break;
	    
	case 4:
	    GenieWorkingDialog dialog;
	    String workingMessage = new String(msgCatalog.
					       getMessage("    "+
							  "Setting up, "+
							  "please wait..."+
							  "    "));
						
	    dialog = new GenieWorkingDialog(Util.findFrame(this),
					    msgCatalog.
					    getMessage("Solaris Web "+
						       "Start Message"),
					    workingMessage
					    );
	    int returnValue =  -1;
	    
	    dialog.show();
	    
	    KnowledgeApplet.setProductBox(sec1.cbgroup.getCurrent().
					  getLabel().trim());
	    // The product box is set before loadInfo, and the save steps below follow it.
	    KnowledgeApplet.loadInfo(applet);
	    savePassword();
	    if (isEStarCompliant) {
		// Each flag is true only when the selected radio label equals the localized "on" or "ask"
		// text.
		saveEStarInfo
		    (sec3.cbgWantEStar.getCurrent().getLabel().
		     equals(msgCatalog.getMessage("  Turn Power Management On")),
		     sec3.cbgAskAgain.getCurrent().getLabel().
		     equals(msgCatalog.getMessage("  Ask at each reboot."))
		     );
	    }
	    // Mark the fact that intro is done and record the
	    // selected product box
	    try {
		FileClient fc = new FileClient();
		fc.writeOpen(Config.introDoneFile);
		// The trimmed product-box label is recorded, so the leading spaces of the checkbox label
		// are dropped.
		fc.writeLine(sec1.cbgroup.getCurrent().getLabel().trim());
		fc.close();
	    } catch (FileClientException fce) {
		System.err.println(fce);
	    }

	    dialog.quit();
	    dialog = null;
	    popdown();
	    break;
	}
	super.buttonPress(button);
    }

    
    /**
     * MOUSE_UP returns true without calling super. Every other event falls through to
     * super.handleEvent.
     */
    public boolean handleEvent(Event e) {
	MouseOverPanel mp;
	int currentSection = getCurrentSection();

	switch (e.id) {
	case Event.MOUSE_UP:
	    if (e.target == getBackButton()) {
		buttonPress(2);
	    } else if (e.target == getNextButton()) {
		// On the last section, Next acts as Done (code 4).
		if (onLastPage()) {
		    buttonPress(4);
		} else {
		    buttonPress(3);
		}
	    } else if (e.target == getCancelButton()) {
		buttonPress(0);
	    } else if (e.target == getHelpButton()) {
		buttonPress(1);
	    } 
	    return true;
	    
	case Event.MOUSE_ENTER:
	    if (e.target instanceof MouseOverPanel) {
		if (IsMediaKitPage(currentSection)) {
		    if ((mp = (MouseOverPanel) e.target) != null) {
			mp.handleMouseEnter(true);
		    }
		}
	    }
	    break;
	case Event.MOUSE_EXIT:
	    if (e.target instanceof MouseOverPanel) {
		((MouseOverPanel) e.target).handleMouseExit();
	    } else if (e.target instanceof IntroConfTaskPage) {
		if (IsMediaKitPage(currentSection)) {
		    if ((mp = getParentMouseOverPanel
			 (sec1.cbgroup.getCurrent())) != null) {
			mp.handleMouseEnter(true);
		    }
		}
	    }
	    break;
	case Event.GOT_FOCUS:
	    if (e.target instanceof Checkbox) {
		if (IsMediaKitPage(currentSection)) {
		    Checkbox checkbox = (Checkbox) e.target;
		    if ((mp = getParentMouseOverPanel(checkbox)) != null) {
			mp.handleMouseEnter(false);
		    }
		}
	    }
	    break;
	}
	return super.handleEvent(e);
    }
    
    /**
     * An empty password still produces the file (touched empty) rather than skipping it.
     */
    public void savePassword() {
	FileClient fc;
	String fname = Config.installDir + "/passwd.out";
	    
	if (!sec2.passwdField.getText().equals("")) {
	    EncryptString es = 
		new EncryptString(sec2.passwdField.getText());
		
	    try {
		fc = new FileClient();
		fc.writeOpen(fname);
		fc.writeLine(es.GetEncryptedString());
		fc.close();
	    } catch (FileClientException fce) {
		System.err.println(fce);
	    }
	} else {
	    try {
		fc = new FileClient();
		fc.touch(fname);
		fc.close();
	    } catch (FileClientException fce) {
		System.err.println(fce);
	    }
	}
    }

    /**
     * The default is reset to server before the file is read, so a missing or unreadable
     * machinetype file leaves the machine marked as a server.
     */
    public void setServerType() {
	FileClient fc;
	boolean wasServerMachine = true;

	boolean result = false;
	String ester_types = KnowledgeApplet.getProductBoxDir() + 
	                       "/data/machinetype";
	String estar_type = null;

	// default to a "server"
        wasServerMachine = this.isServerMachine;
        this.isServerMachine = true;

	// check for a server vs. desktop
	try {
	    fc = new FileClient();
	    result = fc.doesExist(ester_types);
	    fc.close();
	} catch (FileClientException fce) {}

	if (result) {
	    try {
		fc = new FileClient();
		fc.readOpen(ester_types);
		estar_type = fc.readLine();
		// Only the first line of the file counts. Any value other than "desktop" means server.
		if (estar_type != null)
		    estar_type = estar_type.trim();
		fc.close();
	    } catch (FileClientException fce) { } 
	
	    if (estar_type != null) {
		if (estar_type.equals("desktop"))
		    isServerMachine = false;
		else
		    isServerMachine = true;
	    }

	    // The sec3 radio defaults are reset only on a change, so repeated picks of the same type
	    // keep the user's choices. "Ask again" is turned off for both types.
	    if (wasServerMachine != isServerMachine) {
		if (isServerMachine) {
		    sec3.cbgWantEStar.setCurrent(sec3.eStarOff);
		    sec3.cbgAskAgain.setCurrent(sec3.askAgainOff);
		    sec3.warningPanel.show();
		} else {
		    sec3.cbgWantEStar.setCurrent(sec3.eStarOn);
		    sec3.cbgAskAgain.setCurrent(sec3.askAgainOff);
		    sec3.warningPanel.hide();
		}
	    } 
	}
    }

    public void saveEStarInfo(boolean wantEStar, boolean askAgain) {
	String estar_out = Config.installDir + "/estar.out";
	// Example: wantEStar true and askAgain false give the line "yes no".
	String result = (wantEStar ? "yes " : "no ") +
	                (askAgain ? "yes" : "no");

	try {
	    FileClient fc = new FileClient();
	    // Any existing file is removed so that it is rewritten rather than appended to.
	    if (fc.doesExist(estar_out))
		fc.rm(estar_out);
	    fc.writeOpen(estar_out);
	    fc.writeLine(result);
	    fc.close();
	} catch (FileClientException fce) {
	    System.err.println("saveEStarInfo:  cannot save EStar settings");
	    System.err.println(fce);
	}
	// The in-memory settings are updated even when writing the file failed.
	KnowledgeApplet.setWantEStar(wantEStar);
	KnowledgeApplet.setAsk4EStarAgain(askAgain);
    }

    /**
     * Returns false when FileClient throws.
     */
    public boolean hasEStarProperty() {
	boolean result = false;
	FileClient fc;
	
	try {
	    fc = new FileClient();
	    result = fc.isEStarCompliant();
	    fc.close();
	} catch (FileClientException fce) {}
	return result;	
    }

    /**
     * The summary is index 2 with one product box and index 3 otherwise.
     */
    public boolean IsSummaryPage(int section) {
	boolean result = false;
	if (sec1.hasOnlyOneMediaKit) {
	    if (section == 2) {
		result = true;
	    }
	} else {
	    if (section == 3) {
		result = true;
	    }
	}
	return result;
    }

    /**
     * No index counts as the picker when only one product box exists, because that section is not
     * registered.
     */
    public boolean IsMediaKitPage(int section) {
	boolean result = false;
	if (!sec1.hasOnlyOneMediaKit) {
	    if (section == 0) {
		result = true;
	    }
	}
	return result;
    }
    
    public boolean IsPasswordPage(int section) {
	boolean result = false;
	if (sec1.hasOnlyOneMediaKit) {
	    if (section == 0) {
		result = true;
	    }
	} else {
	    if (section == 1) {
		result = true;
	    }
	}
	return result;
    }
    
    /**
     * Goes up two levels: checkbox, then the InsetPanel wrapping it, then the MouseOverPanel,
     * matching how IntroSection1 nests them.
     */
    public MouseOverPanel getParentMouseOverPanel(Component c) {
	MouseOverPanel result = null;

	if (c != null) {
	    Panel p = (Panel) c.getParent();
	    if (p != null) {
		result = (MouseOverPanel) p.getParent();
	    }
	}
	return result;
    }
}
