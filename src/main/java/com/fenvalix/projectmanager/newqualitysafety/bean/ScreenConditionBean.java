/*
 * Represents one selectable screening option: a fixed label plus a mutable checked flag, which
 * ScreenChooseStringAdapter flips on each tap and reads to colour the row.
 */
package com.fenvalix.projectmanager.newqualitysafety.bean;

public class ScreenConditionBean {

    private boolean checked;
    private String typeName;

    public ScreenConditionBean(String typeName, boolean checked) {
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
