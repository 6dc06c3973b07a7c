package com.fenvalix.projectmanager.model.bean;

public class NewReportListBean {

    public static class BodyBean {

        public static class OfficeReportsBean {

            private zz.M3242 type;
            private String startdate;
            private String enddate;
            private String userName;
            private String status;
            private String departName;
            private zz.M3248 year;
            private zz.M3249 month;
            private zz.M3250 createat;

            public zz.M3242 getType() {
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

            public zz.M3248 getYear() {
                return year;
            }

            public zz.M3249 getMonth() {
                return month;
            }

            public zz.M3250 getCreateat() {
                return createat;
            }
        }
    }
}
