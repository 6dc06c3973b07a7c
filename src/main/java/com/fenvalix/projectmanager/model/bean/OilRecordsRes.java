/*
 * Models a page of oil records. The body holds a total count and a list of rows, and each row
 * carries an id, a type, a signed date, a total, a material model, a name, a storage type and a
 * creator name. Nothing here computes a value; the getters hand back fields that were written
 * directly.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OilRecordsRes {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Total is stored separately from the lists field and is not computed from how many rows
         * there are.
         */
        private int total;
        private List<ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private int id;
            private String ftype;
            private String signeddate;
            private String total;
            private String materialmodel;
            private String name;
            /**
             * Storagetype and id are ints, so either one reads as 0 when unset, while the other
             * fields read as null.
             */
            private int storagetype;
            private String createname;

            public int getId() {
                return id;
            }

            public String getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getTotal() {
                return total;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public String getCreatename() {
                return createname;
            }
        }
    }
}
