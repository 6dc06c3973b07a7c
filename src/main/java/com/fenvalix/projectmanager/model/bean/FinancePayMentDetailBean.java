/*
 * Holds a payment detail: advice and comment strings beside a DataBean. The DataBean has codes,
 * legal person, department, prices, content, contract type, file, money in two forms, user, unit,
 * a checkout time and a discount. Every value is a String except checkOutTime, which is a long. No
 * setters exist, so each instance keeps whatever was assigned when it was built.
 */
package com.fenvalix.projectmanager.model.bean;

public class FinancePayMentDetailBean {

    private String advice;
    private String comment;
    private DataBean data;

    public String getAdvice() {
        return advice;
    }

    public String getComment() {
        return comment;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String legalPerson;
        private String departName;
        private String financialId;
        private String allPrice;
        private String payPrice;
        private String content;
        private String contractType;
        private String fkCode;
        private String file;
        /**
         * money and moneyChina are two separate fields, and nothing here derives one from the
         * other, so they can differ if filled inconsistently.
         */
        private String money;
        private String moneyChina;
        private String userName;
        private String unit;
        /**
         * A long, not an int, so it can hold values beyond 2147483647; it reads 0 when never
         * assigned.
         */
        private long checkOutTime;
        private String discountMoney;

        public String getCode() {
            return code;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getDepartName() {
            return departName;
        }

        public String getFinancialId() {
            return financialId;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getContent() {
            return content;
        }

        public String getContractType() {
            return contractType;
        }

        public String getFkCode() {
            return fkCode;
        }

        public String getFile() {
            return file;
        }

        public String getMoney() {
            return money;
        }

        public String getMoneyChina() {
            return moneyChina;
        }

        public String getUserName() {
            return userName;
        }

        public String getUnit() {
            return unit;
        }

        public long getCheckOutTime() {
            return checkOutTime;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }
    }
}
