package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnloadPlatformListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private zz.M3361 serialName;
            private int id;
            private String serialNo;
            private boolean remainBatteryOver;
            private boolean weightOver;
            private zz.M3365 weight;
            private zz.M3366 remainBattery;
            private int type;
            private long recordTime;

            public zz.M3361 getSerialName() {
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

            public zz.M3365 getWeight() {
                return weight;
            }

            public zz.M3366 getRemainBattery() {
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

        private List<UnloadPlatformListBean.DataBeanX.DataBean> data;

        public List<UnloadPlatformListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
