package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class WorkReportListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends OfficeReportsBean> officeReports;
        private int total;

        public Collection<? extends OfficeReportsBean> getOfficeReports() {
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
            private zz.M3110 year;
            private zz.M3111 month;
            private zz.M3112 userName;
            private zz.M3113 status;
            private zz.M3114 createat;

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

            public zz.M3110 getYear() {
                return year;
            }

            public zz.M3111 getMonth() {
                return month;
            }

            public zz.M3112 getUserName() {
                return userName;
            }

            public zz.M3113 getStatus() {
                return status;
            }

            public zz.M3114 getCreateat() {
                return createat;
            }
        }
    }
}
