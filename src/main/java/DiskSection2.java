/*
 * Builds a wizard step that lets the user choose which disks get file systems, and keeps the
 * shared Profile's usedisk list in step with that choice. The constructor fills a
 * DiskSelectorPanel with the profile's used disks, or the boot disk if there are none, and with
 * the rest of DiskInfo's disk names. It tags the boot disk with a localized marker and lays out
 * totals of required and selected space. The other methods read the panel's selected items and
 * strip the marker before treating an entry as a disk name. The static bootDisk is shared by all
 * instances and keeps its value when the section is rebuilt.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;

class DiskSection2 extends TaskSection {
    /**
     * Replaced by every constructor call; the methods below read marker text from it, so an
     * instance must be built before any of them runs.
     */
    static MessageCatalog msgCatalog = null;
    Applet        applet;
    Button        infoButton;
    DiskSelectorPanel members;
    /**
     * Megabyte totals shown in reqLabel and selLabel; both stay 0 until recomputeTotals runs, so
     * the labels are first built showing "0 MB".
     */
    int           required;
    int           selected;
    Label         reqLabel, selLabel;
    Profile       profile;
    DiskInfo      dinfo;
    /**
     * An empty string means the boot disk is not known yet; the constructor fills it from DiskInfo
     * only while it is empty, and setBootdisk can change it later.
     */
    static String bootDisk = "";

    public DiskSection2(Applet a)
    {
	applet = a;
	msgCatalog = new MessageCatalog("resources.GenieData");
	Panel graphics = getGraphicsPanel();
	Container directions = getDirectionsPanel();
	Insets insets = new Insets(0,0,0,0);
	((InsetPanel)graphics).setInsets(insets);
	graphics.setLayout(new BorderLayout());
	directions.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	graphics.setBackground(Color.black);

	// create and add directions area and contents
	Component l = new Label(msgCatalog.getMessage("1.1"));
	l.setFont((Font)Context.getProperty("sectionNumFont"));
	directions.add(l);
	directions.add(new GenieHorizontalSeparator());

	TextPanel t = new TextPanel();
 	t.setMaxWidth("Select which disks you want to lay out file systems on.     ");
 	t.addBreak();
 	t.addText(msgCatalog.getMessage("Select which disks you want to lay out file systems on."));
	directions.add(t);


	profile = KnowledgeApplet.getProfile();
	dinfo = KnowledgeApplet.getDiskInfo();
	// add selection list component
	if (bootDisk.equals("")) {
	    bootDisk = dinfo.getRootDisk();
	}
	// The profile may list a disk more than once, so duplicates are dropped here to keep each disk
	// on one row of the selector.
	Vector usedDisks = new Vector();
	for (Enumeration e = profile.getAllUsedisk(); e.hasMoreElements();)
	{
	    String disk = (String)e.nextElement();
	    if (!usedDisks.contains(disk)) {
		usedDisks.addElement(disk);
	    }
	}
	// With no used disks the boot disk is chosen by default and also written back to the profile,
	// so the profile and the panel agree from the start.
	if (usedDisks.size() == 0) {
	    usedDisks.addElement(bootDisk);
	    profile.addUsedisk(bootDisk);
	}
	Vector allDisks = makeVector(dinfo.getDiskNames());
	// This is the same Vector as allDisks, not a copy, so the removals below also change allDisks;
	// nothing reads allDisks afterwards.
	Vector unusedDisks = allDisks;
	for (int i = 0; i < usedDisks.size(); i++) {
	    unusedDisks.removeElement(usedDisks.elementAt(i));
	}
	int index;
	// The boot disk is marked in whichever list holds it, e.g. "d1" becomes "d1 (bootdisk)"; every
	// later read strips the marker back off.
	if ((index = usedDisks.indexOf(bootDisk)) >= 0) {
	    usedDisks.setElementAt(bootDisk + msgCatalog.getMessage(" (bootdisk)"), index);
	} else if ((index = unusedDisks.indexOf(bootDisk)) >= 0) {
	    unusedDisks.setElementAt(bootDisk + msgCatalog.getMessage(" (bootdisk)"), index);
	}
 	members = new DiskSelectorPanel(msgCatalog.getMessage("Available Disks:"), msgCatalog.getMessage("Selected Disks:"),
					unusedDisks, usedDisks, this);
	directions.add(members);

	Panel pandl = new Panel();
	pandl.setLayout(new BorderLayout());

	Panel miscPanel = new Panel();
	miscPanel.setLayout(new ColumnLayout());

	Panel outerPanel = new Panel();
	outerPanel.setLayout(new RowLayout());
	outerPanel.add(miscPanel);
	outerPanel.add(new Label("   "));
	pandl.add("East", outerPanel);
	directions.add(pandl);

	Panel lPanel1 = new Panel();
	lPanel1.setLayout(new BorderLayout());
	Component requiredLabel = new Label(msgCatalog.getMessage("Required disk space:"), Label.RIGHT);
	Font f = (Font)Context.getProperty("labelFont");
	requiredLabel.setFont(f);
	lPanel1.add("West", requiredLabel);
	reqLabel = new Label(String.valueOf(required) + msgCatalog.getMessage(" MB"), Label.RIGHT);
	lPanel1.add("East", reqLabel);
	miscPanel.add(lPanel1);

	Panel lPanel2 = new Panel();
	lPanel2.setLayout(new BorderLayout());
	Component selectedLabel = new Label(msgCatalog.getMessage("Selected disk space:"), Label.RIGHT);
	selectedLabel.setFont(f);
	lPanel2.add("West", selectedLabel);
	selLabel = new Label(String.valueOf(selected) + msgCatalog.getMessage(" MB"), Label.RIGHT);
	lPanel2.add("East", selLabel);
	miscPanel.add(lPanel2);

	// Must run after members, reqLabel and selLabel exist, because recomputeTotals dereferences
	// all three.
	recomputeTotals();

	// get our task logo image
	Image logo = null;
	// A failed image load is only printed, and the ImageCanvas below is then given null.
	try {
	    logo = Context.getImage(applet.getDocumentBase(),
				    "images/taskLogo.gif", applet);
	} catch (Exception ex) { System.err.println(ex);}

	graphics.add("North", new ImageCanvas(logo));

	InsetPanel inset = new InsetPanel();
	inset.setInsets(new Insets(15,15,15,15));
	inset.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	t = new TextPanel();
	t.setMaxWidth("wwwwwwwwwwwwwwwww");
	t.setFont(new Font("Dialog",Font.BOLD,12));
	t.setBackground(Color.blue);
	t.setForeground(Color.white);

	t.addText(msgCatalog.getMessage("You need to select disks"));
	t.addText(msgCatalog.getMessage("with sufficient total"));
	t.addText(msgCatalog.getMessage("space to accommodate all"));
	t.addText(msgCatalog.getMessage("of the software you've"));
	t.addText(msgCatalog.getMessage("selected."));
	t.addBreak();
	t.addText(msgCatalog.getMessage("Solaris Web Start will not format, set up or alter the data on disks that are not selected.  This means the operating system will not recognize these disks until you set them up manually."));
	inset.add(t);

	inset.setBackground(Color.blue);
	graphics.add("Center", inset);


	Panel buttons = new Panel();

        buttons.setLayout(new ButtonLayout());
	buttons.setBackground(Color.blue);
	graphics.add("South", buttons);
    }

    /**
     * Rewrites the profile's usedisk list from the selector and returns true if the disk set
     * changed or the caller already passed changed = true. Only when nothing changed does it add
     * an /export/home partition, sized to the whole disk, for each newly selected disk.
     */
    public boolean fixUsediskList(boolean changed)
    {
	boolean result = changed;
	String[] yes = members.getInItems();

	Vector pDisks = profile.getUsediskVector();

	// The old list was saved in pDisks first, because it is cleared here and the comparison below
	// needs it.
	profile.removeAllUsedisk();
	for (int i = 0; i < yes.length; i++) {
	    if (yes[i] != null) {
		if (yes[i].endsWith(msgCatalog.getMessage("(bootdisk)"))) {
		    // Keeps the text before the first space, so "d1 (bootdisk)" becomes "d1"; yes[] now
		    // holds plain names for the checks below.
		    yes[i] = yes[i].substring(0, yes[i].indexOf(' ')).trim();
		}
		profile.addUsedisk(yes[i]);
	    }
	}

	// if the number of user disks has changed
	// then assume changes were made
	int usedCount = pDisks.size();
	// Having fewer selected entries than before means some disk was removed. Otherwise each old
	// disk is looked up among the new ones, and a missing one also counts as a change.
	if (usedCount > yes.length || result) {
	    result = true;
	} else {
	    for (int i = 0; i < usedCount; i++) {
		boolean wasDisk = false;
		for (int j = 0; j < yes.length; j++) {
		    if (yes[j] != null && yes[j].equals(pDisks.elementAt(i))) {
			wasDisk = true;
		    }
		}
		if (!wasDisk) {
		    result = true;
		}
	    }
	}

	if (!result) {
	    int homeNum = 0;
	    String homeSuffix = "";
	    for (int i = 0; i < yes.length; i++) {
		if (yes[i] != null) {
		    if (!pDisks.contains(yes[i])) {
			// Names go /export/home, /export/home0, /export/home1, and so on. The first call gets
			// "/export/home" and sets the suffix to "0"; if that name exists, the loop tries
			// "/export/home0" and then "/export/home1".
			String home = "/export/home" + homeSuffix;
			homeSuffix = String.valueOf(homeNum++);
			while (profile.findFilesys(home) != null) {
			    home = "/export/home" + homeSuffix;
			    homeSuffix = String.valueOf(homeNum++);
			}
			profile.addPartition(yes[i], home, dinfo.getDiskSize(yes[i]));
		    }
		}
	    }
	}
	return result;
    }

    public String getBootDisk() {
	return bootDisk;
    }

    /**
     * Returns true when no boot disk is known yet, or when a selected entry carries the boot disk
     * marker.
     */
    public boolean bootDiskSelected()
    {
	if (bootDisk.equals("")) {
	    return true;
	}
	String[] yes = members.getInItems();
	for (int i = 0; i < yes.length; i++) {
	    if (yes[i] != null) {
		if (yes[i].endsWith(msgCatalog.getMessage("(bootdisk)"))) {
		    return true;
		}
	    }
	}
	return false;
    }

    /**
     * Strips the marker from every entry in both lists, puts it back on the entry equal to disk
     * and stores disk in bootDisk. If disk is in neither list, bootDisk keeps its old value and no
     * entry is marked.
     */
    public void setBootdisk(String disk)
    {
	String[] yes = members.getInItems();

	for (int i = 0; i < yes.length; i++) {
	    if (yes[i] != null) {
		if (yes[i].endsWith(msgCatalog.getMessage("(bootdisk)"))) {
		    yes[i] = yes[i].substring(0, yes[i].indexOf(' ')).trim();
		}
		if (yes[i].equals(disk)) {
		    yes[i] += msgCatalog.getMessage(" (bootdisk)");
		    bootDisk = disk;
		}
	    }
	}
	// The panel's lists are cleared and refilled with the edited arrays, so what the panel shows
	// follows the new marker placement.
	members.clearInItems();
	members.addInItems(yes);
	String[] no = members.getOutItems();

	for (int i = 0; i < no.length; i++) {
	    if (no[i] != null) {
		if (no[i].endsWith(msgCatalog.getMessage("(bootdisk)"))) {
		    no[i] = no[i].substring(0, no[i].indexOf(' ')).trim();
		}
		if (no[i].equals(disk)) {
		    no[i] += msgCatalog.getMessage(" (bootdisk)");
		    bootDisk = disk;
		}
	    }
	}
	members.clearOutItems();
	members.addOutItems(no);
    }

    /**
     * The required space comes from a freshly computed FileSystem, and the selected space is the
     * sum of DiskInfo sizes of the selected disks. Both labels are then rewritten.
     */
    public void recomputeTotals()
    {
	selected = 0;
	required = 0;

	required = KnowledgeApplet.getNewFileSystem(true).getReqDisk();

	String[] yes = members.getInItems();

	for (int i = 0; i < yes.length; i++) {
	    if (yes[i] != null) {
		if (yes[i].endsWith(msgCatalog.getMessage("(bootdisk)"))) {
		    yes[i] = yes[i].substring(0, yes[i].indexOf(' ')).trim();
		}
		int size = dinfo.getDiskSize(yes[i]);
		// A size of 0 is treated as an unknown disk name: it is reported on stderr and adds
		// nothing, so two valid disks of 1000 and 2000 plus one unknown give 3000 MB.
		if (size == 0) {
		    System.err.println(yes[i] + msgCatalog.getMessage(" not a legal disk name"));
		} else {
		    selected += size;
		}
	    }
	}
	reqLabel.setText(String.valueOf(required) + msgCatalog.getMessage(" MB"));
	selLabel.setText(String.valueOf(selected) + msgCatalog.getMessage(" MB"));
	reqLabel.repaint(0, -2000, -2000, 2000, 2000);
	selLabel.repaint(0, -2000, -2000, 2000, 2000);
    }

    /**
     * Return a Vector with all the items of the Enumeration in.
     */
    protected Vector makeVector(Enumeration in) {
	// Copies the enumeration's items into a new Vector in the order they arrive; an empty
	// enumeration gives an empty Vector.
	Vector result = new Vector();

	while (in.hasMoreElements())
	    result.addElement(in.nextElement());

        return result;
    }
}
