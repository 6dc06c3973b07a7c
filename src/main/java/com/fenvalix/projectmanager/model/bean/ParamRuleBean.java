package com.fenvalix.projectmanager.model.bean;

public class ParamRuleBean {

    private QuantitySetBean quantitySet;
    private CurrentBean current;
    private zz.M291 userCurrent;
    private zz.M292 firstId;
    private zz.M297 statusCode;

    public QuantitySetBean getQuantitySet() {
        return quantitySet;
    }

    public CurrentBean getCurrent() {
        return current;
    }

    public zz.M291 getUserCurrent() {
        return userCurrent;
    }

    public zz.M292 getFirstId() {
        return firstId;
    }

    public zz.M297 getStatusCode() {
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
