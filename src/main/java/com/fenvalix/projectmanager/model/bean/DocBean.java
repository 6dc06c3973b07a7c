package com.fenvalix.projectmanager.model.bean;

public class DocBean {

    private zz.M256 msg;
    private int pos;

    public zz.M256 getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }
}
