package com.fenvalix.projectmanager.model.bean;

public class AddMeasureProjectBean {

    private zz.M717 msg;

    public zz.M717 getMsg() {
        return msg;
    }
}
