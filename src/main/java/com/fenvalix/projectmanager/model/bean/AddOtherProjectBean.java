package com.fenvalix.projectmanager.model.bean;

public class AddOtherProjectBean {

    private zz.M731 msg;
    private int otherId;

    public zz.M731 getMsg() {
        return msg;
    }

    public int getOtherId() {
        return otherId;
    }
}
