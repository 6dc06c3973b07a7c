package com.fenvalix.projectmanager.model.bean;

public class LableBean {

    private String type;
    private String level;
    private String state;

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getState() {
        return state;
    }
}
