/*
 * Wraps timed unload platform records in the same two-level shape as UnloadPlatformListBean. data
 * holds DataBean, whose data lists DataBeanX.DataBean entries, each with a record time, a weight
 * and per-wire readings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnloadPlatformRecordBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            /**
             * Wire entries here carry type, weight and battery but no Over flags, unlike the
             * detail bean.
             */
            private List<SteelWiresBean> steelWires;
            private long recordTime;
            private String weight;

            public List<SteelWiresBean> getSteelWires() {
                return steelWires;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public String getWeight() {
                return weight;
            }

            public static class SteelWiresBean {

                private String type;
                private String weight;
                private String remainBattery;

                public String getType() {
                    return type;
                }

                public String getWeight() {
                    return weight;
                }

                public String getRemainBattery() {
                    return remainBattery;
                }
            }
        }
    }

    public static class DataBean {

        /**
         * Qualified because inside this class the simple name DataBean refers to the class itself.
         */
        private List<UnloadPlatformRecordBean.DataBeanX.DataBean> data;

        public List<UnloadPlatformRecordBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
