/*
 * Selector that allows many objects to be selected at once. select and deselect update both the
 * inherited selected vector and the object's own state, then notify observers with that object.
 * Nothing happens if the object is already in the requested state.
 */
package sunw.admin.avm.base;

public class MultipleSelector extends Selector {

    private static final String sccs_id = "@(#)MultipleSelector.java 1.5 96/10/02 SMI";

    public void select(Selectable obj) {

	if (!obj.isSelected()) {
	    selected.addElement(obj);
	    obj.select();

	    setChanged();
            notifyObservers(obj);
	}
    }

    public void deselect(Selectable obj) {

	if (obj.isSelected()) {
	    selected.removeElement(obj);
	    obj.deselect();

	    setChanged();
            notifyObservers(obj);
	}
    }

    public String getClassVersion() {
	return sccs_id;
    }
}
