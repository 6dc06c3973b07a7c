/*
 * Holds a count string and a list of rows, each a name, unit and three totals stored as strings
 * that need parsing before any arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AmountAllDatasBean {

    /**
     * Bare DataBean resolves to the member class declared below, not DataBeanX.DataBean; rows are
     * reached via getData().getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String name;
            private String sumPlanTotal;
            private String sumTotal;
            private String unit;
            private String sumPrice;

            public String getName() {
                return name;
            }

            public String getSumPlanTotal() {
                return sumPlanTotal;
            }

            public String getSumTotal() {
                return sumTotal;
            }

            public String getUnit() {
                return unit;
            }

            public String getSumPrice() {
                return sumPrice;
            }
        }
    }

    public static class DataBean {

        private String count;
        /**
         * Qualified so the elements are the row class inside DataBeanX; the bare name DataBean
         * would name this very class.
         */
        private List<AmountAllDatasBean.DataBeanX.DataBean> data;

        public String getCount() {
            return count;
        }

        public List<AmountAllDatasBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
