/*
 * Holds one page of office report summaries: the body carries the summaries and a total count.
 * Each summary carries the report and review ids, its period fields, the author name, a status and
 * a creation time, all read-only here.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkReportListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<OfficeReportsBean> officeReports;
        private int total;

        /**
         * Returns a raw List, so elements come back as Object and each must be cast to
         * OfficeReportsBean. The field itself is typed, so that cast matches what the field holds.
         */
        public List getOfficeReports() {
            return officeReports;
        }

        public int getTotal() {
            return total;
        }

        public static class OfficeReportsBean {

            /**
             * id and reviewId are primitives and read 0 when absent. Status and every date value
             * are plain strings with no parsing done here.
             */
            private int reviewId;
            private int id;
            private String type;
            private String startdate;
            private String enddate;
            private String year;
            private String month;
            private String userName;
            private String status;
            private String createat;

            public int getReviewId() {
                return reviewId;
            }

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getStartdate() {
                return startdate;
            }

            public String getEnddate() {
                return enddate;
            }

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getUserName() {
                return userName;
            }

            public String getStatus() {
                return status;
            }

            public String getCreateat() {
                return createat;
            }
        }
    }
}
