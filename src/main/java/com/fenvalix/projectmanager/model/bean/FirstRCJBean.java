package com.fenvalix.projectmanager.model.bean;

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

        public static class RowsBean {

            private String code;
            private String type;
            private String name;
            private String specifications;
            private String unit;
            private zz.M2553 quantity;
            private zz.M2554 beforeMarketPrice;
            private zz.M2555 beforeMarketPriceSum;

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

            public zz.M2553 getQuantity() {
                return quantity;
            }

            public zz.M2554 getBeforeMarketPrice() {
                return beforeMarketPrice;
            }

            public zz.M2555 getBeforeMarketPriceSum() {
                return beforeMarketPriceSum;
            }
        }
    }
}
