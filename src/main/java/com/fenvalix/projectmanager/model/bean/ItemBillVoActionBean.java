package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ItemBillVoActionBean {

    private zz.M249 statusCode;
    private String msg;
    private zz.M722 code;
    private Collection<? extends BodyBean> body;

    public zz.M249 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public zz.M722 getCode() {
        return code;
    }

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String workContent;
        private zz.M1778 id;

        public String getName() {
            return name;
        }

        public String getWorkContent() {
            return workContent;
        }

        public zz.M1778 getId() {
            return id;
        }
    }
}
