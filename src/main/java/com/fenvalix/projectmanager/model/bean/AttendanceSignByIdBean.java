/*
 * Holds one sign record under body, next to a statusCode string: user and department names, start
 * and end time strings, remark, advice and status, two int fields and a list of file URLs.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AttendanceSignByIdBean {

    private BodyBean body;
    private String statusCode;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private String userName;
        private String deptName;
        private String startTime;
        private String endTime;
        private String remark;
        private String advice;
        private String status;
        /**
         * Both int values default to 0 when absent.
         */
        private int isShowApproval;
        private int userId;
        /**
         * Null when absent, not empty, so loops over getFileUrls() need a null check first.
         */
        private List<String> fileUrls;

        public String getUserName() {
            return userName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getAdvice() {
            return advice;
        }

        public String getStatus() {
            return status;
        }

        public int getIsShowApproval() {
            return isShowApproval;
        }

        public int getUserId() {
            return userId;
        }

        public List<String> getFileUrls() {
            return fileUrls;
        }
    }
}
