/*
 * Nests two levels: data holds a count String and a list of records. Each record gives
 * materialModel, name, fleet and sumPrice as Strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarAllDatasBean {

    /**
     * The simple name DataBean here resolves to CarAllDatasBean.DataBean, the class holding count,
     * not to the record class nested in DataBeanX.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBeanX has no fields and serves only as the enclosing scope of the record class, which is
     * why the list further down names it by its full path.
     */
    public static class DataBeanX {

        public static class DataBean {

            private String materialModel;
            private String name;
            private String fleet;
            private String sumPrice;

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getFleet() {
                return fleet;
            }

            public String getSumPrice() {
                return sumPrice;
            }
        }
    }

    public static class DataBean {

        private String count;
        private List<CarAllDatasBean.DataBeanX.DataBean> data;

        public String getCount() {
            return count;
        }

        public List<CarAllDatasBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
