/*
 * Wraps a body holding two count groups, signCount and totalCount, each with four int counts and a
 * string recordCount. Callers reach them through getBody().getSignCount() or
 * getBody().getTotalCount(), and each step may return null.
 */
package com.fenvalix.projectmanager.model.bean;

public class SignRecordByDayBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private SignCountBean signCount;
        private TotalCountBean totalCount;

        public SignCountBean getSignCount() {
            return signCount;
        }

        public TotalCountBean getTotalCount() {
            return totalCount;
        }

        /**
         * Has the same fields as TotalCountBean but is a distinct type, so a method written for
         * one cannot take the other without copying fields across.
         */
        public static class SignCountBean {

            private int jsCount;
            private int zyCount;
            private int sgCount;
            private int jlCount;
            /**
             * A string, unlike the four int counts beside it, so summing it with them needs
             * parsing first; it is not computed from them.
             */
            private String recordCount;

            public int getJsCount() {
                return jsCount;
            }

            public int getZyCount() {
                return zyCount;
            }

            public int getSgCount() {
                return sgCount;
            }

            public int getJlCount() {
                return jlCount;
            }

            public String getRecordCount() {
                return recordCount;
            }
        }

        public static class TotalCountBean {

            private int jsCount;
            private int zyCount;
            private int sgCount;
            private int jlCount;
            private String recordCount;

            public int getJsCount() {
                return jsCount;
            }

            public int getZyCount() {
                return zyCount;
            }

            public int getSgCount() {
                return sgCount;
            }

            public int getJlCount() {
                return jlCount;
            }

            public String getRecordCount() {
                return recordCount;
            }
        }
    }
}
