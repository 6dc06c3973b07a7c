/*
 * Holds an int type, a group name and a group id; type can be read and written, groupName only
 * written, and groupId only read.
 */
package com.fenvalix.projectmanager.model.bean;

public class RongGroupBean {

    private int type;
    private String groupName;
    private String groupId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }
}
