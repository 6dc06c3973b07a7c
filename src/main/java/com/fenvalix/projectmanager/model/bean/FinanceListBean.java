/*
 * Pairs a list of function entries, each holding one functionName, with a body of finance rows
 * giving id, content, update time and money. The function list sits on the outer class beside the
 * body, not inside it.
 */
package com.fenvalix.projectmanager.model.bean;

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

        private List<ListBean> list;

        public List<ListBean> getList() {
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

    /**
     * Nested here and separate from the top-level FunctionBean class in the same package, which
     * has different fields; inside this class the name refers to this nested type.
     */
    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
