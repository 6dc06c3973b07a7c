package com.fenvalix.projectmanager.model.bean;

public class DepartmentDataBean {

    private boolean data;
    private zz.M5 code;

    public boolean getData() {
        return data;
    }

    public zz.M5 getCode() {
        return code;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
