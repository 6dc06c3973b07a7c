package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
import java.util.List;

public class FinanceListBean {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends ListBean> list;

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String content;
            private String updateAt;
            private String money;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public String getMoney() {
                return money;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4047 functionName;

        public zz.M4047 getFunctionName() {
            return functionName;
        }
    }
}
