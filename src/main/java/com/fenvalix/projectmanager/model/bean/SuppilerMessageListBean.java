package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SuppilerMessageListBean {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class FunctionBean {

        private zz.M4363 functionName;

        public zz.M4363 getFunctionName() {
            return functionName;
        }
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
            private String name;
            private zz.M2284 beginDebt;
            private zz.M2285 legalPerson;
            private String code;
            private zz.M3626 projectId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public zz.M2284 getBeginDebt() {
                return beginDebt;
            }

            public zz.M2285 getLegalPerson() {
                return legalPerson;
            }

            public String getCode() {
                return code;
            }

            public zz.M3626 getProjectId() {
                return projectId;
            }
        }
    }
}
