/*
 * Wraps one string that the constructor sets and that setSimple can later replace.
 */
package com.fenvalix.projectmanager.model.bean;

public class SimpleEventBean {
    private String simple;

    public SimpleEventBean(String simple) {
        this.simple = simple;
    }

    public String getSimple() {
        return simple;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }
}
