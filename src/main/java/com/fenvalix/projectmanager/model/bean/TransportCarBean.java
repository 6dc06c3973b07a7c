package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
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

        private int total;
        private Collection<? extends ListBean> list;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String vehicleName;
            private zz.M3025 vehicleNumber;
            private zz.M3026 weight;
            private int id;

            public String getVehicleName() {
                return vehicleName;
            }

            public zz.M3025 getVehicleNumber() {
                return vehicleNumber;
            }

            public zz.M3026 getWeight() {
                return weight;
            }

            public int getId() {
                return id;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4071 functionName;

        public zz.M4071 getFunctionName() {
            return functionName;
        }
    }
}
