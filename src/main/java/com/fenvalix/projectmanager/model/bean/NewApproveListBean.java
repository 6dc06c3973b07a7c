/*
 * Read-only record for one row of an approval list, reached as
 * NewApproveListBean.BodyBean.ListBean. Every field is a String that has only a getter and is
 * filled by nothing in this class, so an absent value reads as null. Dates, totals, years and
 * months are kept as text and must be parsed before they can be compared or used in arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * The outer class and BodyBean declare no fields of their own; they only give ListBean its
 * qualified name.
 */
public class NewApproveListBean {

    public static class BodyBean {

        public static class ListBean {

            private String typeTwo;
            private String applicantName;
            /**
             * beginDate and endDate are separate fields from startdate and enddate further down.
             * Java names are case-sensitive, so each pair holds its own value.
             */
            private String beginDate;
            private String endDate;
            /**
             * state and status are two independent fields, each read through its own getter.
             */
            private String state;
            private String reason;
            private String nameList;
            private String purpose;
            private String remark;
            /**
             * total is text, so a value such as "12.50" has to be parsed, for example with new
             * BigDecimal("12.50"), before it can be summed.
             */
            private String total;
            private String purposeList;
            private String departName;
            private String feeName;
            private String createAt;
            private String type;
            /**
             * startdate differs from beginDate in both name and case, so getStartdate never
             * returns beginDate's value.
             */
            private String startdate;
            private String enddate;
            private String userName;
            private String status;
            private String year;
            private String month;
            /**
             * createat differs from createAt only by case, so getCreateAt and getCreateat return
             * two unrelated values.
             */
            private String createat;

            public String getTypeTwo() {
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

            public String getReason() {
                return reason;
            }

            public String getNameList() {
                return nameList;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getRemark() {
                return remark;
            }

            public String getTotal() {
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

            public String getCreateAt() {
                return createAt;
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

            public String getUserName() {
                return userName;
            }

            public String getStatus() {
                return status;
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
