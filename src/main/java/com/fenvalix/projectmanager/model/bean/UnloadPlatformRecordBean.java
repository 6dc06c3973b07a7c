package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
import java.util.List;

public class UnloadPlatformRecordBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private List<zz.M4153> steelWires;
            private long recordTime;
            private zz.M3379 weight;

            public List<zz.M4153> getSteelWires() {
                return steelWires;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public zz.M3379 getWeight() {
                return weight;
            }

            public static class SteelWiresBean {

                private zz.M4090 type;
                private zz.M4091 weight;
                private zz.M4092 remainBattery;

                public zz.M4090 getType() {
                    return type;
                }

                public zz.M4091 getWeight() {
                    return weight;
                }

                public zz.M4092 getRemainBattery() {
                    return remainBattery;
                }
            }
        }
    }

    public static class DataBean {

        private Collection<? extends UnloadPlatformRecordBean.DataBeanX.DataBean> data;

        public Collection<? extends UnloadPlatformRecordBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
