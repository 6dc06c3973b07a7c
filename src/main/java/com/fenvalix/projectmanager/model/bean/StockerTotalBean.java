/*
 * Holds stock totals: getData returns a wrapper with a count string and a list of item records.
 * Two nested classes are named DataBean. The one directly inside StockerTotalBean is the wrapper,
 * and the one inside DataBeanX is the item type, so the list's element type is written with its
 * full name.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StockerTotalBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBeanX has no fields of its own. It only gives the item class a separate scope so its
     * name does not clash with the wrapper.
     */
    public static class DataBeanX {

        public static class DataBean {

            private String id;
            private String name;
            private String type;
            private String unit;
            private String supplyName;
            private String specifications;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public String getSupplyName() {
                return supplyName;
            }

            public String getSpecifications() {
                return specifications;
            }
        }
    }

    public static class DataBean {

        /**
         * count is a String kept apart from data's size, and it is null when unset.
         */
        private String count;
        private List<StockerTotalBean.DataBeanX.DataBean> data;

        public String getCount() {
            return count;
        }

        public List<StockerTotalBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
