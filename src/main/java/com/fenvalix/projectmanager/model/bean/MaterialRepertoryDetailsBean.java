/*
 * Holds one material stock record behind two levels of nesting. The outer object pairs a
 * statusCode and msg string with a BodyBean, the BodyBean holds a single MaterialStockBean, and
 * that bean carries the names, codes, price and quantity figures. Callers reach the figures
 * through getBody().getMaterialStock(). Nothing is computed or checked here: every accessor reads
 * or writes exactly one field as given.
 */
package com.fenvalix.projectmanager.model.bean;

public class MaterialRepertoryDetailsBean {

    /**
     * Null until setBody is called, so getBody().getMaterialStock() on a fresh instance throws
     * NullPointerException; callers must check each level.
     */
    private BodyBean body;
    /**
     * Kept as a String, so codes are compared as text; OilSignRes in this package keeps its
     * statusCode as an int instead.
     */
    private String statusCode;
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
     * Static nested class, so it can be created without an outer instance and attached to any
     * MaterialRepertoryDetailsBean through setBody.
     */
    public static class BodyBean {

        private MaterialStockBean materialStock;

        public MaterialStockBean getMaterialStock() {
            return materialStock;
        }

        public void setMaterialStock(MaterialStockBean materialStock) {
            this.materialStock = materialStock;
        }

        /**
         * Quantities are primitive doubles, so a figure that was never set reads 0.0 and cannot be
         * told apart from a real zero; names, codes and price are Strings that stay null until
         * set.
         */
        public static class MaterialStockBean {

            private String billName;
            private String code;
            private double instock;
            private String materialmodel;
            private String name;
            private double outstock;
            /**
             * price is text while totalprice is a double, and nothing here links the two: a caller
             * doing arithmetic on price must parse it and handle null, and setting one never
             * updates the other.
             */
            private String price;
            private String projectName;
            private String supplier;
            private double totalprice;
            private double transferinstock;
            private double transferoutstock;
            private String unit;
            /**
             * validatestock and virtualstock are stored as given; no accessor derives them from
             * instock, outstock, the transfer figures or backstock, so each must be set on its
             * own.
             */
            private double validatestock;
            private double virtualstock;
            private double backstock;  //回库量

            public double getBackstock() {
                return backstock;
            }

            public void setBackstock(double backstock) {
                this.backstock = backstock;
            }

            public double getVirtualstock() {
                return virtualstock;
            }

            public void setVirtualstock(double virtualstock) {
                this.virtualstock = virtualstock;
            }

            public double getTransferoutstock() {
                return transferoutstock;
            }

            public void setTransferoutstock(double transferoutstock) {
                this.transferoutstock = transferoutstock;
            }

            public double getTransferinstock() {
                return transferinstock;
            }

            public void setTransferinstock(double transferinstock) {
                this.transferinstock = transferinstock;
            }

            public double getOutstock() {
                return outstock;
            }

            public void setOutstock(double outstock) {
                this.outstock = outstock;
            }

            public String getBillName() {
                return billName;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public double getInstock() {
                return instock;
            }

            public void setInstock(double instock) {
                this.instock = instock;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public void setMaterialmodel(String materialmodel) {
                this.materialmodel = materialmodel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }

            public double getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(double totalprice) {
                this.totalprice = totalprice;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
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
