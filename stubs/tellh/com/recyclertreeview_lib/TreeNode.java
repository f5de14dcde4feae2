// Stand-in for RecyclerTreeView's TreeNode (the library is not on Maven Central): one node of a
// folder tree with its content, its children, its parent and whether its children are shown.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreeNode<T extends LayoutItemType> {

    private final T content;
    private final List<TreeNode> childList = new ArrayList<>();
    private TreeNode parent;
    private boolean expand;

    public TreeNode(T content) {
        this.content = content;
    }

    public TreeNode<T> addChild(TreeNode node) {
        childList.add(node);
        node.parent = this;
        return this;
    }

    public T getContent() {
        return content;
    }

    public List<TreeNode> getChildList() {
        return Collections.unmodifiableList(childList);
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
    }

    public void collapse() {
        expand = false;
    }

    /**
     * Depth in the tree: 0 for a root node.
     */
    public int getHeight() {
        int height = 0;
        for (TreeNode node = parent; node != null; node = node.parent) {
            height++;
        }
        return height;
    }
}
