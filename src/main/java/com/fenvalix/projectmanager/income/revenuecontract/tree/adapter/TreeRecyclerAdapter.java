package com.fenvalix.projectmanager.income.revenuecontract.tree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.income.revenuecontract.tree.util.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形列表的适配器基类。
 * The flat node list is linked into a tree by id / pId and kept in depth-first order; nodes above
 * defaultExpandLevel start expanded. Only nodes whose ancestors are all expanded are shown. A tap
 * on a row expands or collapses it; checking goes through setChecked, which in single-choice mode
 * (canChoseAll false) unchecks every other node first. The OnTreeNodeClickListener hears of both,
 * with true for a check box change.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * 可见的节点
     */
    protected List<Node> mNodes = new ArrayList<>();
    /**
     * 所有节点
     */
    protected List<Node> mAllNodes = new ArrayList<>();
    private int defaultExpandLevel;
    private int iconExpand;
    private int iconNoExpand;
    private boolean canChoseAll;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand, boolean canChoseAll) {
        this.mContext = context;
        this.defaultExpandLevel = defaultExpandLevel;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        this.canChoseAll = canChoseAll;
        buildTree(datas);
    }

    private void buildTree(List<Node> datas) {
        Map<Integer, Node> byId = new HashMap<>();
        for (Node node : datas) {
            node.getChildren().clear();
            node.setParent(null);
            byId.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            Node parent = node.getpId() == node.getId() ? null : byId.get(node.getpId());
            if (parent == null) {
                roots.add(node);
            } else {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        mAllNodes = new ArrayList<>();
        for (Node root : roots) {
            addInOrder(root);
        }
        for (Node node : mAllNodes) {
            if (node.getLevel() < defaultExpandLevel) {
                node.setExpand(true);
            }
        }
        refreshVisible();
    }

    private void addInOrder(Node node) {
        mAllNodes.add(node);
        for (Node child : node.getChildren()) {
            addInOrder(child);
        }
    }

    private void refreshVisible() {
        mNodes = new ArrayList<>();
        for (Node node : mAllNodes) {
            node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? iconExpand : iconNoExpand);
            if (node.isParentExpand()) {
                mNodes.add(node);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Node node = mNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse(node);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, false);
                }
            }
        });
        onBindViewHolder(node, holder, position, canChoseAll);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position, boolean canChoseAll);

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    /**
     * Expands a collapsed node or collapses an expanded one; its ancestors are expanded so that it
     * shows.
     */
    public void expandOrCollapse(Node node) {
        if (node == null) {
            return;
        }
        for (Node parent = node.getParent(); parent != null; parent = parent.getParent()) {
            parent.setExpand(true);
        }
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
        }
        refreshVisible();
        notifyDataSetChanged();
    }

    protected void setChecked(Node node, boolean checked) {
        setChecked(node, checked, canChoseAll);
    }

    protected void setChecked(Node node, boolean checked, boolean canChoseAll) {
        if (!canChoseAll) {
            for (Node other : mAllNodes) {
                other.setChecked(false);
            }
        }
        node.setChecked(checked);
        notifyDataSetChanged();
        if (onTreeNodeClickListener != null) {
            onTreeNodeClickListener.onClick(node, true);
        }
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    public List<Node> getAllCanSeeNodes() {
        return mNodes;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public interface OnTreeNodeClickListener {
        /**
         * @param checkBox true when the node's check box changed, false for a tap on the row
         */
        void onClick(Node node, boolean checkBox);
    }
}
