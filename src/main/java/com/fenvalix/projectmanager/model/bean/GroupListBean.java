/*
 * Wraps a list of groupName and groupId pairs; the list stays null, not empty, until something
 * outside the class fills it.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GroupListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String groupName;
        private int groupId;

        public String getGroupName() {
            return groupName;
        }

        public int getGroupId() {
            return groupId;
        }
    }
}
