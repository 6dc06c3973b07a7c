package com.fenvalix.projectmanager.model.bean;

public class NewApproveListBean {

    public static class BodyBean {

        public static class ListBean {

            private zz.M3211 typeTwo;
            private String applicantName;
            private String beginDate;
            private String endDate;
            private String state;
            private zz.M3216 reason;
            private String nameList;
            private String purpose;
            private zz.M3219 remark;
            private zz.M3220 total;
            private String purposeList;
            private String departName;
            private String feeName;
            private zz.M3224 createAt;
            private zz.M3225 type;
            private String startdate;
            private String enddate;
            private String userName;
            private String status;
            private zz.M3230 year;
            private zz.M3231 month;
            private zz.M3232 createat;

            public zz.M3211 getTypeTwo() {
                return typeTwo;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getState() {
                return state;
            }

            public zz.M3216 getReason() {
                return reason;
            }

            public String getNameList() {
                return nameList;
            }

            public String getPurpose() {
                return purpose;
            }

            public zz.M3219 getRemark() {
                return remark;
            }

            public zz.M3220 getTotal() {
                return total;
            }

            public String getPurposeList() {
                return purposeList;
            }

            public String getDepartName() {
                return departName;
            }

            public String getFeeName() {
                return feeName;
            }

            public zz.M3224 getCreateAt() {
                return createAt;
            }

            public zz.M3225 getType() {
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

            public zz.M3230 getYear() {
                return year;
            }

            public zz.M3231 getMonth() {
                return month;
            }

            public zz.M3232 getCreateat() {
                return createat;
            }
        }
    }
}
