/*
 * One labor record under proLabor: creator and update time, item name, unit and unit price,
 * completed quantities, contract code, supplier, department, week plan link, amount and work days.
 * Numbers come in mixed types, so each getter's type must be checked before doing arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

public class ProfessionLaborDetailBean {

    private ProLaborBean proLabor;

    public ProLaborBean getProLabor() {
        return proLabor;
    }

    public static class ProLaborBean {

        private int createBy;
        private String updateAt;
        private String name;
        /**
         * unitPrice and completeBillQuantities are text while proAmount is a double, so combining
         * them needs parsing first, for example "12.5" to 12.5.
         */
        private String unitPrice;
        private String createName;
        private String remark;
        private int buildDepartId;
        private String completeBillQuantities;
        private String contractCode;
        private String supplierName;
        private String unit;
        private double proAmount;
        /**
         * workDays is a double here, so fractional days such as 2.5 fit, unlike the int workDays
         * in the list bean.
         */
        private double workDays;
        private int weekPlanId;
        /**
         * supplierId is text while the other ids in this record are ints.
         */
        private String supplierId;

        public int getCreateBy() {
            return createBy;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public String getName() {
            return name;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getCreateName() {
            return createName;
        }

        public String getRemark() {
            return remark;
        }

        public int getBuildDepartId() {
            return buildDepartId;
        }

        public String getCompleteBillQuantities() {
            return completeBillQuantities;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getUnit() {
            return unit;
        }

        public double getProAmount() {
            return proAmount;
        }

        public double getWorkDays() {
            return workDays;
        }

        public int getWeekPlanId() {
            return weekPlanId;
        }

        public String getSupplierId() {
            return supplierId;
        }
    }
}
