/*
 * Wraps a contact list as data inside data: the outer DataBeanX holds the list, and each contact
 * has a name, a job, a phone number and a String id.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ContactBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Callers reach the entries with getData().getData(), and both calls can return null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String name;
            private String job;
            private String tel;
            private String id;

            public String getName() {
                return name;
            }

            public String getJob() {
                return job;
            }

            public String getTel() {
                return tel;
            }

            public String getId() {
                return id;
            }
        }
    }
}
