package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CustomerInfoList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String name;
            private String level;
            private String status;
            private String type;
            private zz.M3059 ownerId;
            private zz.M3060 addr;
            private String created;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLevel() {
                return level;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public zz.M3059 getOwnerId() {
                return ownerId;
            }

            public zz.M3060 getAddr() {
                return addr;
            }

            public String getCreated() {
                return created;
            }
        }
    }

    public static class FunctionBean {
    }

    public static class DataBean {

        private List<CustomerInfoList.DataBeanX.DataBean> data;

        public List<CustomerInfoList.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
