package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BillListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String billName;
        private String name;
        private zz.M1121 completeDayAmount;
        private zz.M1122 unit;
        private zz.M1123 processRate;

        public String getBillName() {
            return billName;
        }

        public String getName() {
            return name;
        }

        public zz.M1121 getCompleteDayAmount() {
            return completeDayAmount;
        }

        public zz.M1122 getUnit() {
            return unit;
        }

        public zz.M1123 getProcessRate() {
            return processRate;
        }
    }
}
