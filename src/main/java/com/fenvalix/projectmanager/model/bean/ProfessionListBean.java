package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
import java.util.List;

public class ProfessionListBean {

    private zz.M507 statusCode;
    private List<FunctionBean> function;
    private BodyBean body;

    public zz.M507 getStatusCode() {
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
        private Collection<? extends RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public Collection<? extends RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private int id;
            private String billName;
            private String itemCode;
            private zz.M3002 subcontractname;
            private zz.M3003 engineeringamount;

            public int getId() {
                return id;
            }

            public String getBillName() {
                return billName;
            }

            public String getItemCode() {
                return itemCode;
            }

            public zz.M3002 getSubcontractname() {
                return subcontractname;
            }

            public zz.M3003 getEngineeringamount() {
                return engineeringamount;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4070 functionName;

        public zz.M4070 getFunctionName() {
            return functionName;
        }
    }
}
