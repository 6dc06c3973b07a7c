/*
 * Holds statusCode, msg and code strings beside a list of records, each with name, workContent and
 * a string id. statusCode and code are separate fields, and nothing here relates them.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ItemBillVoActionBean {

    private String statusCode;
    private String msg;
    private String code;
    private List<BodyBean> body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String workContent;
        private String id;

        public String getName() {
            return name;
        }

        public String getWorkContent() {
            return workContent;
        }

        public String getId() {
            return id;
        }
    }
}
