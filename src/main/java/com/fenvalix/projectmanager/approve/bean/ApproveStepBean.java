/*
 * Holds the list of approval steps, each with a creation time, a user name, a remark, an acceptNot
 * flag and a first field.
 */
package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveStepBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String createAt;
        private String userName;
        private String remark;
        /**
         * An int that reads 0 when it was not filled, so an absent value looks the same as an
         * explicit 0.
         */
        private int acceptNot;
        private String first;

        public String getCreateAt() {
            return createAt;
        }

        /**
         * The only setter in this class, so createAt is the one step field that code can rewrite
         * after the object is built.
         */
        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getUserName() {
            return userName;
        }

        public String getRemark() {
            return remark;
        }

        public int getAcceptNot() {
            return acceptNot;
        }

        public String getFirst() {
            return first;
        }
    }
}
