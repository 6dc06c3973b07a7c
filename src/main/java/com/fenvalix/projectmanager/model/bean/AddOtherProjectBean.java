package com.fenvalix.projectmanager.model.bean;

public class AddOtherProjectBean {

    private zz.M734 msg;
    private int otherId;

    public zz.M734 getMsg() {
        return msg;
    }

    public int getOtherId() {
        return otherId;
    }
}
