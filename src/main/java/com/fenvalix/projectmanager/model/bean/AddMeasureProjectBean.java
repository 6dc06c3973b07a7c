package com.fenvalix.projectmanager.model.bean;

public class AddMeasureProjectBean {

    private zz.M720 msg;

    public zz.M720 getMsg() {
        return msg;
    }
}
