package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkReportListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List officeReports;
        private int total;

        public List getOfficeReports() {
            return officeReports;
        }

        public int getTotal() {
            return total;
        }

        public static class OfficeReportsBean {

            private int reviewId;
            private int id;
            private String type;
            private String startdate;
            private String enddate;
            private zz.M3106 year;
            private zz.M3107 month;
            private zz.M3108 userName;
            private zz.M3109 status;
            private zz.M3110 createat;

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

            public zz.M3106 getYear() {
                return year;
            }

            public zz.M3107 getMonth() {
                return month;
            }

            public zz.M3108 getUserName() {
                return userName;
            }

            public zz.M3109 getStatus() {
                return status;
            }

            public zz.M3110 getCreateat() {
                return createat;
            }
        }
    }
}
