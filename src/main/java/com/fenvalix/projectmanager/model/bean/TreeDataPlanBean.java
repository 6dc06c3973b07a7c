/*
 * Holds a type text, a plan flag, a plan id and a canChoseAll flag. The first three are fixed at
 * construction, and all four can be changed later through setters.
 */
package com.fenvalix.projectmanager.model.bean;

public class TreeDataPlanBean {
    private String type;
    /**
     * Not taken by the constructor, so every new instance starts with false until
     * setCanChoseAll(true) is called.
     */
    private boolean canChoseAll;

    private boolean isPlan;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public boolean isCanChoseAll() {
        return canChoseAll;
    }

    public void setCanChoseAll(boolean canChoseAll) {
        this.canChoseAll = canChoseAll;
    }

    public boolean isPlan() {
        return isPlan;
    }

    public void setPlan(boolean plan) {
        isPlan = plan;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String planId;

    /**
     * The only constructor, so each instance must be created with type, isPlan and planId; there
     * is no no-arg form.
     */
    public TreeDataPlanBean(String type, boolean isPlan,String planId){
        this.type=type;
        this.isPlan=isPlan;
        this.planId=planId;
    }
}
