package sunw.admin.avm.base;

import java.awt.Label;

/**
 * The section of a content manager's properties that tells how its viewers are updated: each
 * change of the data is passed on to them as it happens.
 */
public class UpdatesSection extends PropertySection {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    public UpdatesSection(ContentManagerPropertiesDialog dialog) {
	add("Label", new Label("Updates:"));
	add("Field", new Label("Shown as the data changes"));
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
