package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasurePeojectListBean {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class FunctionBean {
    }

    public static class BodyBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private zz.M3457 type;
            private int id;
            private String name;
            private zz.M3461 total;

            public zz.M3457 getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public zz.M3461 getTotal() {
                return total;
            }
        }
    }
}
