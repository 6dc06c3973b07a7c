/*
 * Collects id, planquanty, startpilenum and unit as strings through setters only; the class offers
 * no getters for them.
 */
package com.fenvalix.projectmanager.model.bean;

public class QingDanItemBean {

    private String id;
    private String planquanty;
    private String startpilenum;
    private String unit;

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanquanty(String planquanty) {
        this.planquanty = planquanty;
    }

    public void setStartpilenum(String startpilenum) {
        this.startpilenum = startpilenum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
