/*
 * Holds a parsed response listing vehicles and function entries as nested beans, each with one
 * private field and a getter and setter per value. The outer object carries the status and message
 * strings, a body with a total count and a vehicle list, and the function list. Each function
 * entry nests one responsibility record with its own id and flag. No method reads or changes more
 * than its own field, so there is no required call order and no check between fields. Primitive
 * fields fall back to 0, 0.0f or false, and object fields to null, whenever nothing sets them.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

/**
 * Field names line up with the keys in the sample response below, so a renamed field no longer
 * matches that shape.
 */
public class CarData {


    /**
     * statusCode : 200
     * msg : 操作成功,返回1条数据
     * function : [{"functionName":"状态","id":1,"responsibilityFunction":{"id":0,"selectFlag":true}},{"functionName":"成本","id":2,"responsibilityFunction":{"id":0,"selectFlag":true}},{"functionName":"任务","id":3,"responsibilityFunction":{"id":6,"selectFlag":true}},{"functionName":"调配","id":4,"responsibilityFunction":{"id":7,"selectFlag":true}},{"functionName":"设备工具","id":6,"responsibilityFunction":{"id":8,"selectFlag":true}}]
     */

    private String statusCode;
    /**
     * The sample above has no body entry, so this can stay null; check getBody before reading the
     * total or the vehicle list, or the call throws NullPointerException.
     */
    private BodyBean body;
    private String msg;
    /**
     * Holds one entry per function item of the response, stored exactly as handed to setFunction,
     * so null stays null and an empty list stays empty.
     */
    private List<FunctionBean> function;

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
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list.
     */
    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    /**
     * Groups the vehicle page: a total held as its own number and the vehicles as a list.
     */
    public static class BodyBean {
        /**
         * total : 7
         */

        private int total;
        /**
         * Stays null until set; the sample gives total 7, but nothing here ties total to this
         * list's size, so take the size from the list when iterating.
         */
        private List<VehicleinformationsBean> vehicleinformations;

        public List<VehicleinformationsBean> getVehicleinformations() {
            return vehicleinformations;
        }

        public void setVehicleinformations(List<VehicleinformationsBean> vehicleinformations) {
            this.vehicleinformations = vehicleinformations;
        }

        /**
         * Returns 0 when no total was set, the same value as a genuine empty count, so 0 alone
         * does not show that a count arrived.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * createby and updateby are ints, while createat and updateat are Strings kept exactly as
         * received, with no date parsing here.
         */
        public static class VehicleinformationsBean {
            /**
             * createby : 724
             * overheadinformation : 1
             * createat : 2017-07-0114:06:40
             * vehiclelong : 0.0
             * qrCode : null
             * updateby : 72
             * updateat : 2017-08-1013:39:40
             * vehicletype : null
             * vehiclewide : 0.0
             * delflag : 1
             * vehiclemodels : 11
             * vehiclename : 9512
             * fleetId : 27
             * tenantId : 2
             * volume : 0.28
             * ratedload : 2T
             * oilwear : 25.8
             * id : 2
             * addvolume : 3.3
             * addhigh : 0.5
             * deadweight : 10T
             * vehiclehigh : 3.03
             */

            private int createby;
            /**
             * Kept as a String although the sample shows a bare number, so compare it as text, for
             * example with "1".equals(value), not as a number.
             */
            private String overheadinformation;
            /**
             * drivername, contractCode, carrierName, ownername, vehiclecode and vehiclenumber do
             * not appear in the sample above and remain null when the response leaves them out.
             */
            private String drivername;
            private String createat;
            /**
             * The sample shows null here; a String field can hold that null, which a primitive
             * field could not.
             */
            private String qrCode;
            private String contractCode;
            private int updateby;
            private String updateat;
            private String carrierName;
            private String vehicletype;
            private String ownername;
            private String vehiclecode;
            /**
             * An int with sample value 1; a missing key leaves 0, so an absent flag and a flag of
             * 0 look the same.
             */
            private int delflag;
            /**
             * A String even though the sample value is the number 11, so numeric use needs
             * Integer.parseInt, which throws NumberFormatException on non-digit text.
             */
            private String vehiclemodels;
            private String vehiclename;
            private int fleetId;
            private int tenantId;
            private String vehiclenumber;
            /**
             * ratedload and deadweight are Strings because their sample values carry a unit
             * suffix, as in "2T" and "10T"; the suffix must be stripped before parsing either as a
             * number.
             */
            private String ratedload;
            private int id;
            private String deadweight;
            /**
             * These float fields take decimal sample values such as 0.5, 3.3 and 3.03; float keeps
             * about seven significant digits, enough for sizes like these but not exact for
             * decimal sums.
             */
            private float addhigh;
            private float addvolume;
            private float vehiclehigh;
            private float vehiclewide;
            private float vehiclelong;
            private float volume;
            private float oilwear;
            private String supplier;//供应单位
            /**
             * projectId is a String here, while DBStoreBean's stock record keeps projectId as an
             * int, so comparing the two needs a conversion.
             */
            private String projectId;//项目id


            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public int getFleetId() {
                return fleetId;
            }

            public void setFleetId(int fleetId) {
                this.fleetId = fleetId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }

            public String getCarrierName() {
                return carrierName;
            }

            public void setCarrierName(String carrierName) {
                this.carrierName = carrierName;
            }

            public float getAddhigh() {
                return addhigh;
            }

            public void setAddhigh(float addhigh) {
                this.addhigh = addhigh;
            }

            public float getAddvolume() {
                return addvolume;
            }

            public void setAddvolume(float addvolume) {
                this.addvolume = addvolume;
            }

            public String getCreateat() {
                return createat;
            }

            public void setCreateat(String createat) {
                this.createat = createat;
            }

            public int getCreateby() {
                return createby;
            }

            public void setCreateby(int createby) {
                this.createby = createby;
            }

            public String getDeadweight() {
                return deadweight;
            }

            public void setDeadweight(String deadweight) {
                this.deadweight = deadweight;
            }

            public int getDelflag() {
                return delflag;
            }

            public void setDelflag(int delflag) {
                this.delflag = delflag;
            }

            public String getDrivername() {
                return drivername;
            }

            public void setDrivername(String drivername) {
                this.drivername = drivername;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public float getOilwear() {
                return oilwear;
            }

            public void setOilwear(float oilwear) {
                this.oilwear = oilwear;
            }

            public String getOverheadinformation() {
                return overheadinformation;
            }

            public void setOverheadinformation(String overheadinformation) {
                this.overheadinformation = overheadinformation;
            }

            public String getOwnername() {
                return ownername;
            }

            public void setOwnername(String ownername) {
                this.ownername = ownername;
            }

            public String getRatedload() {
                return ratedload;
            }

            public void setRatedload(String ratedload) {
                this.ratedload = ratedload;
            }

            public int getTenantId() {
                return tenantId;
            }

            public void setTenantId(int tenantId) {
                this.tenantId = tenantId;
            }

            public String getUpdateat() {
                return updateat;
            }

            public void setUpdateat(String updateat) {
                this.updateat = updateat;
            }

            public int getUpdateby() {
                return updateby;
            }

            public void setUpdateby(int updateby) {
                this.updateby = updateby;
            }

            public String getVehiclecode() {
                return vehiclecode;
            }

            public void setVehiclecode(String vehiclecode) {
                this.vehiclecode = vehiclecode;
            }

            public float getVehiclehigh() {
                return vehiclehigh;
            }

            public void setVehiclehigh(float vehiclehigh) {
                this.vehiclehigh = vehiclehigh;
            }

            public float getVehiclelong() {
                return vehiclelong;
            }

            public void setVehiclelong(float vehiclelong) {
                this.vehiclelong = vehiclelong;
            }

            public String getVehiclemodels() {
                return vehiclemodels;
            }

            public void setVehiclemodels(String vehiclemodels) {
                this.vehiclemodels = vehiclemodels;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public void setVehiclename(String vehiclename) {
                this.vehiclename = vehiclename;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public void setVehiclenumber(String vehiclenumber) {
                this.vehiclenumber = vehiclenumber;
            }

            public float getVehiclewide() {
                return vehiclewide;
            }

            public void setVehiclewide(float vehiclewide) {
                this.vehiclewide = vehiclewide;
            }

            public float getVolume() {
                return volume;
            }

            public void setVolume(float volume) {
                this.volume = volume;
            }

            public String getVehicletype() {
                return vehicletype;
            }

            public void setVehicletype(String vehicletype) {
                this.vehicletype = vehicletype;
            }
        }
    }

    /**
     * One function item: a name and an id, plus one nested responsibility record that stays null
     * if the item carries none.
     */
    public static class FunctionBean {
        /**
         * functionName : 状态
         * id : 1
         * responsibilityFunction : {"id":0,"selectFlag":true}
         */

        private String functionName;
        /**
         * This id and the nested record's id are separate numbers; in the sample, item id 3
         * carries responsibility id 6 and item id 1 carries responsibility id 0.
         */
        private int id;
        private ResponsibilityFunctionBean responsibilityFunction;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ResponsibilityFunctionBean getResponsibilityFunction() {
            return responsibilityFunction;
        }

        public void setResponsibilityFunction(ResponsibilityFunctionBean responsibilityFunction) {
            this.responsibilityFunction = responsibilityFunction;
        }

        /**
         * Holds one function item's responsibility link as an id plus a selection flag.
         */
        public static class ResponsibilityFunctionBean {
            /**
             * id : 0
             * selectFlag : true
             */

            private int id;
            /**
             * Defaults to false when absent; every entry in the sample sets it to true.
             */
            private boolean selectFlag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The boolean getter uses the is prefix, so under JavaBeans naming the property reads
             * as selectFlag.
             */
            public boolean isSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
            }
        }
    }
}
