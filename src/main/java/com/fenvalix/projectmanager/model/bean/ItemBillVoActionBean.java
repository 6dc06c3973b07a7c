package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ItemBillVoActionBean {

    private zz.M253 statusCode;
    private String msg;
    private zz.M725 code;
    private List<BodyBean> body;

    public zz.M253 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public zz.M725 getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String workContent;
        private zz.M1781 id;

        public String getName() {
            return name;
        }

        public String getWorkContent() {
            return workContent;
        }

        public zz.M1781 getId() {
            return id;
        }
    }
}
