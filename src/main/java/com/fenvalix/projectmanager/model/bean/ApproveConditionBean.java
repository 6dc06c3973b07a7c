/*
 * Pairs a fixed typeName with a checked flag that setChecked can flip, so a list of these can
 * track which types are checked.
 */
package com.fenvalix.projectmanager.model.bean;

public class ApproveConditionBean {

    private boolean checked;
    private String typeName;

    public ApproveConditionBean(String typeName, boolean checked) {
        this.typeName = typeName;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTypeName() {
        return typeName;
    }
}
