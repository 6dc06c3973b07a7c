/*
 * Carries a list of material statistics rows inside a body wrapper, readable only through getters.
 * An unset body or list reads as null, so callers check each level before iterating.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsMaterialMoreBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One row. type is the only int field and reads 0 when unset, while the numeric-looking
         * counts and prices stay as String.
         */
        public static class ListBean {

            private String materialModel;
            private String name;
            private String quantity;
            private String unit;
            private String buildDepartCount;
            private String totalPrice;
            private int type;
            private String materialLevel;

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getUnit() {
                return unit;
            }

            public String getBuildDepartCount() {
                return buildDepartCount;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public int getType() {
                return type;
            }

            public String getMaterialLevel() {
                return materialLevel;
            }
        }
    }
}
