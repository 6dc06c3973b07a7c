package com.fenvalix.projectmanager.model.bean;

public class BranchWorkProjectListBean {

    public static class ListBean {

        private String projectName;

        public String getProjectName() {
            return projectName;
        }
    }
}
