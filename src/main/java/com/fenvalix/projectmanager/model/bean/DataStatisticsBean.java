package com.fenvalix.projectmanager.model.bean;

public class DataStatisticsBean {

    public static class BodyBean {

        public static class MemberBean {

            private String name;
            private int sex;
            private String cardId;
            private String buildType;
            private String workType;
            private int signedtype;
            private String dayMoney;
            private String actualnumber;
            private String actualtotal;
            private String projectName;
            private String contractCode;
            private int thinFat;

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }

            public String getCardId() {
                return cardId;
            }

            public String getBuildType() {
                return buildType;
            }

            public String getWorkType() {
                return workType;
            }

            public int getSignedtype() {
                return signedtype;
            }

            public String getDayMoney() {
                return dayMoney;
            }

            public String getActualnumber() {
                return actualnumber;
            }

            public String getActualtotal() {
                return actualtotal;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public int getThinFat() {
                return thinFat;
            }
        }

        public static class OilBean {

            private String materialmodel;
            private String name;
            private String unitprice;
            private String unit;
            private String total;
            private int storagetype;

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getUnit() {
                return unit;
            }

            public String getTotal() {
                return total;
            }

            public int getStoragetype() {
                return storagetype;
            }
        }

        public static class MaterialBean {

            private String materialmodel;
            private String name;
            private String unitprice;
            private String unit;
            private String total;
            private int storagetype;

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getUnit() {
                return unit;
            }

            public String getTotal() {
                return total;
            }

            public int getStoragetype() {
                return storagetype;
            }
        }

        public static class ProjectBean {

            private String name;
            private String unit;
            private String planquanty;
            private zz.M3819 completquanty;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getPlanquanty() {
                return planquanty;
            }

            public zz.M3819 getCompletquanty() {
                return completquanty;
            }
        }

        public static class CarBean {

            private String vehiclename;
            private String vehiclenumber;
            private String fleetName;
            private zz.M3838 transportTimes;
            private String transportprice;

            public String getVehiclename() {
                return vehiclename;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getFleetName() {
                return fleetName;
            }

            public zz.M3838 getTransportTimes() {
                return transportTimes;
            }

            public String getTransportprice() {
                return transportprice;
            }
        }

        public static class MachineBean {

            private String materialmodel;
            private String name;
            private zz.M3850 complete;
            private String unitprice;
            private String totalprice;

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public zz.M3850 getComplete() {
                return complete;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getTotalprice() {
                return totalprice;
            }
        }
    }
}
