/*
 * Wraps one body holding a date label, a measure cost and a list of StatisticalMeasuresBean
 * entries, each with its own name and cost.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ShowMeasureCostDetailByDateBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String showDate;
        /**
         * Text, not a number, and not summed from statisticalMeasures, so parse it before any
         * arithmetic.
         */
        private String measureCost;
        private List<StatisticalMeasuresBean> statisticalMeasures;

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getMeasureCost() {
            return measureCost;
        }

        public List<StatisticalMeasuresBean> getStatisticalMeasures() {
            return statisticalMeasures;
        }
    }
}
