package com.fenvalix.projectmanager.model.bean;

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
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String clearingname;
            private zz.M2954 clearingnum;
            private zz.M2955 clearingdate;

            public int getId() {
                return id;
            }

            public String getClearingname() {
                return clearingname;
            }

            public zz.M2954 getClearingnum() {
                return clearingnum;
            }

            public zz.M2955 getClearingdate() {
                return clearingdate;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1358 functionName;

        public zz.M1358 getFunctionName() {
            return functionName;
        }
    }
}
