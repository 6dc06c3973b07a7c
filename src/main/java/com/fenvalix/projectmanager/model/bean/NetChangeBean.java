package com.fenvalix.projectmanager.model.bean;

public class NetChangeBean {

    private String net;

    public String getNet() {
        return net;
    }
}
