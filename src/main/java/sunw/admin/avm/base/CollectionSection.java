package sunw.admin.avm.base;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Label;
import java.awt.Panel;

/**
 * The section of a content manager's properties that shows how its collection is made: ad hoc,
 * as a group, or by a selection method.
 */
public class CollectionSection extends PropertySection {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    CheckboxGroup group = new CheckboxGroup();
    Checkbox adHoc = new Checkbox("Ad hoc", group, false);
    Checkbox byGroup = new Checkbox("Group", group, false);
    Checkbox selectMeth = new Checkbox("Selection method", group, false);

    public CollectionSection(ContentManagerPropertiesDialog dialog) {
	Panel choices = new Panel();
	choices.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	choices.add(adHoc);
	choices.add(byGroup);
	choices.add(selectMeth);
	add("LabelTop", new Label("Collection:"));
	add("Field", choices);
    }

    /**
     * Shows the collection type, one of the dialog's COLL_AD_HOC, COLL_GROUP and
     * COLL_SELECT_METH.
     */
    public void setCollType(int type) {
	if (type == ContentManagerPropertiesDialog.COLL_AD_HOC)
	    group.setCurrent(adHoc);
	else if (type == ContentManagerPropertiesDialog.COLL_GROUP)
	    group.setCurrent(byGroup);
	else if (type == ContentManagerPropertiesDialog.COLL_SELECT_METH)
	    group.setCurrent(selectMeth);
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
