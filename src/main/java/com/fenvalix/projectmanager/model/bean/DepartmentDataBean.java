package com.fenvalix.projectmanager.model.bean;

public class DepartmentDataBean {

    private zz.M1 data;
    private zz.M5 code;

    public zz.M1 getData() {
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
