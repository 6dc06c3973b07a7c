package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialBargainClearActionBean {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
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
            private zz.M2992 clearingnum;
            private zz.M2993 clearingdate;

            public int getId() {
                return id;
            }

            public String getClearingname() {
                return clearingname;
            }

            public zz.M2992 getClearingnum() {
                return clearingnum;
            }

            public zz.M2993 getClearingdate() {
                return clearingdate;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1364 functionName;

        public zz.M1364 getFunctionName() {
            return functionName;
        }
    }
}
