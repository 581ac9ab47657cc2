package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
  * A GUI widget for displaying Cards and Card Groups
  *
  */
public abstract class ContentManagerViewer extends Panel 
	implements Observer {

    private ContentManager	cm;

    public ContentManagerViewer(ContentManager cm) {
	setLayout(new BorderLayout());
	this.cm = cm;
    }

    public ContentManager getContentManager() {
	return(cm);
    }

    public void setContentManager(ContentManager cm) {
	this.cm = cm;
    }



/**
  * Get those cards in the viewer that are selected.
  * @return a Vector of the selected Cards
  */
    public Vector getSelected() {
	// The base viewer has no selection. It returns a new empty Vector on each call and never null.
	return(new Vector());
    }


    /**
     * Subclasses refresh their display here when an observed object changes.
     */
    public abstract void update(Observable o, Object arg);


}
