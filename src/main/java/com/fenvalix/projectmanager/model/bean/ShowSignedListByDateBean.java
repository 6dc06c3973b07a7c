/*
 * Holds a list of rows, each carrying update details, several names, quantities, money amounts and
 * a work-day figure. Every field is read through getters only. Numeric-looking values such as
 * actualNumber, quantity, money and totalMoney are strings, so they need parsing before
 * arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ShowSignedListByDateBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String updateAt;
        private String updateName;
        private String memberName;
        private String name;
        private String itemBillName;
        private String actualNumber;
        private String materialModel;
        private String complete;
        private String quantity;
        /**
         * The only int field in the row, so it reads 0 when never set, while every other field
         * reads null.
         */
        private int storageType;
        private String haulDistance;
        private String money;
        /**
         * Not computed from money and quantity inside the class; it holds whatever value was
         * stored.
         */
        private String totalMoney;
        private String industryType;
        private String workDays;

        public String getUpdateAt() {
            return updateAt;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getName() {
            return name;
        }

        public String getItemBillName() {
            return itemBillName;
        }

        public String getActualNumber() {
            return actualNumber;
        }

        public String getMaterialModel() {
            return materialModel;
        }

        public String getComplete() {
            return complete;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getHaulDistance() {
            return haulDistance;
        }

        public String getMoney() {
            return money;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getIndustryType() {
            return industryType;
        }

        public String getWorkDays() {
            return workDays;
        }
    }
}
