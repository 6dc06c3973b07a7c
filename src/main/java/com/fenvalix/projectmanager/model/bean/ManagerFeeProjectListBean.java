/*
 * Defines only the row type of a project list, each row a project name with two string ids; the
 * outer class itself holds no fields.
 */
package com.fenvalix.projectmanager.model.bean;

public class ManagerFeeProjectListBean {

    public static class ListBean {

        private String projectName;
        private String id;
        private String projectId;

        public String getProjectName() {
            return projectName;
        }

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }
    }
}
