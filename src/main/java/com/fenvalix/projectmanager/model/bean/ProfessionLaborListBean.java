/*
 * An int total and a list of labor summary entries, each with an int id and workDays and with
 * money, amount and unit price as text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProfessionLaborListBean {

    private int total;
    private List<ProLaborsBean> proLabors;

    public int getTotal() {
        return total;
    }

    public List<ProLaborsBean> getProLabors() {
        return proLabors;
    }

    public static class ProLaborsBean {

        private int id;
        /**
         * totalMoney is stored, not computed from proAmount and unitPrice, so this class never
         * checks that they agree.
         */
        private String totalMoney;
        /**
         * As an int, workDays cannot hold a fraction such as 2.5, unlike the double workDays in
         * the detail bean.
         */
        private int workDays;
        private String proAmount;
        private String unitPrice;
        private String createName;
        private String updateAt;
        private String name;
        private String unit;

        public int getId() {
            return id;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public int getWorkDays() {
            return workDays;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getCreateName() {
            return createName;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }
    }
}
