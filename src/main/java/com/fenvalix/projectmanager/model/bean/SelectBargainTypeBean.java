package com.fenvalix.projectmanager.model.bean;

public class SelectBargainTypeBean {

    private String name;

    public String getName() {
        return name;
    }
}
