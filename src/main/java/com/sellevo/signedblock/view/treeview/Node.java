package com.sellevo.signedblock.view.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the organisation tree: a department (isDepart) or a user under the department whose
 * curId equals its parentId.
 */
public class Node {
    private String parentId;
    private String curId;
    private String value;
    private boolean isDepart;
    private Node parent;
    /** The department the node was listed under when the tree was built. */
    private Node parents;
    private final List<Node> children = new ArrayList<>();
    private boolean isChecked;
    private boolean isExpanded;

    /**
     * parentId and curId tie a node to its department by id; the parent reference is set
     * separately.
     */
    public Node(String parentId, String curId, String value, boolean isDepart) {
        this.parentId = parentId;
        this.curId = curId;
        this.value = value;
        this.isDepart = isDepart;
    }

    public String getParentId() { return parentId; }
    public String getCurId() { return curId; }
    public String getValue() { return value; }
    public boolean isDepart() { return isDepart; }
    public Node getParent() { return parent; }
    public void setParent(Node parent) { this.parent = parent; }
    public void setParents(Node parents) { this.parents = parents; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
    public boolean isExpanded() { return isExpanded; }
    public void setExpanded(boolean expanded) { isExpanded = expanded; }
    public List<Node> getChildren() { return children; }

    /**
     * This does not set the child's parent. getLevel and isParentCollapsed read parent, so
     * setParent is needed as well.
     */
    public void addNode(Node node) {
        // Node does not override equals, so contains compares identity and the same object is
        // never added twice.
        if (!children.contains(node)) children.add(node);
    }

    public boolean isLeaf() { return children.isEmpty(); }

    /** Depth in the tree: 0 for a root. */
    public int getLevel() { return parent == null ? 0 : parent.getLevel() + 1; }

    /** True when some ancestor is collapsed, so the node is hidden. */
    public boolean isParentCollapsed() {
        // Walks up to the root: any collapsed ancestor hides the node, and a root is never hidden.
        return parent != null && (!parent.isExpanded() || parent.isParentCollapsed());
    }
}
