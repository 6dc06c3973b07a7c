/*
 * Holds the same three strings as LableBean, but each has a setter. They can change after
 * construction, and every reference to the same object sees the change.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the customer labels picked: type, level and state.
 */
public class LablesEventBean {

    private String type;

    private String level;

    private String state;

    /**
     * Performs no argument checks; null values are stored as given.
     */
    public LablesEventBean(String type, String level, String state) {
        this.type = type;
        this.level = level;
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
