package com.fenvalix.projectmanager.model.bean;

public class NewReportListBean {

    public static class BodyBean {

        public static class OfficeReportsBean {

            private String type;
            private String startdate;
            private String enddate;
            private String userName;
            private String status;
            private String departName;
            private String year;
            private String month;
            private String createat;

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
        }
    }
}
