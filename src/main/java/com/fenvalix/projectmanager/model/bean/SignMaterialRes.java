/*
 * Groups an int status code, a message and a body with an int id and two strings.
 */
package com.fenvalix.projectmanager.model.bean;

public class SignMaterialRes {

    private BodyBean body;
    /**
     * An int here, unlike the string statusCode in SimpleRes, so an absent value reads 0 and is
     * compared with ==.
     */
    private int statusCode;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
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
