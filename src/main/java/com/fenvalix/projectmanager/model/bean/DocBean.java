package com.fenvalix.projectmanager.model.bean;

public class DocBean {

    private zz.M260 msg;
    private int pos;

    public zz.M260 getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }
}
