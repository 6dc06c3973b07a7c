/*
 * Pairs a plan id with a name, both set only by the constructor, which takes planId before name;
 * the int and String types keep a swapped call from compiling, and no setter changes either value
 * afterward.
 */
package com.fenvalix.projectmanager.model.bean;

public class ProgressManagerSearchBean {

    private String name;
    private int planId;

    public ProgressManagerSearchBean(int planId, String name) {
        this.planId = planId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getPlanId() {
        return planId;
    }
}
