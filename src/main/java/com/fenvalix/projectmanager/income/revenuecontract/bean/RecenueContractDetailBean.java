/*
 * Holds a revenue contract detail response: a status code and one DataBean with the contract's
 * project, parties, terms, dates, money figures and bill rows. Every scalar is a String with only
 * a getter, so values come in by direct field writes, and numbers or dates must be parsed by the
 * caller. Bill rows reuse BillAddHTSRBean, while the nested ContractBillBean describes a row that
 * also tracks declared and undeclared quantities.
 */
package com.fenvalix.projectmanager.income.revenuecontract.bean;

import java.util.List;

public class RecenueContractDetailBean {

    private String statusCode;
    /**
     * Stays null if nothing writes it; getData returns it as is, with no default.
     */
    private DataBean data;

    public String getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * advice is read through the getter placed at the end of DataBean, after the nested type.
         */
        private String advice;
        private String projectId;
        private String fileImg;
        private String projectName;
        private String userName;
        private String contractName;
        private String firstParty;
        private String contractType;
        private String settlementType;
        private String paymentType;
        private String startDate;
        private String endDate;
        /**
         * The amount fields from contractMoney onward are text. Summing them needs a parse such as
         * new BigDecimal, which throws on null or empty text.
         */
        private String contractMoney;
        private String otherMoney;
        private String cautionMoney;
        private String advancePayment;
        private String collectionTerms;
        private String mainProvisions;
        private String remark;
        private String createAt;
        /**
         * Typed as BillAddHTSRBean, so a row read here has no getter for its order number or
         * remark.
         */
        private List<BillAddHTSRBean> billList;
        /**
         * changeMoney through uncollectedMoney are stored separately; no method here derives
         * afterChangeMoney or uncollectedMoney from the others.
         */
        private String changeMoney;
        private String afterChangeMoney;
        private String settlementMoney;
        private String receivableMoney;
        private String collectMoney;
        private String uncollectedMoney;
        private String contractCode;

        public String getProjectId() {
            return projectId;
        }

        public String getFileImg() {
            return fileImg;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getUserName() {
            return userName;
        }

        public String getContractName() {
            return contractName;
        }

        public String getFirstParty() {
            return firstParty;
        }

        public String getContractType() {
            return contractType;
        }

        public String getSettlementType() {
            return settlementType;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getContractMoney() {
            return contractMoney;
        }

        public String getOtherMoney() {
            return otherMoney;
        }

        public String getCautionMoney() {
            return cautionMoney;
        }

        public String getAdvancePayment() {
            return advancePayment;
        }

        public String getCollectionTerms() {
            return collectionTerms;
        }

        public String getMainProvisions() {
            return mainProvisions;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateAt() {
            return createAt;
        }

        public List<BillAddHTSRBean> getBillList() {
            return billList;
        }

        public String getChangeMoney() {
            return changeMoney;
        }

        public String getAfterChangeMoney() {
            return afterChangeMoney;
        }

        public String getSettlementMoney() {
            return settlementMoney;
        }

        public String getReceivableMoney() {
            return receivableMoney;
        }

        public String getCollectMoney() {
            return collectMoney;
        }

        public String getUncollectedMoney() {
            return uncollectedMoney;
        }

        public String getContractCode() {
            return contractCode;
        }

        /**
         * Carries the same row fields as BillAddHTSRBean minus order number and remark, plus
         * declareNum and unDeclareNum.
         */
        public static class ContractBillBean {

            private String code;
            private String billName;
            private String unit;
            private String quantities;
            private String unitPrice;
            private String totalPrice;
            /**
             * The declared and undeclared quantities are independent strings; nothing here keeps
             * them summing to quantities.
             */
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

        public String getAdvice() {
            return advice;
        }
    }
}
