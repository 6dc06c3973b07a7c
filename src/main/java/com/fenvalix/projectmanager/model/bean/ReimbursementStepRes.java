package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReimbursementStepRes {

    private zz.M434 statusCode;
    private String msg;
    private List<BodyBean> body;

    public zz.M434 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M4051 createAt;

        public zz.M4051 getCreateAt() {
            return createAt;
        }

        public void setCreateAt(zz.M4051 createAt) {
            this.createAt = createAt;
        }
    }
}
