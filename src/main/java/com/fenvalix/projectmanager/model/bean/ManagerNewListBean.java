/*
 * Holds a list of rows, each pairing a fee type id and name with an amount, with no total or body
 * wrapper.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ManagerNewListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String feeTypeName;
        /**
         * Boxed Double: a missing amount is null, and auto-unboxing it throws
         * NullPointerException.
         */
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
