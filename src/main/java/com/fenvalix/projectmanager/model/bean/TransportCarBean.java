/*
 * Models a paged vehicle listing: a status code and message, a list of function names, and a body
 * holding a total count and a page of vehicle entries. All of it is read-only through getters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class TransportCarBean {

    private String statusCode;
    private String msg;
    private List<FunctionBean> function;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * total is a separate field from list, so it need not equal list.size(). For example,
         * total could be 25 while the list holds 10 entries.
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

            private String vehicleName;
            private String vehicleNumber;
            private String weight;
            /**
             * Entries carry an int id while weight stays a string.
             */
            private int id;

            public String getVehicleName() {
                return vehicleName;
            }

            public String getVehicleNumber() {
                return vehicleNumber;
            }

            public String getWeight() {
                return weight;
            }

            public int getId() {
                return id;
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
