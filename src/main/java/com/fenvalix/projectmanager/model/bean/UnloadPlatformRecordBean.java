package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnloadPlatformRecordBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private List<zz.M4321> steelWires;
            private long recordTime;
            private zz.M3375 weight;

            public List<zz.M4321> getSteelWires() {
                return steelWires;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public zz.M3375 getWeight() {
                return weight;
            }

            public static class SteelWiresBean {

                private zz.M4062 type;
                private zz.M4063 weight;
                private zz.M4064 remainBattery;

                public zz.M4062 getType() {
                    return type;
                }

                public zz.M4063 getWeight() {
                    return weight;
                }

                public zz.M4064 getRemainBattery() {
                    return remainBattery;
                }
            }
        }
    }

    public static class DataBean {

        private List<UnloadPlatformRecordBean.DataBeanX.DataBean> data;

        public List<UnloadPlatformRecordBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
