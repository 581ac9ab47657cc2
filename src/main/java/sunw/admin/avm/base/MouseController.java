/*
 * Callback interface for mouse press, drag and release, each given the event and its x and y
 * coordinates.
 */
package sunw.admin.avm.base;

import java.awt.Event;

public interface MouseController {

    boolean mouseDown(Event e, int x, int y);
    boolean mouseDrag(Event e, int x, int y);
    boolean mouseUp(Event e, int x, int y);
}
