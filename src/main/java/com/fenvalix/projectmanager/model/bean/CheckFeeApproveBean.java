/*
 * Holds a fee-approval check reply: a status code, a message, two counters and a list of approval
 * nodes. Each node carries its list and node ids, a type, its step and maxStep, and the id and
 * name of the user assigned to it.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CheckFeeApproveBean {

    private List<BodyBean> body;
    /**
     * backId and approvalNumber sit at the top level, next to the node list, not inside any node.
     */
    private int backId;
    private int approvalNumber;
    private String statusCode;
    private String msg;

    public List<BodyBean> getBody() {
        return body;
    }

    public int getBackId() {
        return backId;
    }

    public int getApprovalNumber() {
        return approvalNumber;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean {

        private int listId;
        private int nodeId;
        private String type;
        /**
         * step and maxStep are plain ints, and nothing here keeps step within 0..maxStep.
         */
        private int step;
        private int maxStep;
        private int userId;
        private String name;

        public int getListId() {
            return listId;
        }

        public int getNodeId() {
            return nodeId;
        }

        public String getType() {
            return type;
        }

        public int getStep() {
            return step;
        }

        public int getMaxStep() {
            return maxStep;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }
}
