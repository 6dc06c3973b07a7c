/*
 * Wraps an int status code, a message and a body with an int id plus number and belongid strings.
 */
package com.fenvalix.projectmanager.model.bean;

public class RengGongSign {

    /**
     * The status code here is an int, unlike the String status codes in several sibling beans.
     */
    private int statusCode;
    private BodyBean body;
    private String msg;

    public int getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean {

        private int id;
        private String number;
        private String belongid;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getBelongid() {
            return belongid;
        }
    }
}
