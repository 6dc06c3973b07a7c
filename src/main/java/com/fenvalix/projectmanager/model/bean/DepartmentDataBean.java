/*
 * Holds a code string and a list of name/id pairs in which the id is kept as a String.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DepartmentDataBean {

    private List<DataBean> data;
    /**
     * A String, so test it with equals rather than ==.
     */
    private String code;

    public List<DataBean> getData() {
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
