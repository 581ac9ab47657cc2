package sunw.admin.avm.base;

/**
  * An enumeration class which provides a set of keywords to specify the alignment values for an element within a JPanel.  
  * <p>
  * For an illustration of layouts, see the example class.
  *
  * <p>
  * See also the AVM class <a href=../base/JPanel/index.html><code>JPanel</code></a>.
  * @see sunw.admin.avm.base.JPanel
  * @see sunw.admin.avm.base.ALIGNMENT
  * @version @(#)LAYOUT_ALIGNMENT.java 1.7 96/10/22 SMI
  */
public class LAYOUT_ALIGNMENT {
    
    private static final String sccs_id = "@(#)LAYOUT_ALIGNMENT.java 1.7 96/10/22 SMI";

    /**
     * With a private constructor, the seven constants below are the only instances. Alignments are
     * compared by identity (==), as LinkLabel does with ALIGNMENT. The class holds no value, so
     * the constants differ only by which object they are.
     */
    private LAYOUT_ALIGNMENT () {
    }

    /**
      * Align the component in the center of the row, column, or cell. 
      */
    public static final LAYOUT_ALIGNMENT CENTER = new LAYOUT_ALIGNMENT();
   
    /**
      * Align the component on the left of the row or cell. 
      */
    public static final LAYOUT_ALIGNMENT LEFT = new LAYOUT_ALIGNMENT();
   
    /**
      * Align the component on the right of the row or cell. 
      */
    public static final LAYOUT_ALIGNMENT RIGHT = new LAYOUT_ALIGNMENT();
   
    /**
      * Align the component at the top of the column or cell. 
      */
    public static final LAYOUT_ALIGNMENT TOP = new LAYOUT_ALIGNMENT();
   
    /**
      * Align the component at the bottom of the column or cell. 
      */
    public static final LAYOUT_ALIGNMENT BOTTOM = new LAYOUT_ALIGNMENT();
   
    /**
      * Expand the component into the complete row, column, or cell. 
      */
    public static final LAYOUT_ALIGNMENT EXPAND = new LAYOUT_ALIGNMENT();
   
    /**
      * Fit the component into the row, column, or cell. 
      */
    public static final LAYOUT_ALIGNMENT FIT = new LAYOUT_ALIGNMENT();

    /**
      * Returns the version number of the current release.  
      * @return the version number of the current release.
      */
    public String getClassVersion() {
	// Returns the version string of this class only.
	return sccs_id;
    }
}
