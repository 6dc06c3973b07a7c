package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: posted on the way back to the all-data home screen, which reloads when needRefresh is set.
 */
public class BackToAllDataHomeEvent {

    private boolean needRefresh;

    public BackToAllDataHomeEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
