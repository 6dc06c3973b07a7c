/*
 * Holds a count string and a list of rows, each with a material model, a name, an int lotSign and
 * three sums kept as strings. Nothing here assigns the fields, so they stay null or 0 unless
 * filled reflectively, for example by a JSON parser.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkerAllDatasBean {

    /**
     * Here DataBean resolves to the member class declared below, not to DataBeanX.DataBean.
     * DataBeanX has no fields and only encloses the row type used by the inner list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String materialModel;
            private String name;
            private int lotSign;
            /**
             * The sums stay Strings, so arithmetic on them needs parsing and a null check first.
             */
            private String sumTimes;
            private String sumTotal;
            private String sumPrice;

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public int getLotSign() {
                return lotSign;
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
        }
    }

    public static class DataBean {

        private String count;
        private List<WorkerAllDatasBean.DataBeanX.DataBean> data;

        public String getCount() {
            return count;
        }

        public List<WorkerAllDatasBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
