/*
 * Holds a project's money figures as BigDecimal next to a code and a project name. The four
 * amounts have setters so callers can replace them, while code and projectName are read-only. The
 * body and its class are Serializable.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransportTwoBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * BigDecimal keeps exact decimals, so 0.10 plus 0.20 gives 0.30 rather than a binary
         * rounding error.
         */
        private BigDecimal contractAmount;
        private BigDecimal clearingNum;
        private BigDecimal amountCost;
        private BigDecimal paymentnum;
        private String code;
        private String projectName;

        public BigDecimal getContractAmount() {
            return contractAmount;
        }

        /**
         * Accepts null; nothing here checks the value.
         */
        public void setContractAmount(BigDecimal contractAmount) {
            this.contractAmount = contractAmount;
        }

        public BigDecimal getClearingNum() {
            return clearingNum;
        }

        public void setClearingNum(BigDecimal clearingNum) {
            this.clearingNum = clearingNum;
        }

        public BigDecimal getAmountCost() {
            return amountCost;
        }

        public void setAmountCost(BigDecimal amountCost) {
            this.amountCost = amountCost;
        }

        public BigDecimal getPaymentnum() {
            return paymentnum;
        }

        public void setPaymentnum(BigDecimal paymentnum) {
            this.paymentnum = paymentnum;
        }

        public String getCode() {
            return code;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
