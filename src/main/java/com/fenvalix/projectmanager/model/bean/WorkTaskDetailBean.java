/*
 * Describes one rectification task together with its activity log. The task holds progress,
 * planner and executor ids and names, a deadline, timestamps and a checked id. It also holds two
 * inspection records, quality and safety, each with project, content, type name, result and image
 * URLs. The log is a list of entries giving a time, an operator name and content. Fields sit
 * directly on the outer class, with no body or data wrapper.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkTaskDetailBean {

    private RectifyTaskBean rectifyTask;
    /**
     * Null or empty when no activity was recorded. Entries keep the order they were supplied in,
     * since nothing here sorts them by createAt.
     */
    private List<TaskDynamicListBean> taskDynamicList;

    public RectifyTaskBean getRectifyTask() {
        return rectifyTask;
    }

    public List<TaskDynamicListBean> getTaskDynamicList() {
        return taskDynamicList;
    }

    public static class TaskDynamicListBean {

        private String createAt;
        private String operateUserName;
        private String content;

        public String getCreateAt() {
            return createAt;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public String getContent() {
            return content;
        }
    }

    public static class RectifyTaskBean {

        /**
         * A primitive int, so a missing value reads 0, the same as no progress, and no range is
         * enforced.
         */
        private int taskProgress;
        private int plannerId;
        private String plannerName;
        private String deadline;
        private String updateAt;
        private String createAt;
        private String executorName;
        /**
         * Both inspection records may be present, or one, or neither. Nothing here makes them
         * exclusive, so callers should null-check each.
         */
        private QualityCheckedBean qualityChecked;
        private SafetyCheckedBean safetyChecked;
        /**
         * A String, while plannerId and executorId are ints.
         */
        private String checkedId;
        private int executorId;

        public int getTaskProgress() {
            return taskProgress;
        }

        public int getPlannerId() {
            return plannerId;
        }

        public String getPlannerName() {
            return plannerName;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getExecutorName() {
            return executorName;
        }

        public QualityCheckedBean getQualityChecked() {
            return qualityChecked;
        }

        public SafetyCheckedBean getSafetyChecked() {
            return safetyChecked;
        }

        public String getCheckedId() {
            return checkedId;
        }

        public int getExecutorId() {
            return executorId;
        }

        /**
         * Same fields as SafetyCheckedBean but a separate class, so code handling both kinds must
         * be written once for each type.
         */
        public static class QualityCheckedBean {

            private String projectName;
            private String checkedContent;
            private String checkedTypeName;
            private String checkedResult;
            /**
             * May be null or empty; each element is one URL string.
             */
            private List<String> imageUrls;

            public String getProjectName() {
                return projectName;
            }

            public String getCheckedContent() {
                return checkedContent;
            }

            public String getCheckedTypeName() {
                return checkedTypeName;
            }

            public String getCheckedResult() {
                return checkedResult;
            }

            public List<String> getImageUrls() {
                return imageUrls;
            }
        }

        public static class SafetyCheckedBean {

            private String projectName;
            private String checkedContent;
            private String checkedTypeName;
            private String checkedResult;
            private List<String> imageUrls;

            public String getProjectName() {
                return projectName;
            }

            public String getCheckedContent() {
                return checkedContent;
            }

            public String getCheckedTypeName() {
                return checkedTypeName;
            }

            public String getCheckedResult() {
                return checkedResult;
            }

            public List<String> getImageUrls() {
                return imageUrls;
            }
        }
    }
}
