package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class CarRecordsBean {

    private Collection<? extends DataBean> data;

    public Collection<? extends DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long updateAt;
        private String carNo;
        private zz.M1907 carLong;
        private zz.M1908 carWidth;
        private zz.M1909 carHeight;
        private zz.M1910 volume;
        private int carInOut;
        private String carShifts;
        private String projectName;
        private String supplierName;
        private String carCode;
        private String transMoney;
        private long searchStartTime;
        private long searchEndTime;

        public long getUpdateAt() {
            return updateAt;
        }

        public String getCarNo() {
            return carNo;
        }

        public zz.M1907 getCarLong() {
            return carLong;
        }

        public zz.M1908 getCarWidth() {
            return carWidth;
        }

        public zz.M1909 getCarHeight() {
            return carHeight;
        }

        public zz.M1910 getVolume() {
            return volume;
        }

        public int getCarInOut() {
            return carInOut;
        }

        public String getCarShifts() {
            return carShifts;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getTransMoney() {
            return transMoney;
        }

        public long getSearchStartTime() {
            return searchStartTime;
        }

        public long getSearchEndTime() {
            return searchEndTime;
        }
    }
}
