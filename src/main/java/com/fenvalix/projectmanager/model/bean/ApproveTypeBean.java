package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ApproveTypeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private zz.M4075 id;
        private String name;

        public zz.M4075 getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
