/*
 * Holds a reply made of a message, a status code and a body of counts for quality tasks: how many
 * were entered, how many needed no rectification, how many were rectified once or more than once,
 * and how many fall into each review outcome, along with paging values, a deletion flag and a task
 * type. Every count is a primitive int, so a count the source omits reads as 0, indistinguishable
 * from a real zero.
 */
package com.fenvalix.projectmanager.model.bean;

public class QualityTaskCountBean {

    private BodyBean body;
    private String msg;
    /**
     * The status code is a string, so callers compare it textually rather than numerically.
     */
    private String statusCode;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static class BodyBean {
        /**
         * reformPassed：复查已合格
         * reformNotPassed：复查未合格
         * notReformed：复查未复查
         */

        private int delFlag;
        /**
         * enterCount, noRectifyCount, rectifyOnceCount and rectifyMoreCount are independent
         * fields; nothing here checks that the parts add up to any total.
         */
        private int enterCount;
        private int noRectifyCount;
        /**
         * Paging values travel inside the body beside the counts and affect none of the count
         * getters.
         */
        private int pageNum;
        private int pageSize;
        private int rectifyMoreCount;
        private int rectifyOnceCount;
        private int taskType;
        /**
         * The three review counts are stored separately with no derived total; a caller wanting
         * one sums them, e.g. 4 passed, 1 not passed and 2 not reviewed give 7.
         */
        private int notReformed;
        private int reformPassed;
        private int reformNotPassed;

        public int getNotReformed() {
            return notReformed;
        }

        public void setNotReformed(int notReformed) {
            this.notReformed = notReformed;
        }

        public int getReformPassed() {
            return reformPassed;
        }

        public void setReformPassed(int reformPassed) {
            this.reformPassed = reformPassed;
        }

        public int getReformNotPassed() {
            return reformNotPassed;
        }

        public void setReformNotPassed(int reformNotPassed) {
            this.reformNotPassed = reformNotPassed;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getEnterCount() {
            return enterCount;
        }

        public void setEnterCount(int enterCount) {
            this.enterCount = enterCount;
        }

        public int getNoRectifyCount() {
            return noRectifyCount;
        }

        public void setNoRectifyCount(int noRectifyCount) {
            this.noRectifyCount = noRectifyCount;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getRectifyMoreCount() {
            return rectifyMoreCount;
        }

        public void setRectifyMoreCount(int rectifyMoreCount) {
            this.rectifyMoreCount = rectifyMoreCount;
        }

        public int getRectifyOnceCount() {
            return rectifyOnceCount;
        }

        public void setRectifyOnceCount(int rectifyOnceCount) {
            this.rectifyOnceCount = rectifyOnceCount;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }
}
