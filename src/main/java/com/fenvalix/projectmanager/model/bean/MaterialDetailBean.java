/*
 * Carries one material record's details inside a body: level, project id, QR code, code, name,
 * unit, model, price, supplier and contract code, creator and updater with their times, a delete
 * flag, a type, and a list of child rows. Each child row holds an int MId with a name, total and
 * unit. Nothing here assigns a field, so unset ints read 0, the boolean false and objects null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private MaterialInfoBean materialInfo;

        public MaterialInfoBean getMaterialInfo() {
            return materialInfo;
        }

        public static class MaterialInfoBean {

            /**
             * level and projectId are ints here, while MaterialMachineOilData keeps projectId as a
             * string.
             */
            private int level;
            private int projectId;
            private String qrCode;
            private String code;
            private String name;
            private String unitName;
            private String materialmodel;
            /**
             * price is a string; arithmetic needs parsing, and a malformed value fails in the
             * caller, not here.
             */
            private String price;
            private String supplierName;
            private String contractCode;
            private int id;
            private String createat;
            private String updateat;
            private String createName;
            private String updateName;
            /**
             * delete is a primitive boolean, so isDelete returns false whenever no value was
             * assigned.
             */
            private boolean delete;
            /**
             * getList returns the list itself, which is null when not assigned; callers should
             * check before iterating.
             */
            private List<ListBean> list;
            private String type;

            public int getLevel() {
                return level;
            }

            public int getProjectId() {
                return projectId;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getPrice() {
                return price;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public int getId() {
                return id;
            }

            public String getCreateat() {
                return createat;
            }

            public String getUpdateat() {
                return updateat;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUpdateName() {
                return updateName;
            }

            public boolean isDelete() {
                return delete;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getType() {
                return type;
            }

            public static class ListBean {

                /**
                 * MId is an int, so a missing value reads 0.
                 */
                private int MId;
                private String name;
                /**
                 * total and unit are separate strings, so a quantity and its unit travel side by
                 * side and are not combined here.
                 */
                private String total;
                private String unit;

                public int getMId() {
                    return MId;
                }

                public String getName() {
                    return name;
                }

                public String getTotal() {
                    return total;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}
