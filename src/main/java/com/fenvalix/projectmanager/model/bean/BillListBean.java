/*
 * Holds a flat list of entries, each with five String fields from billName to processRate, read
 * through getters only.
 */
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
        /**
         * completeDayAmount, like processRate, is a String, so any arithmetic on it needs the
         * caller to parse it first.
         */
        private String completeDayAmount;
        private String unit;
        private String processRate;

        public String getBillName() {
            return billName;
        }

        public String getName() {
            return name;
        }

        public String getCompleteDayAmount() {
            return completeDayAmount;
        }

        public String getUnit() {
            return unit;
        }

        public String getProcessRate() {
            return processRate;
        }
    }
}
