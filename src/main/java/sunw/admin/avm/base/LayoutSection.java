package sunw.admin.avm.base;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Label;
import java.awt.Panel;

/**
 * The section of a SimpleContentManager's properties that chooses between the table and the
 * icons, and the space between icons in pixels. Apply shows the choice in the manager.
 */
public class LayoutSection extends PropertySection {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    SimpleCMPropertiesDialog dialog;
    CheckboxGroup group = new CheckboxGroup();
    Checkbox icons = new Checkbox("Icons", group, false);
    Checkbox table = new Checkbox("Table", group, true);
    IntegerField spacing = new IntegerField(20, 4);

    public LayoutSection(SimpleCMPropertiesDialog dialog) {
	this.dialog = dialog;
	Panel choices = new Panel();
	choices.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	choices.add(table);
	choices.add(icons);
	add("LabelTop", new Label("Layout:"));
	add("Field", choices);
	add("Label", new Label("Icon spacing:"));
	add("Field", spacing);
    }

    /**
     * Shows the layout style: LAYOUT_LIST (1) for the table, LAYOUT_CANVAS (0) for the icons.
     */
    public void setLayoutStyle(int style) {
	group.setCurrent(style == ContentManagerPropertiesDialog.LAYOUT_LIST ? table : icons);
    }

    public void setIconSpacing(int space) {
	spacing.setValue(space);
    }

    public void apply() {
	SimpleContentManager scm = (SimpleContentManager) dialog.getContentManager();
	if (scm == null)
	    return;
	scm.getIconViewer().setIconSpacing(spacing.getValue());
	if (group.getCurrent() == table)
	    scm.showTable();
	else
	    scm.showIconCanvas();
    }

    public void reset() {
	if (dialog.getContentManager() != null)
	    dialog.setValues();
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
