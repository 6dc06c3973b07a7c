/*
 * Holds a monthly equipment list reply: a body with a total and rows of id, material name, start,
 * end and rent, plus a separate list of function entries that each carry a function name.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MonthMachineBean {

    private BodyBean body;
    /**
     * function sits at the top level beside body, not inside it, so reading it does not require
     * body to be present.
     */
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private int total;
        private List<MonthlyEquipmentsBean> monthlyEquipments;

        public int getTotal() {
            return total;
        }

        public List<MonthlyEquipmentsBean> getMonthlyEquipments() {
            return monthlyEquipments;
        }

        public static class MonthlyEquipmentsBean {

            private int id;
            private String materialname;
            private String starttime;
            private String endtime;
            /**
             * rent is a string; parse it before summing.
             */
            private String rent;

            public int getId() {
                return id;
            }

            public String getMaterialname() {
                return materialname;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getRent() {
                return rent;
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
