/*
 * Checks that Sort.quickSort reorders a Vector of PartitionInfo in place by slice name, ascending
 * and then descending.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import sunw.admin.avm.base.SORT_ORDER;
import sunw.admin.avm.base.Sort;

public class SortTest {

    /**
     * Joins the slice of each partition, in the vector's current order, separated by spaces.
     */
    static String order(Vector v) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < v.size(); i++)
	    sb.append(((PartitionInfo) v.elementAt(i)).getSlice()).append(' ');
	return sb.toString().trim();
    }

    @Test
    public void quickSortOrdersPartitionsBothWays() {
	Vector v = new Vector();
	String[] slices = {"c0t3d0s1", "c0t0d0s7", "c1t0d0s0", "c0t0d0s3"};
	for (int i = 0; i < slices.length; i++)
	    v.addElement(new PartitionInfo("/fs" + i, slices[i], 100));
	Sort.quickSort(v, SORT_ORDER.ASCENDING);
	// Ascending follows the character order of the slice names: c0t0d0s3, c0t0d0s7, c0t3d0s1, then
	// c1t0d0s0.
	assertEquals("c0t0d0s3 c0t0d0s7 c0t3d0s1 c1t0d0s0", order(v));
	Sort.quickSort(v, SORT_ORDER.DESCENDING);
	assertEquals("c1t0d0s0 c0t3d0s1 c0t0d0s7 c0t0d0s3", order(v));
    }
}
