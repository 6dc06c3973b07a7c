package com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean;

import java.util.List;

public class ProgressPaymentDeclarationDetailBean {

    private DataBean data;
    private String statusCode;

    public DataBean getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class DataBean {

        private String projectName;
        private String contractName;
        private String declareName;
        private String money;
        private List<DeclareBillBean> declareBill;

        public String getProjectName() {
            return projectName;
        }

        public String getContractName() {
            return contractName;
        }

        public String getDeclareName() {
            return declareName;
        }

        public String getMoney() {
            return money;
        }

        public List<DeclareBillBean> getDeclareBill() {
            return declareBill;
        }

        public static class DeclareBillBean {

            private String code;
            private String billName;
            private String unit;
            private String declareQuantity;
            private String unitPrice;
            private String total;

            public String getCode() {
                return code;
            }

            public String getBillName() {
                return billName;
            }

            public String getUnit() {
                return unit;
            }

            public String getDeclareQuantity() {
                return declareQuantity;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
