package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GroupMemberBean {

    private List<BodyBean> body;
    private zz.M161 statusCode;

    public List<BodyBean> getBody() {
        return body;
    }

    public zz.M161 getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private String name;
        private int id;
        private boolean selected;
        private zz.M967 webHeadPortrait;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public zz.M967 getWebHeadPortrait() {
            return webHeadPortrait;
        }
    }
}
