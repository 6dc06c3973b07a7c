package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QuotaItemBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String code;
        private zz.M1163 predictQuantities;
        private zz.M1164 predictTotal;
        private int id;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public zz.M1163 getPredictQuantities() {
            return predictQuantities;
        }

        public zz.M1164 getPredictTotal() {
            return predictTotal;
        }

        public int getId() {
            return id;
        }
    }
}
