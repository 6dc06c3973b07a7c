/*
 * A list of plans, each a planName with an int id; the list is null until filled and an unset id
 * reads 0.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PlanListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String planName;
        private int id;

        public String getPlanName() {
            return planName;
        }

        public int getId() {
            return id;
        }
    }
}
