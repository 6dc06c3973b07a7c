/*
 * Stores type, level and state strings passed to the constructor. With no setters, an instance
 * keeps those values for its lifetime.
 */
package com.fenvalix.projectmanager.model.bean;

public class LableBean {

    private String type;
    private String level;
    private String state;

    public LableBean(String type, String level, String state) {
        this.type = type;
        this.level = level;
        this.state = state;
    }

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
