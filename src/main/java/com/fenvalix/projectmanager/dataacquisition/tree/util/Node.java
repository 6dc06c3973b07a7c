package com.fenvalix.projectmanager.dataacquisition.tree.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：清单、定额或部门。
 * Nodes are linked to their parent and children by id / pId when a TreeRecyclerAdapter builds the
 * tree; the level and the expand icon follow from that. chooseStatus says whether the node can be
 * picked at all, canChoose whether it may be picked now.
 */
public class Node {

    private int id;
    private int pId;
    /**
     * 父节点id of a node read from the server: the bill tree sends it as parentId, the
     * department tree as parentid.
     */
    private int parentId;
    private int parentid;
    private String name;
    /**
     * 清单类型（项、部、清单），部门树中为部门颜色
     */
    private String type;
    /**
     * 工作内容，部门树中为部门简称
     */
    private String workContent;
    private boolean chooseStatus;
    private boolean canChoose = true;
    private boolean isChecked;
    private String code;
    private int orderId;
    private int weekPlanId;
    private String todayPlan;
    private double quantities;
    private double completQuanty;
    private double unQuanty;

    private boolean isExpand = false;
    private int icon = -1;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name, String type, String workContent, boolean chooseStatus, String code) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.type = type;
        this.workContent = workContent;
        this.chooseStatus = chooseStatus;
        this.code = code;
    }

    public Node(int id, int pId, String name, String workContent, int orderId, boolean chooseStatus) {
        this(id, pId, name, "", workContent, chooseStatus, "");
        this.orderId = orderId;
    }

    /**
     * A bill node of the week plan: todayPlan is the quantity planned for today, unQuanty the
     * quantity still open this week.
     */
    public Node(int id, int pId, String name, String type, String workContent, boolean chooseStatus, int weekPlanId,
                String todayPlan, double quantities, double completQuanty, double unQuanty) {
        this(id, pId, name, type, workContent, chooseStatus, "");
        this.weekPlanId = weekPlanId;
        this.todayPlan = todayPlan;
        this.quantities = quantities;
        this.completQuanty = completQuanty;
        this.unQuanty = unQuanty;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getParentid() {
        return parentid;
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

    public int getOrderId() {
        return orderId;
    }

    public int getWeekPlanId() {
        return weekPlanId;
    }

    public String getTodayPlan() {
        return todayPlan;
    }

    public void setTodayPlan(String todayPlan) {
        this.todayPlan = todayPlan;
    }

    public double getQuantities() {
        return quantities;
    }

    public double getCompletQuanty() {
        return completQuanty;
    }

    public double getUnQuanty() {
        return unQuanty;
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
