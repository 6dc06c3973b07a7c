/*
 * Holds a paged task list: a body with a total count and a list of task rows, each with type and
 * status codes, project, planner and executor names, a deadline and an id. Nothing in these
 * classes assigns the fields, so they stay null or 0 unless filled reflectively, for instance by a
 * JSON parser such as Gson.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkTaskListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * total and list are read separately; nothing here keeps total equal to list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int taskType;
            private String projectName;
            private String plannerName;
            private String executorName;
            /**
             * Kept as the raw String; callers parse or format it themselves.
             */
            private String deadline;
            private int taskStatus;
            private int id;

            public int getTaskType() {
                return taskType;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getPlannerName() {
                return plannerName;
            }

            public String getExecutorName() {
                return executorName;
            }

            public String getDeadline() {
                return deadline;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public int getId() {
                return id;
            }
        }
    }
}
