package sunw.admin.avm.base;

import java.awt.Insets;
import java.awt.Panel;

/**
  * This class is a Panel which allows adding and removing of arbitrary (empty or  non-empty) margins around the panels boundary.  
  *
  * <p>
  * See the AWT class <a href=java.awt.Insets.html><code>Insets</code></a>.
  * @version @(#)InsetPanel.java 1.5 96/10/02 SMI
  * @see java.awt.Panel
  * @see java.awt.Insets
  */
public class InsetPanel extends Panel {
    private static final String sccs_id = "@(#)InsetPanel.java 1.5 96/10/02 SMI";

    public InsetPanel() {
    }

    /**
     * Every side gets a 5-pixel margin until setInsets is called.
     */
    private Insets insets = new Insets(5,5,5,5);

    /**
      * Returns the insets of the panel.  
      * @return the insets of the panel.
      */
    public Insets insets () {
	// Returns the stored object itself, so changing it changes this panel's margins.
	return insets;
    }

    /**
      * Sets the specified inset values for the panel.  
      * @param insets the specified insets.
      */
    public synchronized void setInsets (Insets insets) {
        // Nothing is laid out again here. The new margins apply at the next layout.
        this.insets = insets;
    }

    /**
      * Returns the class version number.  
      * @return the version number of the current release.
      */
    public String getClassVersion() {
	return sccs_id;
    }
}
