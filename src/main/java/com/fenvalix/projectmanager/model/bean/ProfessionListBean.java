package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProfessionListBean {

    private zz.M510 statusCode;
    private List<FunctionBean> function;
    private BodyBean body;

    public zz.M510 getStatusCode() {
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
            private zz.M2999 subcontractname;
            private zz.M3000 engineeringamount;

            public int getId() {
                return id;
            }

            public String getBillName() {
                return billName;
            }

            public String getItemCode() {
                return itemCode;
            }

            public zz.M2999 getSubcontractname() {
                return subcontractname;
            }

            public zz.M3000 getEngineeringamount() {
                return engineeringamount;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4042 functionName;

        public zz.M4042 getFunctionName() {
            return functionName;
        }
    }
}
