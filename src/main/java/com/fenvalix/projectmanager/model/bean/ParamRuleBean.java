/*
 * Holds rule data at the top level with no body wrapper: a quantity setting with predicted and
 * actual values and an operator flag, a current block with planned and completed quantities and an
 * int overrun flag, and three strings for the user's current value, a first id and a status code.
 * Everything except the flag is text.
 */
package com.fenvalix.projectmanager.model.bean;

public class ParamRuleBean {

    private QuantitySetBean quantitySet;
    private CurrentBean current;
    private String userCurrent;
    private String firstId;
    private String statusCode;

    public QuantitySetBean getQuantitySet() {
        return quantitySet;
    }

    public CurrentBean getCurrent() {
        return current;
    }

    public String getUserCurrent() {
        return userCurrent;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class QuantitySetBean {

        private String predictvalue;
        private String actualvalue;
        /**
         * Operatorflag is kept as a raw string, and nothing in this class interprets it.
         */
        private String operatorflag;

        public String getPredictvalue() {
            return predictvalue;
        }

        public String getActualvalue() {
            return actualvalue;
        }

        public String getOperatorflag() {
            return operatorflag;
        }
    }

    public static class CurrentBean {

        private String planQuantity;
        private String completQuantity;
        /**
         * IfOver is an int, so an unset value reads as 0.
         */
        private int ifOver;

        public String getPlanQuantity() {
            return planQuantity;
        }

        public String getCompletQuantity() {
            return completQuantity;
        }

        public int getIfOver() {
            return ifOver;
        }
    }
}
