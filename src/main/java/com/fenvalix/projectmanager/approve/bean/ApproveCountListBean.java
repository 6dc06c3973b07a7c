/*
 * Holds a decoded reply carrying six counters, one for each of vehicle, material, labor, mechanic,
 * oil and engineer items. The envelope wraps a BodyBean, and the counters live only there. Every
 * accessor just stores or returns its field, and nothing adds the counters together, so a grand
 * total has to be computed by the caller.
 */
package com.fenvalix.projectmanager.approve.bean;

public class ApproveCountListBean {

    /**
     * Kept as a string, so no numeric comparison is done on it here.
     */
    private String statusCode;
    /**
     * Null until setBody runs, so reading any counter needs a null check on this first.
     */
    private BodyBean body;
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested so it can be created with no enclosing reply object.
     */
    public static class BodyBean {

        /**
         * Every counter is a primitive int, so one that was never set reads as 0 rather than null.
         * An absent count and a count of zero look the same.
         */
        private int vehicleTotal;
        private int materialTotal;
        private int laborTotal;
        private int mechanicTotal;
        private int oilTotal;
        private int engineerTotal;

        /**
         * The getters return the stored counter unchanged; none of them limits it to non-negative
         * values.
         */
        public int getOilTotal() {
            return oilTotal;
        }

        public void setOilTotal(int oilTotal) {
            this.oilTotal = oilTotal;
        }

        public int getEngineerTotal() {
            return engineerTotal;
        }

        public void setEngineerTotal(int engineerTotal) {
            this.engineerTotal = engineerTotal;
        }

        public int getVehicleTotal() {
            return vehicleTotal;
        }

        public void setVehicleTotal(int vehicleTotal) {
            this.vehicleTotal = vehicleTotal;
        }

        public int getMaterialTotal() {
            return materialTotal;
        }

        public void setMaterialTotal(int materialTotal) {
            this.materialTotal = materialTotal;
        }

        public int getLaborTotal() {
            return laborTotal;
        }

        public void setLaborTotal(int laborTotal) {
            this.laborTotal = laborTotal;
        }

        public int getMechanicTotal() {
            return mechanicTotal;
        }

        public void setMechanicTotal(int mechanicTotal) {
            this.mechanicTotal = mechanicTotal;
        }
    }
}
