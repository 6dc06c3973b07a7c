package com.fenvalix.projectmanager.model.bean;

public class ProgressManagerSearchBean {

    private String name;
    private int id;

    public ProgressManagerSearchBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
