/*
 * Wraps a nested DataBean holding one type string, read as getData().getType(); that chain throws
 * if data is null.
 */
package com.fenvalix.projectmanager.model.bean;

public class ApprovalSwitchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;

        public String getType() {
            return type;
        }
    }
}
