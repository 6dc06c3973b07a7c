package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReimbursementStepRes {

    private zz.M438 statusCode;
    private String msg;
    private List<BodyBean> body;

    public zz.M438 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M4023 createAt;

        public zz.M4023 getCreateAt() {
            return createAt;
        }

        public void setCreateAt(zz.M4023 createAt) {
            this.createAt = createAt;
        }
    }
}
