/*
 * Holds a page of rows. The body carries a total count and a rows list, and each RowsBean keeps
 * code, type, name, specifications, unit, quantity, a price and a price sum, all as Strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class FirstRCJBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Only RowsBean implements Serializable, not the outer class or the body. Single rows can
         * be serialized on their own, but serializing the outer object would throw
         * NotSerializableException.
         */
        public static class RowsBean implements Serializable {

            private String code;
            private String type;
            private String name;
            private String specifications;
            private String unit;
            private String quantity;
            private String beforeMarketPrice;
            /**
             * The sum is stored as given, not computed here from quantity and beforeMarketPrice.
             */
            private String beforeMarketPriceSum;

            public String getCode() {
                return code;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getSpecifications() {
                return specifications;
            }

            public String getUnit() {
                return unit;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getBeforeMarketPrice() {
                return beforeMarketPrice;
            }

            public String getBeforeMarketPriceSum() {
                return beforeMarketPriceSum;
            }
        }
    }
}
