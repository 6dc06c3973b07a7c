/*
 * General reply with msg, statusCode and code strings, int ids and a nested department model.
 */
package com.fenvalix.projectmanager.model.bean;

public class BackData {

    private String msg;
    private String statusCode;
    private int projectId;
    private DepartModelBean departModel;
    private int id;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public int getProjectId() {
        return projectId;
    }

    public DepartModelBean getDepartModel() {
        return departModel;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public static class DepartModelBean {

        /**
         * A boxed Integer, unlike the outer int id, so it can be null; unboxing a null getId()
         * into an int throws NullPointerException.
         */
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
