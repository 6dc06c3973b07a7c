package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class LiveBean {

    private List<ProjectListCamerasBean> projectListCameras;

    public List<ProjectListCamerasBean> getProjectListCameras() {
        return projectListCameras;
    }

    public static class ProjectListCamerasBean {

        private String projectName;
        private String userName;
        private zz.M1864 num;
        private zz.M1865 projectId;
        private int id;

        public String getProjectName() {
            return projectName;
        }

        public String getUserName() {
            return userName;
        }

        public zz.M1864 getNum() {
            return num;
        }

        public zz.M1865 getProjectId() {
            return projectId;
        }

        public int getId() {
            return id;
        }
    }
}
