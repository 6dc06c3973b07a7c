package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the people left out of checking: their ids joined by commas (type) and how many they are (title).
 */
public class NoCheckingPersonEventBean {

    private String type;

    private String title;

    public NoCheckingPersonEventBean(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
