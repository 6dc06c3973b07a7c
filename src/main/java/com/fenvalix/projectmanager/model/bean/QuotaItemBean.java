/*
 * Wraps a list of entries, each with a name, a code, an int id and two predicted values kept as
 * strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QuotaItemBean {

    /**
     * The getter returns this stored list itself, so a caller that modifies it changes this
     * object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String code;
        /**
         * Predicted amounts are strings, so callers must parse them before doing arithmetic.
         */
        private String predictQuantities;
        private String predictTotal;
        private int id;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPredictQuantities() {
            return predictQuantities;
        }

        public String getPredictTotal() {
            return predictTotal;
        }

        public int getId() {
            return id;
        }
    }
}
