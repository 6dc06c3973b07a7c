package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ApproveListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List list;
        private int total;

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
            private zz.M3124 applicantName;
            private zz.M3125 approvalTypeName;
            private zz.M3126 updateAt;

            public String getState() {
                return state;
            }

            public int getApproverId() {
                return approverId;
            }

            public int getId() {
                return id;
            }

            public zz.M3124 getApplicantName() {
                return applicantName;
            }

            public zz.M3125 getApprovalTypeName() {
                return approvalTypeName;
            }

            public zz.M3126 getUpdateAt() {
                return updateAt;
            }
        }
    }
}
