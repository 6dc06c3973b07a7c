/*
 * Wraps a status code, a message and a list of step bodies.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReimbursementStepRes {

    private String statusCode;
    private String msg;
    /**
     * The elements are the empty subclass below, so each step has only what
     * FeeApplyStepBean.BodyBean declares.
     */
    private List<BodyBean> body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    /** A step, drawn as a fee application's. */
    public static class BodyBean extends FeeApplyStepBean.BodyBean {
    }
}
