package com.fenvalix.projectmanager.model.bean;

public class DepartmentDataBean {

    private String data;
    private String code;

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
