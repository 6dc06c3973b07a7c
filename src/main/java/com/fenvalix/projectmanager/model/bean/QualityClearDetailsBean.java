/*
 * Holds one ContractClearingBean inside the body, plus a list of FunctionBean names. The clearing
 * record carries its name, number, date, payer and remark, the creator and updater names with
 * their times, all as strings, and a list of url strings. The classes assign nothing themselves,
 * so a new instance returns null throughout.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QualityClearDetailsBean {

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
         * A single record, unlike QualityClearActionBean, whose body holds a list of entries.
         */
        private ContractClearingBean contractClearing;

        public ContractClearingBean getContractClearing() {
            return contractClearing;
        }

        public static class ContractClearingBean {

            private String clearingname;
            private String createName;
            private String clearingdate;
            private String clearingnum;
            private String createat;
            private String payer;
            private String remark;
            private String updateName;
            private String updateat;
            /**
             * May be null as well as empty, so check both before reading the first url.
             */
            private List<String> urls;

            public String getClearingname() {
                return clearingname;
            }

            public String getCreateName() {
                return createName;
            }

            public String getClearingdate() {
                return clearingdate;
            }

            public String getClearingnum() {
                return clearingnum;
            }

            public String getCreateat() {
                return createat;
            }

            public String getPayer() {
                return payer;
            }

            public String getRemark() {
                return remark;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getUpdateat() {
                return updateat;
            }

            public List<String> getUrls() {
                return urls;
            }
        }
    }

    /**
     * Another FunctionBean with the same single field as the others in this package, kept as a
     * distinct type.
     */
    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
