package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class GroupListBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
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
