package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
import java.util.List;

public class QualityClearActionBean {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ListBean> list;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String clearingname;
            private zz.M2957 clearingnum;
            private zz.M2958 clearingdate;

            public int getId() {
                return id;
            }

            public String getClearingname() {
                return clearingname;
            }

            public zz.M2957 getClearingnum() {
                return clearingnum;
            }

            public zz.M2958 getClearingdate() {
                return clearingdate;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1355 functionName;

        public zz.M1355 getFunctionName() {
            return functionName;
        }
    }
}
