package com.fenvalix.projectmanager.model.bean;

public class DataRecordBean {

    public static class BodyBean {

        public static class OilBean {

            private zz.M3784 ftype;
            private String signeddate;
            private String total;
            private String materialmodel;
            private String name;
            private int storagetype;
            private String createname;

            public zz.M3784 getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getTotal() {
                return total;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public String getCreatename() {
                return createname;
            }
        }

        public static class MaterialBean {

            private zz.M3797 ftype;
            private String signeddate;
            private String total;
            private String materialmodel;
            private String name;
            private int storagetype;
            private String createname;

            public zz.M3797 getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getTotal() {
                return total;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public String getCreatename() {
                return createname;
            }
        }

        public static class ProjectBean {

            private zz.M3810 ftype;
            private String signeddate;
            private String itemBillName;
            private String unit;
            private zz.M3814 completquanty;
            private String createname;

            public zz.M3810 getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getItemBillName() {
                return itemBillName;
            }

            public String getUnit() {
                return unit;
            }

            public zz.M3814 getCompletquanty() {
                return completquanty;
            }

            public String getCreatename() {
                return createname;
            }
        }

        public static class MemberBean {

            private zz.M3820 ftype;
            private String signeddate;
            private String billname;
            private int lotSign;
            private String buildType;
            private String name;
            private int signedtype;
            private String createname;

            public zz.M3820 getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getBillname() {
                return billname;
            }

            public int getLotSign() {
                return lotSign;
            }

            public String getBuildType() {
                return buildType;
            }

            public String getName() {
                return name;
            }

            public int getSignedtype() {
                return signedtype;
            }

            public String getCreatename() {
                return createname;
            }
        }

        public static class CarBean {

            private zz.M3829 ftype;
            private String signeddate;
            private String billName;
            private String vehiclenumber;
            private String vehiclename;
            private String createName;

            public zz.M3829 getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getBillName() {
                return billName;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public String getCreateName() {
                return createName;
            }
        }

        public static class MachineBean {

            private zz.M3840 ftype;
            private String signeddate;
            private String billname;
            private String itemname;
            private String materialmodel;
            private String name;
            private zz.M3846 complete;
            private String createName;

            public zz.M3840 getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getBillname() {
                return billname;
            }

            public String getItemname() {
                return itemname;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public zz.M3846 getComplete() {
                return complete;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
