/*
 * Holds one task's details: a statusCode string beside a body whose officeTask holds the task
 * fields. Reads go through getBody, getOfficeTask, then a field getter, and any level may be null
 * when unset.
 */
package com.fenvalix.projectmanager.model.bean;

public class TaskDetailBean {

    private BodyBean body;
    /**
     * statusCode sits beside body, so it can be read even when body is null.
     */
    private String statusCode;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private OfficeTaskBean officeTask;

        public OfficeTaskBean getOfficeTask() {
            return officeTask;
        }

        public static class OfficeTaskBean {

            /**
             * status, referCount, reviewId and submitId are ints and read 0 when unset.
             * TaskProceedingBean keeps status as a String instead.
             */
            private int status;
            /**
             * enddate and reminddate are text; nothing here parses them or checks their order.
             */
            private String enddate;
            private int referCount;
            private String remark;
            private String reviewName;
            private String tittle;
            private String reminddate;
            private String submitName;
            /**
             * referIds is a single String while referCount is a separate int, and nothing here
             * keeps the count in step with the ids.
             */
            private String referIds;
            private int reviewId;
            private int submitId;
            private String departName;

            public int getStatus() {
                return status;
            }

            public String getEnddate() {
                return enddate;
            }

            public int getReferCount() {
                return referCount;
            }

            public String getRemark() {
                return remark;
            }

            public String getReviewName() {
                return reviewName;
            }

            public String getTittle() {
                return tittle;
            }

            public String getReminddate() {
                return reminddate;
            }

            public String getSubmitName() {
                return submitName;
            }

            public String getReferIds() {
                return referIds;
            }

            public int getReviewId() {
                return reviewId;
            }

            public int getSubmitId() {
                return submitId;
            }

            public String getDepartName() {
                return departName;
            }
        }
    }
}
