/*
 * Tree node interface giving read and write access to a parent of type FolderNode.
 */
package sunw.admin.avm.base;

public interface Node {

    public void setParent(FolderNode parent);
    public FolderNode getParent();
    public String toString();
}
