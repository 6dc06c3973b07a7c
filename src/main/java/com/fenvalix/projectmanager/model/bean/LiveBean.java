/*
 * Holds a list of camera-listing rows carrying projectName, userName, num and projectId as strings
 * plus a numeric id. projectId is a string while id is an int, so comparing them needs a
 * conversion.
 */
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
        private String num;
        private String projectId;
        private int id;

        public String getProjectName() {
            return projectName;
        }

        public String getUserName() {
            return userName;
        }

        public String getNum() {
            return num;
        }

        public String getProjectId() {
            return projectId;
        }

        public int getId() {
            return id;
        }
    }
}
