/*
 * Holds one page of approval entries under body, with two count strings, an int total and the
 * entry list. Each entry is a flat record with an int id and an int approver id; its other fields
 * are strings, covering type, state, names, fee, purpose, dates, copies and contract type.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewAllApproveListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * countReview and countSubmit are strings while total is an int, so the two need parsing
         * before they can be compared with total or added.
         */
        private String countReview;
        private String countSubmit;
        /**
         * total is not derived from list, so nothing here keeps it equal to list.size().
         */
        private int total;
        private List<ListBean> list;

        public String getCountReview() {
            return countReview;
        }

        public String getCountSubmit() {
            return countSubmit;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            /**
             * type and typeTwo are separate strings, and nothing here links them.
             */
            private String type;
            private String state;
            private String typeTwo;
            /**
             * approvalerId is a primitive int, so an absent approver reads as 0, not null.
             */
            private int approvalerId;
            private String applicantName;
            /**
             * nameList and purposeList are single strings, not lists; any splitting into items is
             * left to the caller.
             */
            private String nameList;
            private String feeName;
            private String purposeList;
            private String remark;
            private String departName;
            private String purpose;
            /**
             * total here is a string on each entry, distinct from the int total on the body.
             */
            private String total;
            private String updateAt;
            private String other;
            /**
             * Dates are strings with no format fixed here; parse them before comparing beginDate
             * with endDate.
             */
            private String beginDate;
            private String endDate;
            private String numberOfCopies;
            private String leaveDate;
            private String contractType;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getState() {
                return state;
            }

            public String getTypeTwo() {
                return typeTwo;
            }

            public int getApprovalerId() {
                return approvalerId;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public String getNameList() {
                return nameList;
            }

            public String getFeeName() {
                return feeName;
            }

            public String getPurposeList() {
                return purposeList;
            }

            public String getRemark() {
                return remark;
            }

            public String getDepartName() {
                return departName;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getTotal() {
                return total;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public String getOther() {
                return other;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getNumberOfCopies() {
                return numberOfCopies;
            }

            public String getLeaveDate() {
                return leaveDate;
            }

            public String getContractType() {
                return contractType;
            }
        }
    }
}
