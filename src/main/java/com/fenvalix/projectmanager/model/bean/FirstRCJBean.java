package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class FirstRCJBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public Collection<? extends RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String code;
            private String type;
            private String name;
            private String specifications;
            private String unit;
            private zz.M2557 quantity;
            private zz.M2558 beforeMarketPrice;
            private zz.M2559 beforeMarketPriceSum;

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

            public zz.M2557 getQuantity() {
                return quantity;
            }

            public zz.M2558 getBeforeMarketPrice() {
                return beforeMarketPrice;
            }

            public zz.M2559 getBeforeMarketPriceSum() {
                return beforeMarketPriceSum;
            }
        }
    }
}
