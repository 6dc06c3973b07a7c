package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ApproveTypeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private zz.M4103 id;
        private String name;

        public zz.M4103 getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
