/*
 * Read-only summary of office reports. body holds three int counters, a total and a list of
 * OfficeReportsBean rows. Each row keeps its dates, year and month as text and its id and reviewId
 * as ints that read 0 when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewReportListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * countReview, countCopy and countSubmit are independent ints. Nothing here makes total
         * equal their sum or the size of officeReports.
         */
        private int countReview;
        private int countCopy;
        private int countSubmit;
        private int total;
        /**
         * Null when unset, so check it before iterating even if total is nonzero.
         */
        private List<OfficeReportsBean> officeReports;

        public int getCountReview() {
            return countReview;
        }

        public int getCountCopy() {
            return countCopy;
        }

        public int getCountSubmit() {
            return countSubmit;
        }

        public int getTotal() {
            return total;
        }

        public List<OfficeReportsBean> getOfficeReports() {
            return officeReports;
        }

        public static class OfficeReportsBean {

            private String type;
            /**
             * startdate and enddate are text, and comparing "2-10" with "2-9" as Strings would
             * order them wrongly. Parse them before comparing ranges.
             */
            private String startdate;
            private String enddate;
            private String userName;
            private String status;
            private String departName;
            private String year;
            private String month;
            private String createat;
            /**
             * id and reviewId are separate ints, and either may be 0 when the value is absent.
             */
            private int id;
            private int reviewId;

            public String getType() {
                return type;
            }

            public String getStartdate() {
                return startdate;
            }

            public String getEnddate() {
                return enddate;
            }

            public String getUserName() {
                return userName;
            }

            public String getStatus() {
                return status;
            }

            public String getDepartName() {
                return departName;
            }

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getCreateat() {
                return createat;
            }

            public int getId() {
                return id;
            }

            public int getReviewId() {
                return reviewId;
            }
        }
    }
}
