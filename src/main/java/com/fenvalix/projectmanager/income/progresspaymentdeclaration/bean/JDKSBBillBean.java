package com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean;

import java.util.List;

public class JDKSBBillBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private zz.M4258 id;
        private zz.M4259 code;
        private zz.M4260 billName;
        private zz.M4261 unit;
        private zz.M4262 quantities;
        private zz.M4263 unitPrice;

        public zz.M4258 getId() {
            return id;
        }

        public zz.M4259 getCode() {
            return code;
        }

        public zz.M4260 getBillName() {
            return billName;
        }

        public zz.M4261 getUnit() {
            return unit;
        }

        public zz.M4262 getQuantities() {
            return quantities;
        }

        public zz.M4263 getUnitPrice() {
            return unitPrice;
        }
    }
}
