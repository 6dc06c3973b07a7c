package com.fenvalix.projectmanager.newqualitysafety.bean;

public class ScreenConditionBean {

    private boolean checked;
    private String typeName;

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
