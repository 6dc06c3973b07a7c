/*
 * Wraps a list of cost entries holding rate, cost amount and radixCxplain strings, exposed through
 * getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class TaxBean {

    private List<CostBean> cost;

    public List<CostBean> getCost() {
        return cost;
    }

    public static class CostBean {

        /**
         * Rate and amount are strings, so callers must parse them before doing arithmetic.
         */
        private String rate;
        private String costAmount;
        private String radixCxplain;

        public String getRate() {
            return rate;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public String getRadixCxplain() {
            return radixCxplain;
        }
    }
}
