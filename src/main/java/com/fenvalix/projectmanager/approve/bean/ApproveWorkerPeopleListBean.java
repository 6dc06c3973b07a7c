package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveWorkerPeopleListBean {

    private String step;
    private String maxStep;
    private String listId;
    private zz.M425 msg;
    private int approvalNumber;
    private List<BodyBean> body;

    public String getStep() {
        return step;
    }

    public String getMaxStep() {
        return maxStep;
    }

    public String getListId() {
        return listId;
    }

    public zz.M425 getMsg() {
        return msg;
    }

    public int getApprovalNumber() {
        return approvalNumber;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M4020 id;
        private String name;

        public zz.M4020 getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
