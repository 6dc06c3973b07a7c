package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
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
            private zz.M2995 clearingnum;
            private zz.M2996 clearingdate;

            public int getId() {
                return id;
            }

            public String getClearingname() {
                return clearingname;
            }

            public zz.M2995 getClearingnum() {
                return clearingnum;
            }

            public zz.M2996 getClearingdate() {
                return clearingdate;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1361 functionName;

        public zz.M1361 getFunctionName() {
            return functionName;
        }
    }
}
