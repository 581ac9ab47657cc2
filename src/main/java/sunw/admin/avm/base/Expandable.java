package sunw.admin.avm.base;

//
// Expandable.java + Expandable interface
//
/**
 *
 * This interface is defined by objects that can be expanded or
 * collapsed.  It is expected that the user interface object
 * implementing this interface decides exactly what to display when 
 * collapsed or expanded.
 *
 */
public interface Expandable {
    
    // handles transition from line containing this state to 
    // expanded state (i.e., displays one or more additional lines 
    // of information)
    public void expand();

    // presents the minimum amount of information corresponding
    // to this state meaning one line of information
    public void collapse();
    
}
