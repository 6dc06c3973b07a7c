/*
 * Models one vehicle's transfer details inside a body wrapper, plus a list of function names.
 * Every class in the chain implements Serializable, so the whole object graph can be written with
 * Java serialization. Weight and load are BigDecimal for exact decimal values, while the rest are
 * strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change alters it.
 */
public class TransportCarDetailBean implements Serializable {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean implements Serializable {

        /**
         * Must stay Serializable because it is a field of BodyBean. A non-serializable value here
         * would make writing the outer object throw NotSerializableException.
         */
        private TransferDetailsBean transferDetails;

        public TransferDetailsBean getTransferDetails() {
            return transferDetails;
        }

        public static class TransferDetailsBean implements Serializable {

            private String vehicleName;
            private String vehicleNumber;
            private String drivingLicense;
            private BigDecimal weight;
            private BigDecimal load;
            private String createName;
            private String createAt;
            private String updateName;
            private String updateAt;

            public String getVehicleName() {
                return vehicleName;
            }

            public String getVehicleNumber() {
                return vehicleNumber;
            }

            public String getDrivingLicense() {
                return drivingLicense;
            }

            public BigDecimal getWeight() {
                return weight;
            }

            public BigDecimal getLoad() {
                return load;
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

            public String getUpdateAt() {
                return updateAt;
            }
        }
    }

    /**
     * Also Serializable, though the list holding it is serialized only if its runtime List type is
     * serializable too.
     */
    public static class FunctionBean implements Serializable {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
