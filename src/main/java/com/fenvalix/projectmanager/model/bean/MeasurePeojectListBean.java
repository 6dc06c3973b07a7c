package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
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

        private Collection<? extends RowsBean> rows;

        public Collection<? extends RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private zz.M3460 type;
            private int id;
            private String name;
            private zz.M3464 total;

            public zz.M3460 getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public zz.M3464 getTotal() {
                return total;
            }
        }
    }
}
