package com.fenvalix.projectmanager.model.bean;

public class ParamRuleBean {

    private QuantitySetBean quantitySet;
    private CurrentBean current;
    private zz.M287 userCurrent;
    private zz.M288 firstId;
    private zz.M293 statusCode;

    public QuantitySetBean getQuantitySet() {
        return quantitySet;
    }

    public CurrentBean getCurrent() {
        return current;
    }

    public zz.M287 getUserCurrent() {
        return userCurrent;
    }

    public zz.M288 getFirstId() {
        return firstId;
    }

    public zz.M293 getStatusCode() {
        return statusCode;
    }

    public static class QuantitySetBean {

        private String predictvalue;
        private String actualvalue;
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
