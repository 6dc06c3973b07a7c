/*
 * Holds one progress-payment declaration as loaded for editing or approval.
 * ProgressPaymentDeclarationAddFragment.getDetailSuccess reads every field of DataBean: text
 * fields go to the views, projectId and contractId go to the fragment's state, and each
 * DeclareBillBean is copied into a WGJSBillAddBean row for the bill table. All values, amounts
 * included, are strings; the screen rounds amounts with BigDecimal when it shows them.
 */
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

        /**
         * Approval opinion; the form puts it in the opinion input.
         */
        private String advice;
        private String projectName;
        private String contractName;
        private String declareName;
        private String money;
        /**
         * May be null; the form checks for that before copying rows, and then leaves the table
         * empty.
         */
        private List<DeclareBillBean> declareBill;
        /**
         * Relative attachment path, joined to the stored manage URL when a download URL is built.
         */
        private String fileImg;
        private String contractCode;
        private String userName;
        private String firstParty;
        private String contractMoney;
        /**
         * Deduction and fine are written to their inputs as received, without rounding.
         */
        private String deduction;
        private String fine;
        private String remark;
        private String createAt;
        /**
         * Both ids are taken over as strings by the form. A non-empty contractId is what lets
         * submit pass its first check.
         */
        private String projectId;
        private String contractId;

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

        public String getFileImg() {
            return fileImg;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getFirstParty() {
            return firstParty;
        }

        public String getContractMoney() {
            return contractMoney;
        }

        public String getDeduction() {
            return deduction;
        }

        public String getFine() {
            return fine;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getContractId() {
            return contractId;
        }

        /**
         * One declared bill. billId links it to the contract bill, while declareQuantity and total
         * hold what was declared; all are copied into the form's rows.
         */
        public static class DeclareBillBean {

            private String code;
            private String billName;
            private String unit;
            private String declareQuantity;
            private String unitPrice;
            /**
             * Summed by the form's showBillTotal; an empty or unreadable total adds nothing.
             */
            private String total;
            private String billId;
            private String quantities;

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

            public String getBillId() {
                return billId;
            }

            public String getQuantities() {
                return quantities;
            }
        }

        public String getAdvice() {
            return advice;
        }
    }
}
