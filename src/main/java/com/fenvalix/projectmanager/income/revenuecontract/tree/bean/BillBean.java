/*
 * Holds a list of bill rows. Each row has ids, naming fields, a unit, and predicted quantity,
 * price and total kept as strings, plus child rows of the same type that nest into a tree. The
 * class has only getters.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.bean;

import java.util.List;

public class BillBean {

    /**
     * Stays null until set, and getRows then returns null.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One bill row; children holds rows of the same type, so a single row can carry a whole
     * subtree.
     */
    public static class RowsBean {

        private int id;
        /**
         * id and parentId are ints, so a value that is never set reads as 0.
         */
        private int parentId;
        private String name;
        private String type;
        private String workContent;
        private String code;
        private String unit;
        private String predictQuantities;
        /**
         * Quantity, price and total are strings and must be parsed before any arithmetic.
         */
        private String predictPrice;
        private String predictTotal;
        private List<BillBean.RowsBean> children;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getWorkContent() {
            return workContent;
        }

        public String getCode() {
            return code;
        }

        public String getUnit() {
            return unit;
        }

        public String getPredictQuantities() {
            return predictQuantities;
        }

        public String getPredictPrice() {
            return predictPrice;
        }

        public String getPredictTotal() {
            return predictTotal;
        }

        public List<BillBean.RowsBean> getChildren() {
            return children;
        }
    }
}
