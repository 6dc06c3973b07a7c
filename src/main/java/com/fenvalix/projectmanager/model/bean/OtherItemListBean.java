/*
 * Models a page of items. The body holds a total and a list of rows, and a separate function list
 * at the top level carries function names. Each row has an int id, a name, actual and predicted
 * totals as doubles, a creator name, an update time and a remark.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OtherItemListBean {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private List<RowsBean> rows;
        /**
         * Total is its own field and is not derived from the size of the rows list.
         */
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public static class RowsBean {

            private int id;
            private String name;
            /**
             * Both totals are doubles that read as 0.0 when unset, whereas the detail view in
             * OtherProjectDetailBean keeps total as a string.
             */
            private double total;
            private double predicttotal;
            private String createName;
            private String updateat;
            private String remark;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getTotal() {
                return total;
            }

            public double getPredicttotal() {
                return predicttotal;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUpdateat() {
                return updateat;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
