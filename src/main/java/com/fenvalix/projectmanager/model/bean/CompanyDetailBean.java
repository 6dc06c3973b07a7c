/*
 * Holds a company detail reply: a code, a message and a data block. The block has the company's
 * name, owner id, level, status, type, address, category, product, remark, update time, department
 * name and id, and a list c of contact entries. Each contact has an id, name, phone number and
 * job. Access is getter-only throughout.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CompanyDetailBean {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String name;
        private String ownerId;
        private String level;
        private String status;
        private String type;
        private String addr;
        private String cate;
        private String product;
        private String remark;
        /**
         * updated is the only long in the data block. Every other scalar is a String, including
         * ownerId and deptId, so these ids compare as text.
         */
        private long updated;
        /**
         * c may be null or empty, so callers listing contacts should check it before iterating.
         */
        private List<CBean> c;
        private String deptName;
        private String deptId;

        public String getName() {
            return name;
        }

        public String getOwnerId() {
            return ownerId;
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

        public String getAddr() {
            return addr;
        }

        public String getCate() {
            return cate;
        }

        public String getProduct() {
            return product;
        }

        public String getRemark() {
            return remark;
        }

        public long getUpdated() {
            return updated;
        }

        public List<CBean> getC() {
            return c;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDeptId() {
            return deptId;
        }

        /**
         * CBean has the same four fields as ContactBean's entries, but it is a separate class, so
         * objects of the two types are not interchangeable.
         */
        public static class CBean {

            private String id;
            private String name;
            private String tel;
            private String job;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getJob() {
                return job;
            }
        }
    }
}
