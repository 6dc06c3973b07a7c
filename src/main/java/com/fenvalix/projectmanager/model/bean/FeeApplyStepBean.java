/*
 * Carries a response with a status code, a message and a list of step records. Each BodyBean holds
 * a time text, a first flag, an acceptNot number, a user name and a remark.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeeApplyStepBean {

    private String statusCode;
    private String msg;
    private List<BodyBean> body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String createAt;
        private boolean first;
        private int acceptNot;
        private String userName;
        private String remark;

        public String getCreateAt() {
            return createAt;
        }

        /**
         * setCreateAt is the only setter, so createAt is the one step value that callers can
         * replace after the object is built.
         */
        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public boolean getFirst() {
            return first;
        }

        public int getAcceptNot() {
            return acceptNot;
        }

        public String getUserName() {
            return userName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
