/*
 * Holds a response made of a message, a status code and a list of device readings. Each item pairs
 * five String readings (ha, hor, va, vert, weight) with a boolean flag of the same name plus Over.
 * The flags are stored on their own and nothing here compares a reading with any limit, so a flag
 * reflects only what the producer set. Items also carry a device state, a local time, serial
 * fields and paging values, and every accessor stores and returns its value unchanged.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class HighFormworkNoListBean {

    private String          msg;
    private String          statusCode;
    /**
     * list stays null until set, and callers must tell that apart from an empty list before
     * iterating.
     */
    private List<ListBean> list;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int     deviceState;
        private String  localetime;
        private String  devsn;
        /**
         * The field is spelled SerialNo with a capital S, while its accessors are getSerialNo and
         * setSerialNo. JavaBeans introspection reports serialNo, so a mapper keyed on field names
         * sees SerialNo and one keyed on accessors sees serialNo.
         */
        private String  SerialNo;
        private String  ha;
        /**
         * The Over flags default to false, so an item whose flag was never set reads as not over,
         * the same as an explicit false.
         */
        private boolean haOver;
        private String  hor;
        private boolean horOver;
        /**
         * pageNum and pageSize belong to each item rather than to the list, and nothing keeps them
         * equal across items. As ints they read 0 when absent.
         */
        private int     pageNum;
        private int     pageSize;
        private String  serialName;
        private String  va;
        private boolean vaOver;
        private String  vert;
        private boolean vertOver;
        /**
         * weight is text like the other readings. A caller comparing it as a number must parse it,
         * for example Double.parseDouble("12.5"), and must handle null.
         */
        private String  weight;
        private boolean weightOver;

        public int getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(int deviceState) {
            this.deviceState = deviceState;
        }

        public String getLocaletime() {
            return localetime;
        }

        public void setLocaletime(String localetime) {
            this.localetime = localetime;
        }

        public String getDevsn() {
            return devsn;
        }

        public void setDevsn(String devsn) {
            this.devsn = devsn;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getHa() {
            return ha;
        }

        public void setHa(String ha) {
            this.ha = ha;
        }

        public boolean isHaOver() {
            return haOver;
        }

        public void setHaOver(boolean haOver) {
            this.haOver = haOver;
        }

        public String getHor() {
            return hor;
        }

        public void setHor(String hor) {
            this.hor = hor;
        }

        public boolean isHorOver() {
            return horOver;
        }

        public void setHorOver(boolean horOver) {
            this.horOver = horOver;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public String getVa() {
            return va;
        }

        public void setVa(String va) {
            this.va = va;
        }

        public boolean isVaOver() {
            return vaOver;
        }

        public void setVaOver(boolean vaOver) {
            this.vaOver = vaOver;
        }

        public String getVert() {
            return vert;
        }

        public void setVert(String vert) {
            this.vert = vert;
        }

        public boolean isVertOver() {
            return vertOver;
        }

        public void setVertOver(boolean vertOver) {
            this.vertOver = vertOver;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public boolean isWeightOver() {
            return weightOver;
        }

        public void setWeightOver(boolean weightOver) {
            this.weightOver = weightOver;
        }
    }
}
