/*
 * Wraps one Serializable value, given at construction and replaceable later through setBean; null
 * is accepted.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

public class EventBugBean {
    private Serializable bean;

    public EventBugBean(Serializable bean) {
        this.bean = bean;
    }

    public Serializable getBean() {
        return bean;
    }

    public void setBean(Serializable bean) {
        this.bean = bean;
    }
}
