package sunw.admin.avm.base;

/**
 * An object that Sort can order: compareTo returns a negative number, zero or a positive number
 * as this object is less than, equal to or greater than the other.
 */
public interface Sortable {

    public int compareTo(Object other);
}
