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

            private String type;
            private int id;
            private String name;
            private String total;

            public String getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
