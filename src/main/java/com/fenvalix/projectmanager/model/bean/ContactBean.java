package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ContactBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private Collection<? extends DataBean> data;

        public Collection<? extends DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String name;
            private String job;
            private String tel;
            private zz.M3062 id;

            public String getName() {
                return name;
            }

            public String getJob() {
                return job;
            }

            public String getTel() {
                return tel;
            }

            public zz.M3062 getId() {
                return id;
            }
        }
    }
}
