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
        private zz.M1118 completeDayAmount;
        private zz.M1119 unit;
        private zz.M1120 processRate;

        public String getBillName() {
            return billName;
        }

        public String getName() {
            return name;
        }

        public zz.M1118 getCompleteDayAmount() {
            return completeDayAmount;
        }

        public zz.M1119 getUnit() {
            return unit;
        }

        public zz.M1120 getProcessRate() {
            return processRate;
        }
    }
}
