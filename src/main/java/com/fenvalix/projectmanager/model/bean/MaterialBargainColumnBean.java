/*
 * Holds one summary row for a project inside a Serializable body: contract amount, clearing
 * number, amount cost and payment number as BigDecimal, plus project name and code. The four
 * amounts have setters, so callers can replace them after loading, while name and code stay
 * read-only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MaterialBargainColumnBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * BigDecimal keeps exact decimal values, for example 0.1 plus 0.2 gives exactly 0.3, which
         * double would not; any of the four amounts may be null if never set.
         */
        private BigDecimal contractAmount;
        private BigDecimal clearingnum;
        private BigDecimal amountCost;
        private String projectName;
        private String code;
        private BigDecimal paymentnum;

        public BigDecimal getContractAmount() {
            return contractAmount;
        }

        public void setContractAmount(BigDecimal contractAmount) {
            this.contractAmount = contractAmount;
        }

        public BigDecimal getClearingnum() {
            return clearingnum;
        }

        public void setClearingnum(BigDecimal clearingnum) {
            this.clearingnum = clearingnum;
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

        public String getCode() {
            return code;
        }

        public BigDecimal getPaymentnum() {
            return paymentnum;
        }

        public void setPaymentnum(BigDecimal paymentnum) {
            this.paymentnum = paymentnum;
        }
    }
}
