package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: "delete" asks the checking-group screen to delete the group.
 */
public class CheckingGroupEventBean {

    private String delete;

    public CheckingGroupEventBean(String delete) {
        this.delete = delete;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }
}
