package com.fenvalix.projectmanager.income.revenuecontract.bean;

public class RecenueContractDetailBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public static class DataBean {

        public static class ContractBillBean {

            private String code;
            private String billName;
            private String unit;
            private String quantities;
            private String unitPrice;
            private String totalPrice;
            private String declareNum;
            private String unDeclareNum;

            public String getCode() {
                return code;
            }

            public String getBillName() {
                return billName;
            }

            public String getUnit() {
                return unit;
            }

            public String getQuantities() {
                return quantities;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getDeclareNum() {
                return declareNum;
            }

            public String getUnDeclareNum() {
                return unDeclareNum;
            }
        }
    }
}
