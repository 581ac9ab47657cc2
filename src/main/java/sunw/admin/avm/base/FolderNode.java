package sunw.admin.avm.base;

import java.util.Enumeration;

/**
   A node that has children nodes.
   */
public interface FolderNode extends Node {
    /** Return the number of children */
    public int numChildren();
    /** Return the first child */	    
    public Node first();
    /** Return the last child */	    
    public Node last();
    /** Test if there are no children  */	    
    public boolean isEmpty();
    /** Return the position of the provided node */	    
    public int indexOf(Node node);
    /** Return the child at the specified position */
    public Node nodeAt(int index);
    /** Test if the provided node is a child */
    public boolean contains(Node node);
    /** Add a node as the last child */
    public void append(Node node);
    /** Insert a node at the specified position */
    public void insertAt(Node node, int index) throws ArrayIndexOutOfBoundsException;
    /** Remove the provided child node */
    public boolean remove(Node node);
    /** Remove all child nodes */
    public void removeAllNodes();
    /** Return a collection of children nodes */
    public Enumeration elements();
    /** convenience method to print subnodes */
    public void printSubnodes();
}
