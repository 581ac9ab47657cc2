/*
 * Arranges a scrolling container from up to five named parts: a header along the top, a pinned
 * column at the left, the scrolled viewport, and scrollbars on the right and bottom. Each part is
 * kept in its own slot, filled by name. layoutContainer has the owning Scroller settle its
 * scrollbars first, then sizes each visible part around the others.
 */
package sunw.admin.avm.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Scrollbar;

public class ScrollerLayout
implements LayoutManager
{
  private Scroller scroller;
  private Scrollbar hbar;
  private Scrollbar vbar;
  private Component viewport;
  private Component label;
  private Component pinnedColumn;
  /**
   * Gap in pixels around the viewport and pinned column; set to 2 by the constructor and counted
   * twice in each dimension.
   */
  private int       border;

  public ScrollerLayout(Scroller scroller)
  {
    this.border = 2;
    this.scroller = scroller;
  }

  /**
   * Only the five names below are accepted, and the two scrollbar names also require a Scrollbar;
   * anything else falls through to the exception. A later component under the same name replaces
   * the earlier one.
   */
  public void addLayoutComponent(String name, Component comp)
  {
    if ("VerticalScrollbar".equals(name))
    {
      if (comp instanceof Scrollbar)
      {
        vbar = (Scrollbar) comp;
        return;
      }
    }
    else if ("HorizontalScrollbar".equals(name))
    {
      if (comp instanceof Scrollbar)
      {
        hbar = (Scrollbar) comp;
        return;
      }
    }
    else
    {
      if ("Scroll".equals(name))
      {
        viewport = comp;
        return;
      }
      else if ("Header".equals(name))
      {
        label = comp;
        return;
      }
      else if ("Pin".equals(name))
      {
        pinnedColumn = comp;
        return;
      }
    }
    throw new IllegalArgumentException("Illegal scroll component");
  }

  /**
   * Matches by identity and clears only the first slot holding the component; components held in
   * no slot are ignored.
   */
  public void removeLayoutComponent(Component comp)
  {
    if (comp == vbar)
      vbar = null;
    else if (comp == hbar)
      hbar = null;
    else if (comp == viewport)
      viewport = null;
    else if (comp == label)
      label = null;
    else if (comp == pinnedColumn)
      pinnedColumn = null;
  }

  public Dimension preferredLayoutSize(Container target)
  {
    return target.size();
  }

  public Dimension minimumLayoutSize(Container target)
  {
    // Starts from a 10 by 10 floor; with border 2, no insets and only a vertical scrollbar of
    // minimum width 16, the result is 30 by 14.
    Dimension dim = new Dimension(10, 10);
    Dimension d;
    if (vbar != null && vbar.isVisible())
    {
      d = vbar.minimumSize();
      dim.width += d.width;
    }
    if (hbar != null && hbar.isVisible())
    {
      d = hbar.minimumSize();
      dim.height += d.height;
    }
    if (label != null && label.isVisible())
    {
      d = label.minimumSize();
      dim.height += d.height;
    }
    Insets insets = target.insets();
    dim.width += insets.left + insets.right + 2*border;
    dim.height += insets.top + insets.bottom + 2*border;
    return dim;
  }

  public void layoutContainer(Container target)
  {
    Dimension dim = target.size();
    Dimension ldim = new Dimension(0, 0);
    Dimension pdim = new Dimension(0, 0);
    Dimension vdim = new Dimension(0, 0);
    Dimension hdim = new Dimension(0, 0);

    // Runs first so the visibility checks below see the scrollbars the Scroller has just shown or
    // hidden.
    scroller.manageScrollbars();

    if (vbar != null && vbar.isVisible())
      vdim = vbar.preferredSize();
    if (hbar != null && hbar.isVisible())
      hdim = hbar.preferredSize();
    if (label != null && label.isVisible())
    {
      ldim = label.preferredSize();
      label.reshape(0, 0, dim.width - vdim.width, ldim.height);
    }
    if (pinnedColumn != null && pinnedColumn.isVisible())
    {
      pdim = pinnedColumn.preferredSize();
      pinnedColumn.reshape(0, ldim.height + border, pdim.width, dim.height -
                           ldim.height - hdim.height - 2*border);
    }
    // For a 200 by 100 container with a 20-pixel header, 16-pixel scrollbars and no pinned column,
    // the viewport lands at (2, 22) with size 179 by 59.
    if (viewport != null && viewport.isVisible())
    {
      // Resize the scrollpane to fit neatly around the didget.
      // Subtract 1 from the width and height to leave a little space
      // around the scrollbars.
      viewport.reshape(pdim.width + border, ldim.height + border, dim.width -
                       pdim.width - vdim.width - 2*border - 1, dim.height -
                       ldim.height - hdim.height - 2*border - 1);
    }
    // The vertical bar spans from below the header to the top of the horizontal bar; the
    // horizontal bar runs from the pinned column's right edge to the vertical bar, leaving the
    // corner empty.
    if (vbar != null && vbar.isVisible())
      vbar.reshape(dim.width - vdim.width, ldim.height, vdim.width, dim.height
                   - ldim.height - hdim.height);
    if (hbar != null && hbar.isVisible())
      hbar.reshape(pdim.width, dim.height - hdim.height, dim.width -
                   pdim.width - vdim.width, hdim.height);
  }

  public String toString()
  {
    return getClass().getName() + "[scroll=" + viewport + "]";
  }

    // Class ID 
    private final static String sccs_id = "@(#)ScrollerLayout.java 1.10 96/10/02 SMI";
    public String getClassVersion() { return sccs_id; } 
}
