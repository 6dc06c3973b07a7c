package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: posted after a record was added, changed or deleted, so the list screen being returned to reloads.
 */
public class BackToHomeEvent {

    private boolean needRefresh;

    public BackToHomeEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
