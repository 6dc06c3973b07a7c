/*
 * Holds a breakdown split into six categories (labor, engineering, material, mechanic, oil and
 * car), plus three fee totals as text. Data is reached through the outer bean, then data, then one
 * of six wrapper objects, each holding a list of entries. The entry types are nested under
 * DataBeanXXXXXX, which has no fields and only holds them. The wrappers under DataBean refer to
 * those entry types by fully qualified name. A wrapper and its entry type are distinct classes, so
 * changing what a category carries means editing the entry type, not the wrapper.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkStateDataListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds only the six entry types. It has no fields and no instance of it appears in the data,
     * so its nested classes are reached by qualified name from the wrappers under DataBean.
     */
    public static class DataBeanXXXXXX {

        /**
         * Holds only the labor entry type and declares no list itself, unlike
         * DataBean.LaborListBean, which shares its simple name.
         */
        public static class LaborListBean {

            /**
             * One labor entry. id and lotSign are primitives that read 0 when absent, and every
             * other value is a String that is null when absent.
             */
            public static class DataBeanXX {

                private String qrCode;
                private int id;
                private String materialModel;
                private String name;
                private int lotSign;
                private String signedDate;
                private String signedOutDate;
                private String signedType;
                private String sumTimes;
                private String billName;
                private String dayMoney;
                /**
                 * sumPrice and sumTotal are stored as given. Nothing here multiplies dayMoney by
                 * sumTimes or checks that the figures agree.
                 */
                private String sumPrice;
                private String sumTotal;

                public String getQrCode() {
                    return qrCode;
                }

                public int getId() {
                    return id;
                }

                public String getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public int getLotSign() {
                    return lotSign;
                }

                public String getSignedDate() {
                    return signedDate;
                }

                public String getSignedOutDate() {
                    return signedOutDate;
                }

                public String getSignedType() {
                    return signedType;
                }

                public String getSumTimes() {
                    return sumTimes;
                }

                public String getBillName() {
                    return billName;
                }

                public String getDayMoney() {
                    return dayMoney;
                }

                public String getSumPrice() {
                    return sumPrice;
                }

                public String getSumTotal() {
                    return sumTotal;
                }
            }
        }

        /**
         * Holds only the material entry type.
         */
        public static class MaterialListBean {

            /**
             * Material entry. It has the same fields as the oil entry but is a separate class, so
             * the two cannot be swapped in a typed list.
             */
            public static class DataBeanXXX {

                private String materialModel;
                private String name;
                private String signedDate;
                private String billName;
                private String sumTotal;
                private String storagetype;
                private String sumPrice;
                /**
                 * All eight material values are text, so quantity and price totals must be parsed
                 * before any sum over the list.
                 */
                private String unit;

                public String getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public String getSignedDate() {
                    return signedDate;
                }

                public String getBillName() {
                    return billName;
                }

                public String getSumTotal() {
                    return sumTotal;
                }

                public String getStoragetype() {
                    return storagetype;
                }

                public String getSumPrice() {
                    return sumPrice;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }

        /**
         * Holds only the oil entry type, whose fields match the material entry one for one.
         */
        public static class OilListBean {

            public static class DataBeanXXXXX {

                private String materialModel;
                private String name;
                private String signedDate;
                private String billName;
                private String sumTotal;
                private String storagetype;
                private String sumPrice;
                private String unit;

                public String getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public String getSignedDate() {
                    return signedDate;
                }

                public String getBillName() {
                    return billName;
                }

                public String getSumTotal() {
                    return sumTotal;
                }

                public String getStoragetype() {
                    return storagetype;
                }

                public String getSumPrice() {
                    return sumPrice;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }

        /**
         * Holds only the mechanic entry type.
         */
        public static class MechanicListBean {

            /**
             * Mechanic entry. Like a labor entry it has qrCode, id, lotSign and sign-in and
             * sign-out dates, but it carries unitPrice where labor has dayMoney, and it has no
             * signedType.
             */
            public static class DataBeanXXXX {

                private String qrCode;
                private int id;
                private String materialModel;
                private String name;
                private String signedDate;
                private String sumTimes;
                private String billName;
                private String sumPrice;
                private String signedOutDate;
                private int lotSign;
                /**
                 * unitPrice, sumPrice and sumTotal are independent strings; no relation between
                 * them is computed or enforced here.
                 */
                private String unitPrice;
                private String sumTotal;

                public String getQrCode() {
                    return qrCode;
                }

                public int getId() {
                    return id;
                }

                public String getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public String getSignedDate() {
                    return signedDate;
                }

                public String getSumTimes() {
                    return sumTimes;
                }

                public String getBillName() {
                    return billName;
                }

                public String getSumPrice() {
                    return sumPrice;
                }

                public String getSignedOutDate() {
                    return signedOutDate;
                }

                public int getLotSign() {
                    return lotSign;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public String getSumTotal() {
                    return sumTotal;
                }
            }
        }

        /**
         * Holds only the engineering entry type.
         */
        public static class EngineerListBean {

            /**
             * Engineering entry. It has no billName, and sumPlanTotal sits beside sumTotal; both
             * are text, so comparing them requires parsing first.
             */
            public static class DataBeanX {

                /**
                 * A String here, not an int like the id fields in the labor and mechanic entries.
                 */
                private String buildDepartId;
                private String name;
                private String signedDate;
                private String unit;
                private String sumTotal;
                private String signedOutDate;
                private String sumPlanTotal;
                private String sumPrice;

                public String getBuildDepartId() {
                    return buildDepartId;
                }

                public String getName() {
                    return name;
                }

                public String getSignedDate() {
                    return signedDate;
                }

                public String getUnit() {
                    return unit;
                }

                public String getSumTotal() {
                    return sumTotal;
                }

                public String getSignedOutDate() {
                    return signedOutDate;
                }

                public String getSumPlanTotal() {
                    return sumPlanTotal;
                }

                public String getSumPrice() {
                    return sumPrice;
                }
            }
        }

        /**
         * Holds only the car entry type.
         */
        public static class CarListBean {

            /**
             * Shares the simple name DataBean with WorkStateDataListBean.DataBean, which is why
             * its wrapper must name it by the full path. It carries no quantity or unit, only a
             * price and a fleet value.
             */
            public static class DataBean {

                private String materialModel;
                private String name;
                private String signedDate;
                private String billName;
                private String sumPrice;
                private String fleet;

                public String getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public String getSignedDate() {
                    return signedDate;
                }

                public String getBillName() {
                    return billName;
                }

                public String getSumPrice() {
                    return sumPrice;
                }

                public String getFleet() {
                    return fleet;
                }
            }
        }
    }

    /**
     * Root of the data: one wrapper per category and three fee totals. Any wrapper may be null
     * when its category is absent, and its list may be null too. A reader therefore needs two
     * checks, e.g. getLaborList() != null and then getLaborList().getData() != null.
     */
    public static class DataBean {

        private LaborListBean laborList;
        private EngineerListBean engineerList;
        private MaterialListBean materialList;
        private MechanicListBean mechanicList;
        private OilListBean oilList;
        private CarListBean carList;
        /**
         * Fee totals are text and exist only for material, labor and mechanic, so there is no fee
         * field for the engineering, oil or car categories.
         */
        private String materialFee;
        private String laborFee;
        private String mechanicFee;

        public LaborListBean getLaborList() {
            return laborList;
        }

        public EngineerListBean getEngineerList() {
            return engineerList;
        }

        public MaterialListBean getMaterialList() {
            return materialList;
        }

        public MechanicListBean getMechanicList() {
            return mechanicList;
        }

        public OilListBean getOilList() {
            return oilList;
        }

        public CarListBean getCarList() {
            return carList;
        }

        public String getMaterialFee() {
            return materialFee;
        }

        public String getLaborFee() {
            return laborFee;
        }

        public String getMechanicFee() {
            return mechanicFee;
        }

        /**
         * The qualified element type is required: inside DataBean, the simple name LaborListBean
         * means this wrapper, not the holder that declares DataBeanXX.
         */
        public static class LaborListBean {

            private List<WorkStateDataListBean.DataBeanXXXXXX.LaborListBean.DataBeanXX> data;

            public List<WorkStateDataListBean.DataBeanXXXXXX.LaborListBean.DataBeanXX> getData() {
                return data;
            }
        }

        /**
         * Wraps engineering entries of type DataBeanX. That type is a different class from the
         * DataBeanX declared in WorkSignInfoBean, despite the shared simple name.
         */
        public static class EngineerListBean {

            private List<WorkStateDataListBean.DataBeanXXXXXX.EngineerListBean.DataBeanX> data;

            public List<WorkStateDataListBean.DataBeanXXXXXX.EngineerListBean.DataBeanX> getData() {
                return data;
            }
        }

        /**
         * Wraps material entries typed by DataBeanXXX.
         */
        public static class MaterialListBean {

            private List<WorkStateDataListBean.DataBeanXXXXXX.MaterialListBean.DataBeanXXX> data;

            public List<WorkStateDataListBean.DataBeanXXXXXX.MaterialListBean.DataBeanXXX> getData() {
                return data;
            }
        }

        /**
         * Wraps mechanic entries typed by DataBeanXXXX.
         */
        public static class MechanicListBean {

            private List<WorkStateDataListBean.DataBeanXXXXXX.MechanicListBean.DataBeanXXXX> data;

            public List<WorkStateDataListBean.DataBeanXXXXXX.MechanicListBean.DataBeanXXXX> getData() {
                return data;
            }
        }

        /**
         * Wraps oil entries typed by DataBeanXXXXX.
         */
        public static class OilListBean {

            private List<WorkStateDataListBean.DataBeanXXXXXX.OilListBean.DataBeanXXXXX> data;

            public List<WorkStateDataListBean.DataBeanXXXXXX.OilListBean.DataBeanXXXXX> getData() {
                return data;
            }
        }

        /**
         * The full path to the element type is the only way to name it here, since DataBean alone
         * would mean the enclosing WorkStateDataListBean.DataBean.
         */
        public static class CarListBean {

            private List<WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean> data;

            public List<WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean> getData() {
                return data;
            }
        }
    }
}
