/*
 * Carries the step state of an approval, a message, an approval number and a list of people given
 * by id and name.
 */
package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveWorkerPeopleListBean {

    /**
     * step and maxStep are Strings, so comparing them as numbers needs parsing; as text, "10"
     * sorts before "9".
     */
    private String step;
    private String maxStep;
    private String listId;
    private String msg;
    /**
     * An int that reads 0 when not filled.
     */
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

    public String getMsg() {
        return msg;
    }

    public int getApprovalNumber() {
        return approvalNumber;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
