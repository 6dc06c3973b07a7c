package com.fenvalix.projectmanager.income.revenuecontract.tree.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同清单树的一个节点。
 * Nodes are linked to their parent and children by id / pId when a TreeRecyclerAdapter builds the
 * tree; the level and the expand icon follow from that. chooseStatus says whether the node can be
 * picked at all, canChoose whether it may be picked now.
 */
public class Node {

    private int id;
    private int pId;
    private String name;
    /**
     * 清单类型（项、部、清单）
     */
    private String type;
    private String workContent;
    private boolean chooseStatus;
    private boolean canChoose = true;
    private boolean isChecked;
    private String code;
    private String unit;
    private String predictQuantities;
    private String predictPrice;
    private String predictTotal;

    private boolean isExpand = false;
    private int icon = -1;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    /**
     * unit and the predicted quantity, price and total come from the contract bill.
     */
    public Node(int id, int pId, String name, String type, String workContent, boolean chooseStatus, String code,
                String unit, String predictQuantities, String predictPrice, String predictTotal) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.type = type;
        this.workContent = workContent;
        this.chooseStatus = chooseStatus;
        this.code = code;
        this.unit = unit;
        this.predictQuantities = predictQuantities;
        this.predictPrice = predictPrice;
        this.predictTotal = predictTotal;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getWorkContent() {
        return workContent;
    }

    public boolean isChooseStatus() {
        return chooseStatus;
    }

    public boolean isCanChoose() {
        return canChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCode() {
        return code;
    }

    public String getUnit() {
        return unit;
    }

    public String getPredictQuantities() {
        return predictQuantities;
    }

    public String getPredictPrice() {
        return predictPrice;
    }

    public String getPredictTotal() {
        return predictTotal;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * 层级，根节点为 0
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * Whether every ancestor is expanded, so the node shows in the list.
     */
    public boolean isParentExpand() {
        return parent == null || parent.isExpand() && parent.isParentExpand();
    }
}
