/*
 * Holds a material statistics reply as nested read-only objects: the root wraps one body, and the
 * body carries a total count and a list of rows, each row describing one material. Nothing in the
 * class assigns a field, so values come only from reflection and otherwise keep Java defaults
 * (null, 0).
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialStatisticRes {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * total is kept apart from lists, and nothing here ties it to lists.size(), so the two can
         * differ.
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

            private int materialInfoId;
            private int storagetype;
            private String buildDepartId;
            private String contractCode;
            private String name;
            private String code;
            private int mLevel;
            private String materialmodel;
            /**
             * unitprice and total are strings, so callers must parse them before any arithmetic; a
             * null or non-numeric value fails at that parse, not here.
             */
            private String unitprice;
            private String unit;
            private String total;

            public int getMaterialInfoId() {
                return materialInfoId;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public String getBuildDepartId() {
                return buildDepartId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public int getmLevel() {
                return mLevel;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getUnit() {
                return unit;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
