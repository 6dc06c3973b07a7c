/*
 * Wraps a list of unload platform readings in two layers. The outer data field holds DataBean,
 * whose own data field lists DataBeanX.DataBean entries, so callers read getData().getData().
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnloadPlatformListBean {

    /**
     * Here DataBean resolves to the outer UnloadPlatformListBean.DataBean, not to the entry class
     * nested in DataBeanX.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String serialName;
            private int id;
            private String serialNo;
            private boolean remainBatteryOver;
            private boolean weightOver;
            private String weight;
            private String remainBattery;
            private int type;
            /**
             * A long, unlike the string timestamps in other beans; this class does not fix its
             * unit.
             */
            private long recordTime;

            public String getSerialName() {
                return serialName;
            }

            public int getId() {
                return id;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public boolean isRemainBatteryOver() {
                return remainBatteryOver;
            }

            public boolean isWeightOver() {
                return weightOver;
            }

            public String getWeight() {
                return weight;
            }

            public String getRemainBattery() {
                return remainBattery;
            }

            public int getType() {
                return type;
            }

            public long getRecordTime() {
                return recordTime;
            }
        }
    }

    public static class DataBean {

        /**
         * The qualified name is needed because inside this class the simple name DataBean means
         * the class itself.
         */
        private List<UnloadPlatformListBean.DataBeanX.DataBean> data;

        public List<UnloadPlatformListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
