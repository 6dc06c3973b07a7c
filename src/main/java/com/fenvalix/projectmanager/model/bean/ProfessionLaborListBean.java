package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ProfessionLaborListBean {

    private int total;
    private Collection<? extends ProLaborsBean> proLabors;

    public int getTotal() {
        return total;
    }

    public Collection<? extends ProLaborsBean> getProLabors() {
        return proLabors;
    }

    public static class ProLaborsBean {

        private int id;
        private zz.M1780 totalMoney;
        private int workDays;
        private zz.M1782 proAmount;
        private zz.M1783 unitPrice;
        private String createName;
        private zz.M1785 updateAt;
        private zz.M1786 name;
        private String unit;

        public int getId() {
            return id;
        }

        public zz.M1780 getTotalMoney() {
            return totalMoney;
        }

        public int getWorkDays() {
            return workDays;
        }

        public zz.M1782 getProAmount() {
            return proAmount;
        }

        public zz.M1783 getUnitPrice() {
            return unitPrice;
        }

        public String getCreateName() {
            return createName;
        }

        public zz.M1785 getUpdateAt() {
            return updateAt;
        }

        public zz.M1786 getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }
    }
}
