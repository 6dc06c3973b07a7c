/*
 * Carries one int tag, set at construction and changeable later through the setter.
 */
package com.fenvalix.projectmanager.model.bean;

public class CheckingTeamAddEventBean {
    private int addTag;

    public CheckingTeamAddEventBean(int addTag) {
        this.addTag = addTag;
    }


    public int getAddTag() {
        return addTag;
    }

    public void setAddTag(int addTag) {
        this.addTag = addTag;
    }
}
