/*
 * A list of rows under body, each with a name, rowId, rate, radix, radixExplain and remark, all
 * kept as text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PriceConstituteBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String name;
            private String rowId;
            /**
             * rate and radix are strings, so arithmetic needs parsing: Double.parseDouble("0.03")
             * gives 0.03, while a null value throws NullPointerException and text like "3%" throws
             * NumberFormatException.
             */
            private String rate;
            private String radix;
            private String radixExplain;
            private String remark;

            public String getName() {
                return name;
            }

            public String getRowId() {
                return rowId;
            }

            public String getRate() {
                return rate;
            }

            public String getRadix() {
                return radix;
            }

            public String getRadixExplain() {
                return radixExplain;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
