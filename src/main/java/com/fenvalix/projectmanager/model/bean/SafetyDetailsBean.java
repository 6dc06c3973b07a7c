/*
 * Holds one safety check detail: a project, a checked type with its int id, a status, a date,
 * content, a result, image urls, a creator id and a list of rectify tasks. Each rectify task has
 * an executor id, an executor name and a deadline. The outer class and both nested classes
 * implement Serializable, so the whole object graph can be written with Java serialization.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field makes earlier serialized copies fail to read.
 */
public class SafetyDetailsBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * Serialization also needs the runtime list objects to be serializable.
         * java.util.ArrayList is; a list type that is not fails with NotSerializableException.
         */
        private List<RectifyTasksBean> rectifyTasks;
        private int id;
        private String projectName;
        private int projectId;
        private String checkedType;
        private int checkedTypeId;
        private int checkedStatus;
        private String date;
        private String checkedContent;
        private String checkedResult;
        private List<String> imageUrls;
        private int createBy;

        public List<RectifyTasksBean> getRectifyTasks() {
            return rectifyTasks;
        }

        public int getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getCheckedType() {
            return checkedType;
        }

        public int getCheckedTypeId() {
            return checkedTypeId;
        }

        public int getCheckedStatus() {
            return checkedStatus;
        }

        public String getDate() {
            return date;
        }

        public String getCheckedContent() {
            return checkedContent;
        }

        public String getCheckedResult() {
            return checkedResult;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public int getCreateBy() {
            return createBy;
        }

        public static class RectifyTasksBean implements Serializable {

            private int executorId;
            private String executorName;
            private String deadline;

            public int getExecutorId() {
                return executorId;
            }

            public String getExecutorName() {
                return executorName;
            }

            public String getDeadline() {
                return deadline;
            }
        }
    }
}
