package sunw.admin.avm.base;

import java.util.Vector;

/**
 * This class provides some sort functions for various objects.
 *
 */
public class Sort
{
  private Sort()
  {
    // Can't be initialized
  }

  /**
   * Sorts the items in the array into ascending order.
   *
   * @param array the Object array to be sorted.
   */
  public static void quickSort(Object[] array)
  {
    // An empty array gives r = -1, so nothing happens.
    quickSort(array, 0, array.length - 1);
  }

  /**
   * Sorts the specified number of items in the array into ascending order.
   *
   * @param array the Object array to be sorted.
   * @param size the number of elements to sort
   */
  public static void quickSort(Object[] array, int size)
  {
    // size must not exceed array.length.
    quickSort(array, 0, size - 1);
  }

  /**
   * Sorts the items in a TableData into ascending order according to the
   * specified column.
   *
   * @param data the TableData to be sorted.
   * @param column the column to sort on.
   */
  public static void quickSort(TableData data, int column)
  {
    quickSort(data, column, SORT_ORDER.ASCENDING);
  }

  /**
   * Sorts the items in a TableData into the given order according to the
   * specified column.
   *
   * @param data the TableData to be sorted.
   * @param column the column to sort on.
   * @param order the sort order.
   */
  public static void quickSort(TableData data, int column, SORT_ORDER order)
  {
    // Sorts the rows as an array and writes them back with replace.
    Vector[] a = data.getAsArray();
    quickSort(a, 0, a.length - 1, column, order);
    data.replace(a);
  }

  /**
   * Sorts the items in a TableData into ascending order according to the
   * specified columns.
   *
   * @param data the TableData to be sorted.
   * @param primary the column to sort first on.
   * @param secondary the column to sort next on.
   */
  public static void quickSort(TableData data, int primary, int secondary)
  {
    quickSort(data, primary, SORT_ORDER.ASCENDING, secondary, SORT_ORDER.ASCENDING);
  }

  /**
   * Sorts the items in a TableData according to the specified columns.
   *
   * @param data the TableData to be sorted.
   * @param primary the column to sort first on.
   * @param primaryOrder the order to sort.
   * @param secondary the column to sort next on.
   * @param order the order to sort.
   */
  public static void quickSort(TableData data, int primary, SORT_ORDER primaryOrder, int secondary, SORT_ORDER order)
  {
    Vector a[] = data.getAsArray();
    quickSort(a, 0, a.length - 1, primary, primaryOrder);

    // Sort each run of rows with equal primary keys by the secondary column.
    for (int i = 0, j = 0; i < a.length - 1; i = j)
    {
      do
      {
        j++;
      }
      while ((j < a.length) && (compare(a[i], a[j], primary) == 0));

      // A run of one row needs no sorting.
      if (i != j - 1)
        quickSort(a, i, j - 1, secondary, order);
    }
    data.replace(a);
  }

  /**
   * Sorts the items in the vector into ascending order.
   *
   * @param vector the Vector to be sorted.
   */
  public static void quickSort(Vector vector)
  {
    quickSort(vector, 0, vector.size() - 1, SORT_ORDER.ASCENDING);
  }

  /**
   * Sorts the items in the vector into the given order.
   *
   * @param vector the Vector to be sorted.
   * @param order the order to sort.
   */
  public static void quickSort(Vector vector, SORT_ORDER order)
  {
    quickSort(vector, 0, vector.size() - 1, order);
  }

  /**
   * Sorts the items in the array between the specified values into
   * ascending order.
   *
   * @param a the Object array to be sorted.
   * @param l index marker.
   * @param r index marker.
   */
  private static void quickSort(Object[] a, int l, int r)
  {
    // Partitions around the last element. i stops at a value not below the pivot, and j stops at a
    // value not above it.
    if (r > l)
    {
      Object v = a[r], t;
      int i = l - 1, j = r;
      while (true)
      {
        // The scans are bounded by the array ends, not by l and r.
        while (++i < a.length && compare(a[i], v) < 0)
          ;

        while (--j >= 0 && compare(a[j], v) > 0)
          ;

        if (i < j)
        {
          t = a[i];
          a[i] = a[j];
          a[j] = t;
        }
        else
          break;
      }
      // Moves the pivot to its final place i, then sorts each side.
      t = a[i];
      a[i] = a[r];
      a[r] = t;
      quickSort(a, l, i - 1);
      quickSort(a, i + 1, r);
    }
  }

  /**
   * Sorts the items in the vector between the specified values into
   * the given order.
   *
   * @param a the Vector to be sorted.
   * @param l index marker.
   * @param r index marker.
   * @param order the sort order.
   */
  private static void quickSort(Vector a, int l, int r, SORT_ORDER order)
  {
    if (r > l)
    {
      Object v = a.elementAt(r), t;
      int i = l - 1, j = r;
      while (true)
      {
        // Only DESCENDING reverses the tests. Any other order, including null, sorts ascending.
        if (order == SORT_ORDER.DESCENDING)
        {
          while (++i < a.size() && compare(a.elementAt(i), v) > 0)
            ;

          while (--j >= 0 && compare(a.elementAt(j), v) < 0)
            ;
        }
        else 
        {
          while (++i < a.size() && compare(a.elementAt(i), v) < 0)
            ;

          while (--j >= 0 && compare(a.elementAt(j), v) > 0)
            ;
        }
        if (i < j)
        {
          t = a.elementAt(i);
          a.setElementAt(a.elementAt(j), i);
          a.setElementAt(t, j);
        }
        else
          break;
      }
      t = a.elementAt(i);
      a.setElementAt(a.elementAt(r), i);
      a.setElementAt(t, r);
      quickSort(a, l, i - 1, order);
      quickSort(a, i + 1, r, order);
    }
  }

  /**
   * Sorts the rows in the array between the specified values into
   * the given order according to the specified column.
   *
   * @param a the Vector array to be sorted.
   * @param l index marker.
   * @param r index marker.
   * @param column the column to sort on.
   * @param order the sort order.
   */
  private static void quickSort(Vector[] a, int l, int r, int column, SORT_ORDER order)
  {
    if (r > l)
    {
      Vector v = a[r], t;
      int i = l - 1, j = r;
      while (true)
      {
        // Same partitioning as above, comparing rows on one column.
        if (order == SORT_ORDER.DESCENDING)
        {
          while (++i < a.length && compare(a[i], v, column) > 0)
            ;
          while (--j >= 0 && compare(a[j], v, column) < 0)
            ;
        }
        else 
        {
          while (++i < a.length && compare(a[i], v, column) < 0)
            ;
          while (--j >= 0 && compare(a[j], v, column) > 0)
            ;
        }
        if (i < j)
        {
          t = a[i];
          a[i] = a[j];
          a[j] = t;
        }
        else
          break;
      }
      t = a[i];
      a[i] = a[r];
      a[r] = t;
      quickSort(a, l, i - 1, column, order);
      quickSort(a, i + 1, r, column, order);
    }
  }

  /**
   * index must be valid in both rows, or elementAt throws ArrayIndexOutOfBoundsException.
   */
  private static int compare(Vector v1, Vector v2, int index)
  {
    Object e1 = v1.elementAt(index);
    Object e2 = v2.elementAt(index);
    return compare(e1, e2);
  }

  private static int compare(Object o1, Object o2)
  {
    int comp = 0;

    // Strings compare by char value, so "B" sorts before "a".
    if ((o1 instanceof String) && (o2 instanceof String))
    {
      comp = ((String) o1).compareTo((String) o2);
    }
    else if ((o1 instanceof Integer) && (o2 instanceof Integer))
    {
      int i1 = ((Integer) o1);
      int i2 = ((Integer) o2);
      comp = (i1 > i2 ? 1 : (i1 < i2 ? -1 : 0));
    }
    else if ((o1 instanceof Long) && (o2 instanceof Long))
    {
      long l1 = ((Long) o1).longValue();
      long l2 = ((Long) o2).longValue();
      comp = (l1 > l2 ? 1 : (l1 < l2 ? -1 : 0));
    }
    else if ((o1 instanceof Float) && (o2 instanceof Float))
    {
      float f1 = ((Float) o1).floatValue();
      float f2 = ((Float) o2).floatValue();
      // A NaN fails both tests and compares equal to every Float.
      comp = (f1 > f2 ? 1 : (f1 < f2 ? -1 : 0));
    }
    else if ((o1 instanceof Double) && (o2 instanceof Double))
    {
      double d1 = ((Double) o1).doubleValue();
      double d2 = ((Double) o2).doubleValue();
      comp = (d1 > d2 ? 1 : (d1 < d2 ? -1 : 0));
    }
    else if ((o1 instanceof Character) && (o2 instanceof Character))
    {
      char c1 = ((Character) o1).charValue();
      char c2 = ((Character) o2).charValue();
      comp = (c1 > c2 ? 1 : (c1 < c2 ? -1 : 0));
    }
    else if ((o1 instanceof Sortable) && (o2 instanceof Sortable))
    {
      // Last resort when both objects are Sortable. Any other mix of
      // types compares as equal.
      comp = ((Sortable) o1).compareTo((Sortable) o2);
    }

    return comp;
  }

  // Class ID 
  private final static String sccs_id = "@(#)Sort.java 1.13 96/10/24 SMI";
  public String getClassVersion() { return sccs_id; } 
}
