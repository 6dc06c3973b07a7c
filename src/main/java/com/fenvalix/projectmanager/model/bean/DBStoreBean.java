/*
 * Holds a stock lookup response: status and message strings plus a body that nests a single stock
 * record. That record keeps ids as ints, quantities and price as doubles, and its two timestamps
 * as longs. Reading a value takes getBody, then getMaterialStock, then the field getter, and
 * either of the first two returns null when that level is missing. No method computes anything;
 * each getter returns its field as set.
 */
package com.fenvalix.projectmanager.model.bean;

public class DBStoreBean {

    /**
     * statusCode : 200
     * body : {"materialStock":{"buildDepartId":0,"createat":1491562405000,"id":33875,"instock":60.5,"materialInfoId":2236,"outstock":63.74,"projectId":167,"tenantId":2,"totalprice":0,"transferinstock":0,"transferoutstock":0,"updateat":1491562405000,"validatestock":0}}
     * msg : 操作成功,返回1条数据
     */

    private String statusCode;
    /**
     * Null when the response has no body; check it before calling getMaterialStock, or the call
     * throws NullPointerException.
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
     * Wraps a single stock record, not a list.
     */
    public static class BodyBean {
        /**
         * materialStock : {"buildDepartId":0,"createat":1491562405000,"id":33875,"instock":60.5,"materialInfoId":2236,"outstock":63.74,"projectId":167,"tenantId":2,"totalprice":0,"transferinstock":0,"transferoutstock":0,"updateat":1491562405000,"validatestock":0}
         */

        private MaterialStockBean materialStock;

        public MaterialStockBean getMaterialStock() {
            return materialStock;
        }

        public void setMaterialStock(MaterialStockBean materialStock) {
            this.materialStock = materialStock;
        }

        /**
         * One stock row: its own id plus four other int ids, then the quantity, price and
         * timestamp fields.
         */
        public static class MaterialStockBean {
            /**
             * buildDepartId : 0
             * createat : 1491562405000
             * id : 33875
             * instock : 60.5
             * materialInfoId : 2236
             * outstock : 63.74
             * projectId : 167
             * tenantId : 2
             * totalprice : 0.0
             * transferinstock : 0.0
             * transferoutstock : 0.0
             * updateat : 1491562405000
             * validatestock : 0.0
             */

            private int buildDepartId;
            /**
             * createat and updateat are longs because the sample value 1491562405000 exceeds the
             * int maximum of 2147483647, which an int field could not hold.
             */
            private long createat;
            private int id;
            /**
             * Quantities are doubles, so fractional values such as 60.5 and 63.74 keep their
             * decimals; double arithmetic on them can still leave rounding residue, so round
             * before display or equality checks.
             */
            private double instock;
            private int materialInfoId;
            private double outstock;
            /**
             * projectId is an int here, while CarData's vehicle record holds its projectId as a
             * String.
             */
            private int projectId;
            private int tenantId;
            private double totalprice;
            private double transferinstock;
            private double transferoutstock;
            private long updateat;
            /**
             * No code here relates instock, outstock, the transfer fields and validatestock; in
             * the sample, outstock 63.74 exceeds instock 60.5 while validatestock is 0.0, so treat
             * each as read, not derived.
             */
            private double validatestock;

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public void setBuildDepartId(int buildDepartId) {
                this.buildDepartId = buildDepartId;
            }

            public long getCreateat() {
                return createat;
            }

            public void setCreateat(long createat) {
                this.createat = createat;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getInstock() {
                return instock;
            }

            public void setInstock(double instock) {
                this.instock = instock;
            }

            public int getMaterialInfoId() {
                return materialInfoId;
            }

            public void setMaterialInfoId(int materialInfoId) {
                this.materialInfoId = materialInfoId;
            }

            public double getOutstock() {
                return outstock;
            }

            public void setOutstock(double outstock) {
                this.outstock = outstock;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public int getTenantId() {
                return tenantId;
            }

            public void setTenantId(int tenantId) {
                this.tenantId = tenantId;
            }

            public double getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(double totalprice) {
                this.totalprice = totalprice;
            }

            public double getTransferinstock() {
                return transferinstock;
            }

            public void setTransferinstock(double transferinstock) {
                this.transferinstock = transferinstock;
            }

            public double getTransferoutstock() {
                return transferoutstock;
            }

            public void setTransferoutstock(double transferoutstock) {
                this.transferoutstock = transferoutstock;
            }

            public long getUpdateat() {
                return updateat;
            }

            public void setUpdateat(long updateat) {
                this.updateat = updateat;
            }

            public double getValidatestock() {
                return validatestock;
            }

            public void setValidatestock(double validatestock) {
                this.validatestock = validatestock;
            }
        }
    }
}
