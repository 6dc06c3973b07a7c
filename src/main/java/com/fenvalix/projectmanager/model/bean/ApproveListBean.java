package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ApproveListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends ListBean> list;
        private int total;

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String state;
            private int approverId;
            private int id;
            private zz.M3128 applicantName;
            private zz.M3129 approvalTypeName;
            private zz.M3130 updateAt;

            public String getState() {
                return state;
            }

            public int getApproverId() {
                return approverId;
            }

            public int getId() {
                return id;
            }

            public zz.M3128 getApplicantName() {
                return applicantName;
            }

            public zz.M3129 getApprovalTypeName() {
                return approvalTypeName;
            }

            public zz.M3130 getUpdateAt() {
                return updateAt;
            }
        }
    }
}
