/*
 * Pairs a string status code and a message with one BodyBean. The BodyBean holds project money
 * figures as BigDecimal values, along with a code and a project name as strings. Only BodyBean
 * implements Serializable, so Java serialization of the outer object fails while a body can be
 * serialized on its own.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class QualityColumnBean {

    private String statusCode;
    private BodyBean body;
    private String msg;
    /**
     * Like msg, the status code is a String that stays null until set.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every BodyBean field is a BigDecimal or a String, so a body can be serialized without any
     * further marker types.
     */
    public static class BodyBean implements Serializable {

        /**
         * The amounts use BigDecimal, so decimal values are kept exactly. They are null until set,
         * and any arithmetic on them must check for that.
         */
        private BigDecimal clearingNum;
        private BigDecimal amountCost;
        private BigDecimal paymentNum;
        private BigDecimal contractAmount;
        private String code;
        private String projectName;

        /**
         * This accessor pair reads and writes paymentNum, though the method names spell it with a
         * lowercase n; the clearingNum pair below follows the same pattern.
         */
        public BigDecimal getPaymentnum() {
            return paymentNum;
        }

        public void setPaymentnum(BigDecimal paymentnum) {
            this.paymentNum = paymentnum;
        }
        /**
         * The contract amount is returned as stored, so a null contract amount reaches the caller
         * unchanged.
         */
        public BigDecimal getContractAmount() {
            return contractAmount;
        }

        public void setContractAmount(BigDecimal contractAmount) {
            this.contractAmount = contractAmount;
        }
        public BigDecimal getClearingnum() {
            return clearingNum;
        }

        public void setClearingnum(BigDecimal clearingnum) {
            this.clearingNum = clearingnum;
        }
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public BigDecimal getAmountCost() {
            return amountCost;
        }

        public void setAmountCost(BigDecimal amountCost) {
            this.amountCost = amountCost;
        }
        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
