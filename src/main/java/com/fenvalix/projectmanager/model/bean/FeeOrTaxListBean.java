/*
 * Holds one page of fee-or-tax rows with a total count. Unlike most beans here, list and total sit
 * directly on the outer class, not in a body wrapper. Each ListBean row keeps every value, id
 * included, as a String.
 */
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

        private String name;
        private String money;
        private String time;
        private String createName;
        private String remark;
        private String id;

        public String getName() {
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

        public String getRemark() {
            return remark;
        }

        public String getId() {
            return id;
        }
    }
}
