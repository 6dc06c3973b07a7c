package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ShowMeasureCostDetailByDateBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String showDate;
        private zz.M2172 measureCost;
        private List<StatisticalMeasuresBean> statisticalMeasures;

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public zz.M2172 getMeasureCost() {
            return measureCost;
        }

        public List<StatisticalMeasuresBean> getStatisticalMeasures() {
            return statisticalMeasures;
        }

        public static class StatisticalMeasuresBean {

            private boolean unitMeasure;
            private String measureCost;
            private zz.M4244 name;

            public boolean isUnitMeasure() {
                return unitMeasure;
            }

            public String getMeasureCost() {
                return measureCost;
            }

            public zz.M4244 getName() {
                return name;
            }
        }
    }
}
