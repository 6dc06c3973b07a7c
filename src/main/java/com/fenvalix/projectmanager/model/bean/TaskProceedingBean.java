/*
 * Holds a page of task rows with a total count, reached through getBody().getOfficeTasks(). Values
 * are read through getters only, and an unset list is null rather than empty.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class TaskProceedingBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<OfficeTasksBean> officeTasks;
        /**
         * total is an int separate from officeTasks, so nothing ties it to the list size, and it
         * reads 0 when unset.
         */
        private int total;

        public List<OfficeTasksBean> getOfficeTasks() {
            return officeTasks;
        }

        public int getTotal() {
            return total;
        }

        public static class OfficeTasksBean {

            private String status;
            /**
             * id is the only int in a row. status and the date fields stay strings.
             */
            private int id;
            private String reviewName;
            private String enddate;
            private String tittle;
            private String departName;
            private String createat;

            public String getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }

            public String getReviewName() {
                return reviewName;
            }

            public String getEnddate() {
                return enddate;
            }

            public String getTittle() {
                return tittle;
            }

            public String getDepartName() {
                return departName;
            }

            public String getCreateat() {
                return createat;
            }
        }
    }
}
