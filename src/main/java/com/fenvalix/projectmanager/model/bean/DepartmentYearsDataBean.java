package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DepartmentYearsDataBean {

    private List<DataBean> data;
    private zz.M265 code;

    public List<DataBean> getData() {
        return data;
    }

    public zz.M265 getCode() {
        return code;
    }

    public static class DataBean {

        private String yearName;
        private String year;

        public String getYearName() {
            return yearName;
        }

        public String getYear() {
            return year;
        }
    }
}
