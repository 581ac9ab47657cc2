import java.awt.Color;
import java.awt.Graphics;

import sunw.admin.avm.base.Table;

/**
 * A table with no row selection: the selection methods below do nothing, and isSelected is always
 * false. Headers are white on blue and columns can't be resized.
 */
public class ReadOnlyTable extends Table {

    public ReadOnlyTable() {
    super();
    setHeaderColors();
    viewportArea().setBackground(Color.lightGray);
    setColumnsResizable(false);
    }

    public ReadOnlyTable(int cols) {
    super(cols);
    setHeaderColors();
    viewportArea().setBackground(Color.lightGray);
    setColumnsResizable(false);
    }

    // selection utility methods - override the base class
    // methods so no row can be selected

    public synchronized void select(int row) {
    }

    public void select(int row, boolean doAppend) {
    }

    public synchronized void deselect(int row) {
    }

    public synchronized void deselectAll() {
    }

    public synchronized boolean isSelected(int row) {
        return false;
    }

    public boolean allowsMultipleSelections() {
        return false;
    }
  
    // set the header foreground and background colors
    public void setHeaderColors() {
        setHeaderColors(Color.white, Color.blue);
    }

    public void setHeaderColors(Color f, Color b) {
        headerArea().setForeground(f);
        headerArea().setBackground(b);
    }

    // ignore an IllegalArgumentException thrown while painting the table
    public void paint(Graphics g) {
    try {
            super.paint(g);
    }
    catch (IllegalArgumentException e) {
    }
    }

}
