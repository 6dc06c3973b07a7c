/*
 * Holds a page of supplier summary rows with a total count and a top-level function list. Each row
 * repeats id, name, beginDebt, legalPerson and projectId from SuppilerMessageDetailsBean's body
 * and adds a code field that body lacks.
 */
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

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        /**
         * total is independent of the list's size and reads 0 when unset.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The row id is an int, matching the detail body's int id, while projectId stays a
             * String in both.
             */
            private int id;
            private String name;
            private String beginDebt;
            private String legalPerson;
            private String code;
            private String projectId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBeginDebt() {
                return beginDebt;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public String getCode() {
                return code;
            }

            public String getProjectId() {
                return projectId;
            }
        }
    }
}
