package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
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
            private String name;
            private zz.M2289 beginDebt;
            private zz.M2290 legalPerson;
            private zz.M3628 code;
            private zz.M3629 projectId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public zz.M2289 getBeginDebt() {
                return beginDebt;
            }

            public zz.M2290 getLegalPerson() {
                return legalPerson;
            }

            public zz.M3628 getCode() {
                return code;
            }

            public zz.M3629 getProjectId() {
                return projectId;
            }
        }
    }
}
