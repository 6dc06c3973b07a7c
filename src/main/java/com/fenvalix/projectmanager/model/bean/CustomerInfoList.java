/*
 * Holds a customer list as data inside data: DataBeanX wraps the list, and each entry carries an
 * id, name, level, status, type, owner id, address and created value. Only the entries implement
 * Serializable, so one customer can be serialized on its own, but the wrappers cannot.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CustomerInfoList {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements java.io.Serializable {

            private String id;
            private String name;
            private String level;
            private String status;
            private String type;
            private String ownerId;
            private String addr;
            /**
             * created is a String here, so sorting entries by it compares text, not time.
             */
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

            public String getOwnerId() {
                return ownerId;
            }

            public String getAddr() {
                return addr;
            }

            public String getCreated() {
                return created;
            }
        }
    }

    /**
     * FunctionBean declares no members.
     */
    public static class FunctionBean {
    }
}
