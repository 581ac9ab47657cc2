/*
 * Keeps a folder's children in a Vector in insertion order and holds the parent as a plain stored
 * reference. Most methods hand straight to the matching Vector call, and printSubnodes walks the
 * tree depth-first.
 */
package sunw.admin.avm.base;

import java.util.Enumeration;
import java.util.Vector;

public class VectorNode implements FolderNode {
	private static final String sccs_id =
	  "@(#)VectorNode.java 1.8 96/10/02 SMI";

    public String getClassVersion()	 {
    	return sccs_id;
    }

    private FolderNode parent;
    /**
     * The order of append and insertAt calls is the order that elements, first, last and nodeAt
     * see.
     */
    private Vector children = new Vector();

    public void setParent(FolderNode node) {
	parent = node;
    }

    public FolderNode getParent() {
	return parent;
    }

    public int numChildren() {
	return children.size();
    }

    public boolean isEmpty() {
	return children.isEmpty();
    }

    public int indexOf(Node node) {
	return children.indexOf(node);
    }

    public boolean contains(Node node) {
	return children.contains(node);
    }

    public boolean remove(Node node) {
	return children.removeElement(node);
    }

    public void removeAllNodes() {
	children.removeAllElements();
    }

    public Enumeration elements() {
	return children.elements();
    }

    public Node first() {
	// Vector.firstElement and lastElement throw NoSuchElementException on an empty folder, so
	// check isEmpty first.
	return (Node)children.firstElement();
    }

    public Node last() {
	return (Node)children.lastElement();
    }

    public Node nodeAt(int index) {
	return (Node)children.elementAt(index);
    }

    public void insertAt(Node node, int index)
	    throws ArrayIndexOutOfBoundsException {
	children.insertElementAt(node, index);
    }

    public void append(Node node) {
	// This does not set the child's parent; callers link it with setParent.
	children.addElement(node);
    }

    public String toString() {
	// Uses "subnode" only for exactly one child, so 0 and 2 both read "subnodes".
	if (numChildren()==1) {
	    return (getClass().getName() + " has 1 subnode");
	} else {
	    return (getClass().getName() + " has " + numChildren() +
		    " subnodes");
	}
    }

    public void printSubnodes() {
	printSubnodes(this, 2);
    }

    private void printSubnodes(Node node, int indent) {
	// Prints two spaces per indent step. Starting at 2 puts this node 4 spaces in and its children
	// 6.
	for (int i=0; i < indent ; i++) {
	    System.out.print("  ");
	}

	System.out.println(node.toString());
	if (node instanceof FolderNode) {
	    for(Enumeration e = ((FolderNode)node).elements();
		e.hasMoreElements();
		) {
		Node n = (Node)e.nextElement();
		printSubnodes(n, indent+1);
	    }
	}
    }
}
