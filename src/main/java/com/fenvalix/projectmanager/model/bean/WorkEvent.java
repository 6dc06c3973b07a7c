package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: whether the user may edit and delete the project shown.
 */
public class WorkEvent {

    private boolean edit;

    private boolean delete;

    public WorkEvent(boolean edit, boolean delete) {
        this.edit = edit;
        this.delete = delete;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
