/*
 * Pages approval rows: getBody() yields the current list and a total count, and each row carries
 * state, approver and record ids, applicant and type names and an updateAt string.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ApproveListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        private int total;

        /**
         * Declared with the raw List type, so callers receive elements as Object and must cast to
         * ListBean, or assign to List<ListBean> with an unchecked warning.
         */
        public List getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String state;
            private int approverId;
            private int id;
            private String applicantName;
            private String approvalTypeName;
            private String updateAt;

            public String getState() {
                return state;
            }

            public int getApproverId() {
                return approverId;
            }

            public int getId() {
                return id;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public String getApprovalTypeName() {
                return approvalTypeName;
            }

            public String getUpdateAt() {
                return updateAt;
            }
        }
    }
}
