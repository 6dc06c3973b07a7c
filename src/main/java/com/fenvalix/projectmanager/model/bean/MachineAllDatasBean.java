/*
 * Wraps a data record with a count string and a list of material rows. The row type is the
 * DataBean nested inside DataBeanX, which holds nothing else, while the outer data field refers to
 * the top-level DataBean.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MachineAllDatasBean {

    /**
     * The unqualified DataBean here resolves to MachineAllDatasBean.DataBean, the record with
     * count and list, not to DataBeanX.DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String materialModel;
            private String name;
            private String sumTimes;
            private String sumTotal;
            private String sumPrice;
            private String unit;
            private String storagetype;

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getSumTimes() {
                return sumTimes;
            }

            public String getSumTotal() {
                return sumTotal;
            }

            public String getSumPrice() {
                return sumPrice;
            }

            public String getUnit() {
                return unit;
            }

            public String getStoragetype() {
                return storagetype;
            }
        }
    }

    public static class DataBean {

        /**
         * A string, so it is not tied to the list's size and needs parsing for arithmetic.
         */
        private String count;
        private List<MachineAllDatasBean.DataBeanX.DataBean> data;

        public String getCount() {
            return count;
        }

        public List<MachineAllDatasBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
