/*
 * Holds a list of bodies with the same fields as ShowMeasureCostDetailByDateBean.BodyBean, but as
 * a separate nested type with no setter, so a value of one cannot be passed where the other is
 * expected.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ShowMeasureCostDetailListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String showDate;
        private String measureCost;
        private List<StatisticalMeasuresBean> statisticalMeasures;

        public String getShowDate() {
            return showDate;
        }

        public String getMeasureCost() {
            return measureCost;
        }

        public List<StatisticalMeasuresBean> getStatisticalMeasures() {
            return statisticalMeasures;
        }
    }
}
