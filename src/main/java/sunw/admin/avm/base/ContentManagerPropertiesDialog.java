package sunw.admin.avm.base;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;

/**
  * A dialog for modifying the properties of a Collection of Cards.
  *
  */
public class ContentManagerPropertiesDialog extends Dialog {

    /** SCCS ID string */
    private static final String sccs_id =
	"@(#)ContentManagerPropertiesDialog.java 1.1 96/10/24 SMI";

    /**
     * These integer codes are passed to CollectionSection.setCollType; initValues and setValues
     * both apply COLL_SELECT_METH.
     */
    public static final int LAYOUT_CANVAS = 0;
    public static final int LAYOUT_LIST = 1;
    public static final int CANVAS_GLYPH = 2;
    public static final int CANVAS_STATUS = 3;
    public static final int STATUS_STRIPCHART = 4;
    public static final int STATUS_GAUGE = 5;
    public static final int COLL_AD_HOC = 6;
    public static final int COLL_GROUP = 7;
    public static final int COLL_SELECT_METH = 8;

    PropertyBook pb = new PropertyBook();
    CollectionSection collectionSection;
    UpdatesSection updatesSection;

    ContentManager	cm;

    public ContentManagerPropertiesDialog(Frame f, boolean modal) {
        this(f, "Content Manager Properties", modal);
    }

/**
  * Constructor.
  *   @param f     the containing Frame.
  *   @param title the dialog's title
  *   @param modal whether the dialog is modal
  */
    public ContentManagerPropertiesDialog(Frame f, String title, boolean modal) {
	super(f, title, modal);

	pb.setIcon("images/page2424.gif");
	pb.setTitle("Page:");

	// create and add sections to PropertyBook 
	pb.addSection("Collection Configuration", collectionSection =
		      new CollectionSection(this));
	// collectionSection is kept in a field so that initValues and setValues can reach it after it
	// is added to the book.
	pb.addSection("Updates", updatesSection = new UpdatesSection(this));

	add("Center", pb);

	// Fixed 500 by 500 pixel size, set before the dialog is shown.
	resize(500, 500);
    }

    public ContentManager getContentManager() {
	return(cm);
    }

    /**
     * Every call resets the controls through setValues, even when the same manager is passed
     * again.
     */
    public void setContentManager(ContentManager cm) {
	this.cm = cm;

	// Set up the state of the controls for the current selected 
	// Card or Card Group
	setValues();
    }


    public void initValues() {
	collectionSection.setCollType(COLL_SELECT_METH);
	pb.setControl(new Label("Type"));
    }

    /**
     * Does the same as initValues and does not read cm.
     */
    public void setValues() {

	collectionSection.setCollType(COLL_SELECT_METH);
	pb.setControl(new Label("Type"));
    }

    public String getClassVersion() {
	return sccs_id;
    }
}
