/*
 * Holds the reply for one monthly equipment record, reached by getBody().getMonthlyEquipment().
 * The record carries material, rent, start and end times, remark, bill, depart id, start and end
 * pile numbers, and creation and update details. A function list with the same one-field entry
 * shape as the list reply sits beside body at the top level.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MonthMachineDetailsBean {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * A single record, not a list; it is null when the body carries none, so check it before
         * reading fields.
         */
        private MonthlyEquipmentBean monthlyEquipment;

        public MonthlyEquipmentBean getMonthlyEquipment() {
            return monthlyEquipment;
        }

        public static class MonthlyEquipmentBean {

            private String materialname;
            private String rent;
            private String starttime;
            /**
             * starttime and endtime are plain strings; nothing here checks that the end comes
             * after the start.
             */
            private String endtime;
            private String remark;
            private String billName;
            private String buildDepartId;
            /**
             * The pile numbers are strings, so any range between them must be parsed by the
             * caller.
             */
            private String startpilenum;
            private String endpilenum;
            private String createName;
            private String createAt;
            private String updateName;
            private String updateat;

            public String getBuildDepartId() {
                return buildDepartId;
            }

            public String getMaterialname() {
                return materialname;
            }

            public String getRent() {
                return rent;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getRemark() {
                return remark;
            }

            public String getBillName() {
                return billName;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public String getEndpilenum() {
                return endpilenum;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateAt() {
                return createAt;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getUpdateat() {
                return updateat;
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
