package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeeOrTaxListBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private zz.M1166 name;
        private String money;
        private String time;
        private String createName;
        private zz.M1170 remark;
        private String id;

        public zz.M1166 getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getCreateName() {
            return createName;
        }

        public zz.M1170 getRemark() {
            return remark;
        }

        public String getId() {
            return id;
        }
    }
}
