package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the person picked to rectify a quality or safety problem.
 */
public class SelectChangePersonEventBean {

    private int uid;

    private String name;

    public SelectChangePersonEventBean(int uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
