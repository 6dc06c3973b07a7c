package com.fenvalix.projectmanager.income.revenuecontract.tree.bean;

import java.util.List;

public class BillBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private zz.M1547 id;
        private zz.M1548 parentId;
        private String name;
        private zz.M1550 type;
        private String workContent;
        private zz.M1552 code;
        private zz.M1553 unit;
        private zz.M1554 predictQuantities;
        private zz.M1555 predictPrice;
        private zz.M1556 predictTotal;
        private List<BillBean.RowsBean> children;

        public zz.M1547 getId() {
            return id;
        }

        public zz.M1548 getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public zz.M1550 getType() {
            return type;
        }

        public String getWorkContent() {
            return workContent;
        }

        public zz.M1552 getCode() {
            return code;
        }

        public zz.M1553 getUnit() {
            return unit;
        }

        public zz.M1554 getPredictQuantities() {
            return predictQuantities;
        }

        public zz.M1555 getPredictPrice() {
            return predictPrice;
        }

        public zz.M1556 getPredictTotal() {
            return predictTotal;
        }

        public List<BillBean.RowsBean> getChildren() {
            return children;
        }
    }
}
