/*
 * Holds a status code, a message and a body of money totals for one project: cost, contract
 * amount, clearing and payment figures as BigDecimal, with the project code and name. All members
 * are plain getters and setters; the totals are carried as given and not computed here.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProfessionTwoBean {

    private String statusCode;
    private BodyBean body;
    private String msg;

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

    public static class BodyBean implements Serializable{

        private BigDecimal amountCost;
        private String code;
        private BigDecimal contractAmount;
        private BigDecimal clearingNum;
        private String projectName;
        /**
         * The field is paymentNum, but its accessors are getPaymentnum and setPaymentnum, so the
         * property name seen through the accessors is paymentnum; clearingNum has the same split.
         * Rename both spellings together.
         */
        private BigDecimal paymentNum;

        public BigDecimal getPaymentnum() {
            return paymentNum;
        }

        public void setPaymentnum(BigDecimal paymentnum) {
            // No this. is needed here, because the parameter paymentnum differs in case from the
            // field paymentNum and Java names are case-sensitive.
            paymentNum = paymentnum;
        }


        public BigDecimal getAmountCost() {
            return amountCost;
        }

        public void setAmountCost(BigDecimal amountCost) {
            this.amountCost = amountCost;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public BigDecimal getContractAmount() {
            return contractAmount;
        }

        public void setContractAmount(BigDecimal  contractAmount) {
            this.contractAmount = contractAmount;
        }

        public BigDecimal getClearingnum() {
            return clearingNum;
        }

        public void setClearingnum(BigDecimal  clearingNum) {
            this.clearingNum = clearingNum;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
