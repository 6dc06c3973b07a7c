/*
 * Holds a paged list of clearing entries in a body, alongside a list of function names; each entry
 * has an int id, a clearing name, a clearing number and a clearing date.
 */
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

        /**
         * total is its own field and is not computed from list, so it can differ from list.size().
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

            private int id;
            private String clearingname;
            /**
             * clearingnum and clearingdate are strings, so sums and date order need parsing by the
             * caller.
             */
            private String clearingnum;
            private String clearingdate;

            public int getId() {
                return id;
            }

            public String getClearingname() {
                return clearingname;
            }

            public String getClearingnum() {
                return clearingnum;
            }

            public String getClearingdate() {
                return clearingdate;
            }
        }
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
