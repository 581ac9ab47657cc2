/*
 * Draws a bevelled frame, thick pixels wide, just inside its own bounds onto a given Component,
 * and can erase that frame or fill the interior with the component's background. Each drawing call
 * fetches a fresh Graphics, does nothing when none is available, and disposes it afterwards. The
 * last style drawn is kept in shadow so that paint() repeats it.
 */
package sunw.admin.avm.base;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PaintedRectangle extends Rectangle {
    private static final String sccs_id = "@(#)PaintedRectangle.java 1.8 96/10/02 SMI";
    protected Component drawInto;
    private int thick = 2;
    private SHADOW shadow = SHADOW.RAISED;
    private Color dark;
    private Color light;

    public PaintedRectangle(Component drawInto) {
        this(drawInto, 0, 0, 0, 0);
    }

    public PaintedRectangle(Component drawInto, int x, int y, int w, int h) {
        this.drawInto = drawInto;
        reshape(x, y, w, h);
    }

    public PaintedRectangle(Component drawInto, int x, int y, int w, int h,
            SHADOW shadow, int thickness) {
        this.drawInto = drawInto;
        this.thick = thickness;
        this.shadow = shadow;
        reshape(x, y, w, h);
    }

    public SHADOW getShadow() {
        return shadow;
    }

    public void setThickness(int thick) {
        this.thick = thick;
    }

    public int getThickness() {
        return thick;
    }

    public void clear() {
        clearExterior();
        clearInterior();
    }

    public void clearExterior() {
        Graphics g = drawInto.getGraphics();
        Color bg = drawInto.getBackground();
        if (g != null) {
            drawTopLeftLines(g, bg);
            drawBottomRightLines(g, bg);
            // The border was just erased, so a later paint() with no argument draws a flat dark
            // frame, not the previous style.
            shadow = SHADOW.FLAT;
            g.dispose();
        }
    }

    public void clearInterior() {
        Graphics g = drawInto.getGraphics();
        if (g != null) {
            Rectangle r = getInnerBounds();
            g.setColor(drawInto.getBackground());
            g.fillRect(r.x, r.y, r.width, r.height);
            g.dispose();
        }
    }

    public void paint() {
        paint(shadow);
    }

    public void paint(SHADOW type) {
        Graphics g = drawInto.getGraphics();
        if (g != null) {
            // Shades are recomputed from the current background on every paint, so a background
            // change shows at the next paint.
            setShadingColors();
            if (type == SHADOW.INSET) {
                drawTopLeftLines(g, dark);
                drawBottomRightLines(g, light);
                shadow = SHADOW.INSET;
            } else if (type == SHADOW.FLAT) {
                drawTopLeftLines(g, dark);
                drawBottomRightLines(g, dark);
                shadow = SHADOW.FLAT;
            } else if (type == SHADOW.RAISED) {
                drawTopLeftLines(g, light);
                drawBottomRightLines(g, dark);
                shadow = SHADOW.RAISED;
            }
            g.dispose();
        }
    }

    public Rectangle getInnerBounds() {
        // Each side shrinks by the thickness, e.g. x=10, y=20, width=50, height=30, thick=2 gives
        // (12, 22, 46, 26); width or height goes negative when thick exceeds half the side.
        return new Rectangle(x + thick, y + thick, width - (thick * 2), height - (thick * 2));
    }

    public String toString() {
        return (getClass().getName() + "  Bounds:  " + super.toString()
                + " Thickness:  " + thick);
    }

    protected void drawTopLeftLines(Graphics g, Color color) {
        g.setColor(color);
        // Layer i is the ring i pixels in from the edge; the left line starts one pixel lower so
        // it skips the top line's corner pixel.
        for (int i = 0; i < thick; i++) {
            g.drawLine(x + i, y + i, x + width - (i + 1), y + i);
            g.drawLine(x + i, y + i + 1, x + i, y + height - (i + 1));
        }
    }

    protected void drawBottomRightLines(Graphics g, Color color) {
        g.setColor(color);
        // Counting from 1 makes i=1 the outermost row y+height-1; with thick=2 the bottom lines
        // sit at y+height-1 and y+height-2, with matching right columns.
        for (int i = 1; i <= thick; i++) {
            g.drawLine(x + i - 1, y + height - i, x + width - i, y + height - i);
            g.drawLine(x + width - i, y + i - 1, x + width - i, y + height - i);
        }
    }

    private void setShadingColors() {
        Color bg = drawInto.getBackground();
        dark = bg.darker();
        light = bg.brighter();
    }

    public String getClassVersion() {
        return sccs_id;
    }
}
