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
        private zz.M1275 financialId;
        private String allPrice;
        private String payPrice;
        private String content;
        private String contractType;
        private zz.M1280 fkCode;
        private zz.M1281 file;
        private String money;
        private String moneyChina;
        private String userName;
        private String unit;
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

        public zz.M1275 getFinancialId() {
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

        public zz.M1280 getFkCode() {
            return fkCode;
        }

        public zz.M1281 getFile() {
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
