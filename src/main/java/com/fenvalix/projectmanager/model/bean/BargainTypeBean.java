/*
 * Holds a list under data of id and name pairs; id is an int that reads 0 when absent, and name is
 * a String.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BargainTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
