package com.fenvalix.projectmanager.income.revenuecontract.tree.bean;

import java.util.List;

public class BillBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1544 id;
        private zz.M1545 parentId;
        private String name;
        private zz.M1547 type;
        private String workContent;
        private zz.M1549 code;
        private zz.M1550 unit;
        private zz.M1551 predictQuantities;
        private zz.M1552 predictPrice;
        private zz.M1553 predictTotal;
        private List<BillBean.RowsBean> children;

        public zz.M1544 getId() {
            return id;
        }

        public zz.M1545 getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public zz.M1547 getType() {
            return type;
        }

        public String getWorkContent() {
            return workContent;
        }

        public zz.M1549 getCode() {
            return code;
        }

        public zz.M1550 getUnit() {
            return unit;
        }

        public zz.M1551 getPredictQuantities() {
            return predictQuantities;
        }

        public zz.M1552 getPredictPrice() {
            return predictPrice;
        }

        public zz.M1553 getPredictTotal() {
            return predictTotal;
        }

        public List<BillBean.RowsBean> getChildren() {
            return children;
        }
    }
}
