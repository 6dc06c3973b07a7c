/*
 * Holds a code string and a list of year entries, each pairing a year value with its yearName,
 * both kept as text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DepartmentYearsDataBean {

    private List<DataBean> data;
    private String code;

    public List<DataBean> getData() {
        return data;
    }

    public String getCode() {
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
