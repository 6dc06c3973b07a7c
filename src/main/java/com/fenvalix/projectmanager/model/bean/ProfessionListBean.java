/*
 * A statusCode, a list of function entries each with just a functionName, and a body with an int
 * total and rows of bill items carrying an id, billName, itemCode, subcontractname and
 * engineeringamount.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProfessionListBean {

    private String statusCode;
    /**
     * function sits beside body rather than inside it, so getFunction() can be read even when body
     * is null.
     */
    private List<FunctionBean> function;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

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

            private int id;
            private String billName;
            private String itemCode;
            private String subcontractname;
            /**
             * The amount is text, so summing rows needs each value parsed and null entries
             * skipped.
             */
            private String engineeringamount;

            public int getId() {
                return id;
            }

            public String getBillName() {
                return billName;
            }

            public String getItemCode() {
                return itemCode;
            }

            public String getSubcontractname() {
                return subcontractname;
            }

            public String getEngineeringamount() {
                return engineeringamount;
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
