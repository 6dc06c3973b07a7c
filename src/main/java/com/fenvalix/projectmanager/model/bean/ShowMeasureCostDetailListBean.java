package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
import java.util.List;

public class ShowMeasureCostDetailListBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String showDate;
        private zz.M1028 measureCost;
        private List<StatisticalMeasuresBean> statisticalMeasures;

        public String getShowDate() {
            return showDate;
        }

        public zz.M1028 getMeasureCost() {
            return measureCost;
        }

        public List<StatisticalMeasuresBean> getStatisticalMeasures() {
            return statisticalMeasures;
        }

        public static class StatisticalMeasuresBean {

            private boolean unitMeasure;
            private String measureCost;
            private zz.M4162 name;

            public boolean isUnitMeasure() {
                return unitMeasure;
            }

            public String getMeasureCost() {
                return measureCost;
            }

            public zz.M4162 getName() {
                return name;
            }
        }
    }
}
