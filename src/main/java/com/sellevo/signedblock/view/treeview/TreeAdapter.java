/*
 * Flattens the given roots depth first into all, and keeps mShown as the subset whose ancestors
 * are all expanded. Rows come from mShown, so every change in expansion must call refreshShown
 * before notifyDataSetChanged. Row taps and checkbox clicks go through ExpandOrCollapse and check,
 * which change the Node flags. getSelectedNode and setTreeListAllSelect read and write those flags
 * over the whole tree, shown or not.
 */
package com.sellevo.signedblock.view.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevo.signedblock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree rows for TreeListView: departments with their members, indented by level. A department
 * row expands or collapses; checking a department checks its whole subtree, and a department is
 * checked when all its children are. In single mode (mIsSingle) only one member can be checked.
 */
public class TreeAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Every node of the tree, depth first.
     */
    public final List<Node> all = new ArrayList<>();
    /**
     * Set by the caller before use; in single mode departments get no checkbox and check ignores
     * them.
     */
    public boolean mIsSingle;
    /**
     * Adapter positions index into this list, not into all.
     */
    private final List<Node> mShown = new ArrayList<>();
    private boolean mHasCheckBox;
    private int mExpandIcon = R.mipmap.expend_down;
    private int mCollapseIcon = R.mipmap.expend_right;

    public TreeAdapter(Context context, List<Node> roots) {
        mContext = context;
        for (Node root : roots) {
            addNode(root);
        }
        refreshShown();
    }

    private void addNode(Node node) {
        // A node is added before its children, so filtering all in order gives mShown in display
        // order.
        all.add(node);
        for (Node child : node.getChildren()) {
            addNode(child);
        }
    }

    /**
     * Shows the nodes whose ancestors are all expanded.
     */
    private void refreshShown() {
        mShown.clear();
        for (Node node : all) {
            // isParentCollapsed walks the parent links, so a collapsed department hides every
            // descendant, even expanded ones.
            if (!node.isParentCollapsed()) {
                mShown.add(node);
            }
        }
    }

    public void setCheckBox(boolean hasCheckBox) {
        mHasCheckBox = hasCheckBox;
    }

    public void setCollapseAndExpandIcon(int expandIcon, int collapseIcon) {
        mExpandIcon = expandIcon;
        mCollapseIcon = collapseIcon;
    }

    /**
     * Expands the nodes above the given level, so the tree shows down to that level.
     */
    public void setExpandLevel(int level) {
        for (Node node : all) {
            // With level 1, roots are expanded and deeper nodes collapsed, so roots and their
            // direct children are shown.
            node.setExpanded(node.getLevel() < level);
        }
        refreshShown();
        notifyDataSetChanged();
    }

    /**
     * Row tap: a department opens or closes, a member is checked or unchecked.
     */
    public void ExpandOrCollapse(int position) {
        Node node = mShown.get(position);
        // A department row only toggles expansion; its checked state changes through its checkbox
        // or its children.
        if (!node.isLeaf()) {
            node.setExpanded(!node.isExpanded());
            refreshShown();
        } else {
            check(node, !node.isChecked());
        }
        notifyDataSetChanged();
    }

    private void check(Node node, boolean checked) {
        // Single mode ignores departments and clears every node before setting this one, so at
        // most one node stays checked; unchecking the checked member leaves none.
        if (mIsSingle) {
            if (!node.isLeaf()) {
                return;
            }
            for (Node n : all) {
                n.setChecked(false);
            }
            node.setChecked(checked);
            return;
        }
        checkSubtree(node, checked);
        // Walks up from the nearest parent, so each ancestor is recomputed after the level below
        // it; checking a department's last unchecked member checks it, and one unchecked child
        // unchecks every ancestor.
        for (Node p = node.getParent(); p != null; p = p.getParent()) {
            boolean allChecked = true;
            for (Node child : p.getChildren()) {
                allChecked &= child.isChecked();
            }
            p.setChecked(allChecked);
        }
    }

    private void checkSubtree(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            checkSubtree(child, checked);
        }
    }

    /**
     * Checks or unchecks every node.
     */
    public void setTreeListAllSelect(boolean selected) {
        for (Node node : all) {
            node.setChecked(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * The checked nodes, departments and members, in tree order.
     */
    public List<Node> getSelectedNode() {
        List<Node> selected = new ArrayList<>();
        for (Node node : all) {
            if (node.isChecked()) {
                selected.add(node);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public Node getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever departments open or close.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tree_node, parent, false);
        }
        Node node = mShown.get(position);
        // 20dp of indent per level; a level 2 member on a density 2 screen gets 80 px of left
        // padding.
        int indent = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(indent * node.getLevel(), convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        ImageView icon = convertView.findViewById(R.id.item_tree_node_iv_icon);
        if (!node.isLeaf()) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(node.isExpanded() ? mExpandIcon : mCollapseIcon);
        } else {
            // INVISIBLE keeps the icon's space, so names at the same level line up.
            icon.setVisibility(View.INVISIBLE);
        }
        CheckBox checkBox = convertView.findViewById(R.id.item_tree_node_cb);
        // Shown only when checkboxes are on, and hidden for departments in single mode.
        checkBox.setVisibility(mHasCheckBox && !(mIsSingle && !node.isLeaf()) ? View.VISIBLE : View.GONE);
        checkBox.setChecked(node.isChecked());
        // The listener is replaced on every bind, so a recycled row acts on the node it now shows;
        // the box's new state is applied through check.
        checkBox.setOnClickListener(v -> {
            check(node, checkBox.isChecked());
            notifyDataSetChanged();
        });
        ((TextView) convertView.findViewById(R.id.item_tree_node_tv_name)).setText(node.getValue());
        return convertView;
    }
}
