package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class BargainTypeBean {

    private Collection<? extends DataBean> data;

    public Collection<? extends DataBean> getData() {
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
