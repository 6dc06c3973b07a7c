package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class PlanListBean {

    private Collection<? extends DataBean> data;

    public Collection<? extends DataBean> getData() {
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
