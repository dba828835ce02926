/*
 * ListView that shows a two-level tree of department nodes with their member nodes. initTreeView
 * copies the input nodes and makes each department a root. It attaches each non-department node
 * under the department whose id equals its parent id and marks the node matching userId as
 * checked. It then passes the roots to a TreeAdapter through initNode. initTreeView or initNode
 * must run before get or getTa, since the adapter is created there. onMeasure lets the list report
 * the height of every row so it can sit inside a scrolling parent.
 */
package com.sellevo.signedblock.view.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表
 */
public class TreeListView extends ListView {

    public TreeListView(Context context) {
        super(context);
    }

    public TreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    ListView treelist = null;
    TreeAdapter ta = null;
    public List<Node> mNodeList;
    /**
     * Copied into the adapter inside initNode, so it only takes effect if set before initTreeView
     * or initNode is called.
     */
    public boolean mIsSingle = false;

    //初始化树形列表
    public void initTreeView(final Context context, final List<Node> list, String userId, final boolean isCanExpand) {
        treelist = this;
        treelist.setFocusable(false);
        treelist.setBackgroundColor(0XFFFFFF);
        treelist.setFadingEdgeLength(0);
        treelist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // When isCanExpand is false, tapping a row does nothing; otherwise the adapter
                // toggles the tapped position.
                if (isCanExpand) {
                    ((TreeAdapter) arg0.getAdapter()).ExpandOrCollapse(arg2);
                }

            }
        });
        List<Node> rootList = initNodRoot(list, userId);

        int expandIcon = R.mipmap.expend_down;//伸展图标
        int collasedIcon = R.mipmap.expend_right;//折叠图标
        int levelMargin = 0;//缩进
        boolean needCheckBox = true;//是否加载多选框
        initNode(context, rootList, needCheckBox, expandIcon, collasedIcon
                , levelMargin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //解决ScrollView和ListView的滚动冲突
        int expandSpeca = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpeca);
    }

    public List<Node> initNodRoot(List<Node> list, String userId) {

        List<Node> rootNodes = new ArrayList<Node>();
        List<Node> allNodes = new ArrayList<Node>();

        // Builds fresh Node objects, so the addNode and setParent calls below link the copies and
        // leave the caller's nodes unlinked.
        List<Node> nodeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Node node = list.get(i);
            nodeList.add(new Node(node.getParentId(), node.getCurId(), node.getValue(), node.isDepart()));
        }
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            // Departments are deduplicated by curId: if two departments share id "d1", only the
            // first becomes a root and the later one is dropped.
            if (node.isDepart()) {
                boolean isExist = false;
                for (int j = 0; j < allNodes.size(); j++) {
                    if (allNodes.get(j).getCurId().equals(node.getCurId())) {
                        isExist = true;
                        setTheUserChecked(userId, node);
                        break;
                    }
                }

                if (!isExist) {
                    allNodes.add(node);
                }
            }
        }

        // This runs as a second pass, so a member listed before its department still finds it. A
        // member whose parent id matches no department is left out of the tree. Members attach
        // only to departments, never to other members.
        for (int i = 0; i < nodeList.size(); i++) {
            Node nodeA = nodeList.get(i);
            if (!nodeA.isDepart()) {
                for (int j = 0; j < allNodes.size(); j++) {
                    Node mNode = allNodes.get(j);
                    if (mNode.getCurId().equals(nodeA.getParentId())) {
                        mNode.addNode(nodeA);
                        nodeA.setParent(mNode);
                        nodeA.setParents(mNode);

                        Logger.d("nodemap===========", "getCurId()" + nodeA.getCurId());
                        Logger.d("nodemap===========", "mUserId" + userId);
                        setTheUserChecked(userId, nodeA);
                        break;
                    }
                }
            }
        }

        return allNodes;
    }

    private void setTheUserChecked(String userId, Node nodeA) {
        // A null userId leaves every node unchecked; otherwise only nodes whose curId equals it
        // are checked.
        if (userId != null && nodeA.getCurId().equals(userId)) {
            nodeA.setChecked(true);
        }
    }

    public void initNode(Context context, List<Node> list,
                         boolean needCheckBox, int expandIcon, int collasedIcon,
                         int levelMargin) {
        // Can be called directly with ready-made roots; mNodeList then refers to the adapter's own
        // all list rather than a copy.
        ta = new TreeAdapter(context, list);
        ta.mIsSingle = mIsSingle;
        mNodeList = ta.all;
        ta.setCheckBox(true);
        // The value -1 for either icon means the default drawable is used.
        if (expandIcon == -1) {//伸展图标
            expandIcon = R.mipmap.expend_down;
        }
        if (collasedIcon == -1) {//折叠图标
            collasedIcon = R.mipmap.expend_right;
        }
        ta.setCollapseAndExpandIcon(expandIcon, collasedIcon);
        ta.setExpandLevel(levelMargin);
        setAdapter(ta);
    }

    public List<Node> get() {
        // Returns the adapter's selected nodes and needs initNode to have run first.
        Log.d("get", "" + ta.getSelectedNode().size());
        return ta.getSelectedNode();
    }

    public TreeAdapter getTa() {
        return ta;
    }

}
