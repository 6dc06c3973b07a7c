package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ManagerNewListBean {

    private Collection<? extends ListBean> list;

    public Collection<? extends ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String feeTypeName;
        private Double money;
        private int feeTypeId;

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public Double getMoney() {
            return money;
        }

        public int getFeeTypeId() {
            return feeTypeId;
        }
    }
}
