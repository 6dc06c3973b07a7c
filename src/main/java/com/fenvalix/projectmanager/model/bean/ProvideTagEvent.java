/*
 * Pairs a provideName with an int provideId. Both come from the constructor and stay mutable
 * through setters, so any holder of the same instance sees a later change.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the supplier picked from the supplier list.
 */
public class ProvideTagEvent {

    private String provideName;

    private int provideId;

    public ProvideTagEvent(String provideName, int provideId) {
        this.provideName = provideName;
        this.provideId = provideId;
    }

    public String getProvideName() {
        return provideName;
    }

    public void setProvideName(String provideName) {
        this.provideName = provideName;
    }

    public int getProvideId() {
        return provideId;
    }

    public void setProvideId(int provideId) {
        this.provideId = provideId;
    }
}
