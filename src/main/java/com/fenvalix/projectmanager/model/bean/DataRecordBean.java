/*
 * Groups six lists of records under one body: project, member, machine, material, oil and car.
 * Every record type carries ftype, signeddate, a creator name and an int id, plus fields of its
 * own. The types share no superclass, so generic handling must treat each class separately.
 * OilBean and MaterialBean declare identical fields yet remain distinct types.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DataRecordBean {

    /**
     * Defaults to null, so getBody() must be checked before reaching any of the lists.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Each list defaults to null, not to an empty list, so a body that lacks a category needs
         * a null check for that list before iterating.
         */
        private List<ProjectBean> project;
        private List<MemberBean> member;
        private List<MachineBean> machine;
        private List<MaterialBean> material;
        private List<OilBean> oil;
        private List<CarBean> car;

        public List<ProjectBean> getProject() {
            return project;
        }

        public List<MemberBean> getMember() {
            return member;
        }

        public List<MachineBean> getMachine() {
            return machine;
        }

        public List<MaterialBean> getMaterial() {
            return material;
        }

        public List<OilBean> getOil() {
            return oil;
        }

        public List<CarBean> getCar() {
            return car;
        }

        /**
         * Matches MaterialBean field for field, with storagetype held as an int while total stays
         * a String.
         */
        public static class OilBean {

            private String ftype;
            /**
             * The date is kept as raw text, so ordering or formatting is up to the caller. String
             * order matches date order only for a fixed-width format that puts the year first.
             */
            private String signeddate;
            /**
             * Text, not a number; summing amounts means parsing each value first, e.g. new
             * BigDecimal("12.5").
             */
            private String total;
            private String materialmodel;
            private String name;
            /**
             * The one int here besides id; it reads 0 when unset.
             */
            private int storagetype;
            private String createname;
            private int id;

            public String getFtype() {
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

            /**
             * A primitive int, so a record without an id reads 0.
             */
            public int getId() {
                return id;
            }
        }

        /**
         * Has the same field set as OilBean; only the type keeps the two apart.
         */
        public static class MaterialBean {

            private String ftype;
            private String signeddate;
            private String total;
            private String materialmodel;
            private String name;
            private int storagetype;
            private String createname;
            private int id;

            public String getFtype() {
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

            public int getId() {
                return id;
            }
        }

        /**
         * Unlike the stock records, a project row has itemBillName, unit and completquanty in
         * place of name, model and total.
         */
        public static class ProjectBean {

            private String ftype;
            private String signeddate;
            private String itemBillName;
            private String unit;
            /**
             * completquanty is used as it is spelled and held as a String, so numeric use needs
             * parsing.
             */
            private String completquanty;
            private String createname;
            private int id;

            public String getFtype() {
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

            public String getCompletquanty() {
                return completquanty;
            }

            public String getCreatename() {
                return createname;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Member rows mix two int fields, lotSign and signedtype, which read 0 when unset, with
         * string fields.
         */
        public static class MemberBean {

            private String ftype;
            private String signeddate;
            /**
             * billname is lower-case here while CarBean uses billName, and each getter follows its
             * own field's spelling (getBillname vs getBillName).
             */
            private String billname;
            private int lotSign;
            private String buildType;
            private String name;
            private int signedtype;
            private String createname;
            private int id;

            public String getFtype() {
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

            public int getId() {
                return id;
            }
        }

        /**
         * Car rows use the camel-case names createName and billName, so getCreateName differs from
         * getCreatename on the project, member, material and oil records.
         */
        public static class CarBean {

            private String ftype;
            private String signeddate;
            private String billName;
            private String vehiclenumber;
            private String vehiclename;
            private String createName;
            private int id;

            public String getFtype() {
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

            public int getId() {
                return id;
            }
        }

        /**
         * Machine rows also use createName. complete is a String, not a boolean or a number.
         */
        public static class MachineBean {

            private String ftype;
            private String signeddate;
            private String billname;
            private String itemname;
            private String materialmodel;
            private String name;
            private String complete;
            private String createName;
            private int id;

            public String getFtype() {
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

            public String getComplete() {
                return complete;
            }

            public String getCreateName() {
                return createName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
