package com.fenvalix.projectmanager.model.bean;

public class DefaultDepartBean {

    private zz.M596 id;
    private String name;

    public zz.M596 getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
