package com.fenvalix.projectmanager.model.bean;

public class ProgressManagerSearchBean {

    private String name;

    public String getName() {
        return name;
    }
}
