package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReimbursementStepRes {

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

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }
    }
}
