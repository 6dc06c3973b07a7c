package com.fenvalix.projectmanager.model.bean;

public class DepartmentDataBean {

    private boolean data;
    private String code;

    public boolean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
