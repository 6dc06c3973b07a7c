package com.fenvalix.projectmanager.model.bean;

public class ApproveConditionBean {

    private boolean checked;
    private zz.M577 typeName;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public zz.M577 getTypeName() {
        return typeName;
    }
}
