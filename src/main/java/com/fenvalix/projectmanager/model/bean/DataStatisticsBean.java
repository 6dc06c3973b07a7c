/*
 * Serializable set of summary lists whose body holds six lists: project, member, machine,
 * material, oil and car. Each row type carries its own mix of prices, quantities, codes and
 * contract codes. Every nested class implements Serializable, which Java serialization requires of
 * each object reached from the root. That lets the whole graph go through an ObjectOutputStream or
 * anywhere a Serializable is expected.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so one is computed from the class structure; adding, removing
 * or renaming a field makes earlier serialized forms fail to load.
 */
public class DataStatisticsBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * List itself does not extend Serializable, so the lists serialize only if their runtime
         * implementations do, as ArrayList does; null lists serialize without trouble.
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
         * A member row in which sex, signedtype and thinFat are ints that read 0 when unset, while
         * the money and count fields are Strings.
         */
        public static class MemberBean implements Serializable {

            private String name;
            private int sex;
            private String cardId;
            private String buildType;
            private String workType;
            private int signedtype;
            /**
             * dayMoney, actualnumber and actualtotal are text. Any product of dayMoney and
             * actualnumber (for example 300 × 2.5 = 750) needs both strings parsed first, and
             * nothing here ties actualtotal to that product.
             */
            private String dayMoney;
            private String actualnumber;
            private String actualtotal;
            private String projectName;
            private String contractCode;
            private int thinFat;
            private int id;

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

            public int getId() {
                return id;
            }
        }

        /**
         * An oil row, identical to MaterialBean except that MaterialBean adds mLevel.
         */
        public static class OilBean implements Serializable {

            private String materialmodel;
            private String name;
            private String unitprice;
            private String unit;
            private String total;
            private int storagetype;
            /**
             * An int here and in MaterialBean but a String in MachineBean, so matching rows across
             * those types means converting one side.
             */
            private int materialInfoId;
            /**
             * Held as a String, not an int.
             */
            private String buildDepartId;
            private String contractCode;
            private String code;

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

            public int getMaterialInfoId() {
                return materialInfoId;
            }

            public String getBuildDepartId() {
                return buildDepartId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getCode() {
                return code;
            }
        }

        public static class MaterialBean implements Serializable {

            private String materialmodel;
            private String name;
            private String unitprice;
            private String unit;
            private String total;
            private int storagetype;
            private int materialInfoId;
            private String buildDepartId;
            private String contractCode;
            /**
             * Bean introspection maps getMLevel to a property named MLevel, since two leading
             * capitals are left unchanged, which differs from the field name mLevel.
             */
            private int mLevel;
            private String code;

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

            public int getMaterialInfoId() {
                return materialInfoId;
            }

            public String getBuildDepartId() {
                return buildDepartId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public int getMLevel() {
                return mLevel;
            }

            public String getCode() {
                return code;
            }
        }

        /**
         * A project row whose planned and completed quantities are Strings. A completion ratio
         * such as 80 of 200 = 0.4 needs both values parsed, and a planquanty of zero must be
         * handled before dividing.
         */
        public static class ProjectBean implements Serializable {

            private String name;
            private String unit;
            private String planquanty;
            private String completquanty;
            private String buildDepartId;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getPlanquanty() {
                return planquanty;
            }

            public String getCompletquanty() {
                return completquanty;
            }

            public String getBuildDepartId() {
                return buildDepartId;
            }
        }

        /**
         * A car row in which transportTimes and transportprice are Strings and vehicleId is the
         * only int.
         */
        public static class CarBean implements Serializable {

            private String vehiclename;
            private String vehiclenumber;
            private String fleetName;
            private String transportTimes;
            private String transportprice;
            private int vehicleId;
            private String contractCode;
            private String vehiclecode;

            public String getVehiclename() {
                return vehiclename;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getFleetName() {
                return fleetName;
            }

            public String getTransportTimes() {
                return transportTimes;
            }

            public String getTransportprice() {
                return transportprice;
            }

            public int getVehicleId() {
                return vehicleId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getVehiclecode() {
                return vehiclecode;
            }
        }

        /**
         * A machine row in which every field is a String, including materialInfoId, which is an
         * int in the oil and material rows.
         */
        public static class MachineBean implements Serializable {

            private String materialmodel;
            private String name;
            private String complete;
            private String unitprice;
            /**
             * Stored rather than computed from unitprice and complete, so the three values can
             * disagree.
             */
            private String totalprice;
            private String materialInfoId;
            private String contractCode;
            private String code;

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public String getComplete() {
                return complete;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public String getMaterialInfoId() {
                return materialInfoId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
