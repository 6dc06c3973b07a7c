package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the project picture (its file name under the server address) and the project status.
 */
public class PictureEvent {

    private String name;

    private int status;

    public PictureEvent(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
