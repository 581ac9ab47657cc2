package sunw.admin.avm.base;

import java.awt.Panel;

/** TaskSection class.
 * A TaskSection holds a graphics panel and a directions panel for display.
 */
public abstract class TaskSection {

    /**
     * Both panels are created with the instance, so the getters never return null.
     */
    private InsetPanel graphicsPanel = new InsetPanel();
    private InsetPanel directionsPanel = new InsetPanel();

/** SCCS version identification string. */
private static final String sccs_id =
    "@(#)TaskSection.java 1.7 96/10/02 SMI";

/** Sets a field layout on both panels.
 */
public TaskSection() {
    graphicsPanel.setLayout(new FieldLayout());
    directionsPanel.setLayout(new FieldLayout());
}

/** Get the graphics panel portion of the display.
 * @return the graphics panel
 */
public Panel getGraphicsPanel() {
    return graphicsPanel;
}

/** Get the directions panel portion of the display.
 * @return the directions panel
 */
public Panel getDirectionsPanel() {
    return directionsPanel;
}

/** Returns the version of this class file.
 * @return  the SCCS ID string.
 */
public String getClassVersion() {
     return "@(#)TaskSection.java 1.7 96/10/02 SMI";
}
}
