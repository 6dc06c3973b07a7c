package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class FeeOrTaxListBean {

    private int total;
    private Collection<? extends ListBean> list;

    public int getTotal() {
        return total;
    }

    public Collection<? extends ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private zz.M1163 name;
        private String money;
        private String time;
        private String createName;
        private zz.M1167 remark;
        private String id;

        public zz.M1163 getName() {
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

        public zz.M1167 getRemark() {
            return remark;
        }

        public String getId() {
            return id;
        }
    }
}
