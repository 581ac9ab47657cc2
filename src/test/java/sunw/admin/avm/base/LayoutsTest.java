/*
 * Lays out fixed-size Canvas boxes and buttons with the toolkit's ColumnLayout, RowLayout and
 * ButtonLayout, and puts a content box inside ComponentScroller. Each test then reads back
 * preferred sizes and bounds. Each panel sits in a Frame without a layout, so only the size the
 * test gives the panel counts.
 */
package sunw.admin.avm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

import org.junit.After;
import org.junit.Test;

public class LayoutsTest {

    Frame frame = new Frame();

    @After
    public void dispose() {
	frame.dispose();
    }

    static Canvas box(int w, int h) {
	Canvas c = new Canvas();
	c.setPreferredSize(new Dimension(w, h));
	return c;
    }

    /** Shows p in the frame at the given size; the frame itself lays out nothing. */
    Panel shown(Panel p, int w, int h) {
	frame.setLayout(null);
	frame.add(p);
	frame.setSize(w + 50, h + 50);
	frame.setVisible(true);
	p.setSize(w, h);
	p.validate();
	return p;
    }

    @Test
    public void columnStacksInOrderWithExpandAndLeftWidths() {
	// Margin 4 on each side and gap 3 between rows give a preferred size 80+2*4=88 wide and
	// 10+3+20=33 high; at 200 wide EXPAND stretches each box to 200-8=192 at x 4.
	Panel expand = new Panel(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 4, 3));
	Component a = expand.add(box(50, 10));
	Component b = expand.add(box(80, 20));
	assertEquals(new Dimension(88, 33), expand.getPreferredSize());
	shown(expand, 200, 100);
	assertEquals(new java.awt.Rectangle(4, 0, 192, 10), a.getBounds());
	assertEquals(new java.awt.Rectangle(4, 13, 192, 20), b.getBounds());

	// LEFT keeps each preferred width, and with no gap the second box starts at y 10, right under
	// the first.
	Panel left = new Panel(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	Component c = left.add(box(50, 10));
	Component d = left.add(box(80, 20));
	frame.remove(expand);
	shown(left, 200, 100);
	assertEquals(50, c.getWidth());
	assertEquals(80, d.getWidth());
	assertEquals(10, d.getY());
    }

    @Test
    public void rowPlacesLeftToRightWithGaps() {
	// Gap 20 gives a preferred width of 30+20+40=90 and a height of 30 from the taller box; the
	// 10-high box sits at y (30-10)/2=10 and the second box at x 30+20=50.
	Panel row = new Panel(new RowLayout(LAYOUT_ALIGNMENT.CENTER, 20, 0));
	Component a = row.add(box(30, 10));
	Component b = row.add(box(40, 30));
	assertEquals(new Dimension(90, 30), row.getPreferredSize());
	shown(row, 200, 30);
	assertEquals(0, a.getX());
	assertEquals(10, a.getY());
	assertEquals(50, b.getX());
    }

    @Test
    public void buttonLayoutSkipsHiddenButtons() {
	Panel buttons = new Panel(new ButtonLayout());
	Button ok = new Button("OK");
	Button apply = new Button("Apply");
	Button cancel = new Button("Cancel");
	buttons.add(ok);
	buttons.add(apply);
	buttons.add(cancel);
	// The hidden Apply takes no place, so OK and Cancel sit 10 apart; an empty panel still asks
	// for some height.
	apply.setVisible(false);
	shown(buttons, 400, 60);
	assertTrue(ok.getX() + ok.getWidth() < cancel.getX());
	assertEquals(10, cancel.getX() - (ok.getX() + ok.getWidth()));
	assertTrue(new Panel(new ButtonLayout()).getPreferredSize().height > 0);
    }

    @Test
    public void componentScrollerShowsAndMovesByVerticalBar() {
	Canvas content = box(100, 50);
	ComponentScroller scroller = new ComponentScroller(content);
	scroller.setHorizontalScrolling(false);
	Panel p = new Panel(null);
	p.add(scroller);
	shown(p, 300, 300);
	scroller.setBounds(0, 0, 200, 150);
	scroller.validate();
	assertFalse(scroller.getVerticalScrollbar().isVisible());

	// Content 50 high fits in the 150-high view, so no bar shows; at 500 high the vertical bar is
	// needed, while horizontal scrolling stays off.
	content.setPreferredSize(new Dimension(100, 500));
	scroller.invalidate();
	scroller.validate();
	assertTrue(scroller.getVerticalScrollbar().isVisible());
	assertFalse(scroller.getHorizontalScrollbar().isVisible());

	scroller.getVerticalScrollbar().setValue(40);
	// The content moves up by the bar value, to y -40.
	scroller.handleEvent(new Event(scroller.getVerticalScrollbar(), Event.SCROLL_ABSOLUTE, 40));
	assertEquals(-40, content.getY());
    }
}
