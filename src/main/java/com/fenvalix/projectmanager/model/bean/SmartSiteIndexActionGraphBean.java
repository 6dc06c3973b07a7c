/*
 * Gathers a status code and message, three beans (elevator, tower, plate) that each carry
 * exception, free, normal and total counts, a ModelBean with its own counters and a
 * worker-category list, and a list of named totals in WorkersBean. Nothing here computes or checks
 * any of the counts. Every int field reads 0 until set. Each object-typed field stays null until
 * its setter runs, so readers need null checks on elevator, model, tower, plate, workers and msg.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SmartSiteIndexActionGraphBean {

    private String statusCode;
    /**
     * elevator, tower and plate use three separate classes with the same four int fields, so a
     * value of one type cannot be assigned to another field without copying the counts across by
     * hand.
     */
    private ElevatorBean elevator;
    private ModelBean model;
    private TowerBean tower;
    private PlateBean plate;
    private String msg;
    /**
     * getWorkers returns this same list reference, and it stays null when never set.
     */
    private List<WorkersBean> workers;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public ElevatorBean getElevator() {
        return elevator;
    }

    public void setElevator(ElevatorBean elevator) {
        this.elevator = elevator;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public TowerBean getTower() {
        return tower;
    }

    public void setTower(TowerBean tower) {
        this.tower = tower;
    }

    public PlateBean getPlate() {
        return plate;
    }

    public void setPlate(PlateBean plate) {
        this.plate = plate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<WorkersBean> getWorkers() {
        return workers;
    }

    public void setWorkers(List<WorkersBean> workers) {
        this.workers = workers;
    }

    /**
     * No rule ties total to the other three counts; total is stored exactly as set. For example,
     * setting exceptionCount 1, freeCount 2 and normalCount 3 leaves total at 0 until setTotal is
     * called.
     */
    public static class ElevatorBean {

        private int exceptionCount;
        private int freeCount;
        private int normalCount;
        private int total;

        public int getExceptionCount() {
            return exceptionCount;
        }

        public void setExceptionCount(int exceptionCount) {
            this.exceptionCount = exceptionCount;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        public int getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(int normalCount) {
            this.normalCount = normalCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Holds five int counters that this class never derives from each other, plus the
     * workerCategory list.
     */
    public static class ModelBean {

        private int total;
        private int lack;
        private int number;
        private int off;
        private int on;
        /**
         * Typed as List<?>, so elements come out as Object and reading code must cast to the real
         * element type. Nothing can be added to it through this type except null.
         */
        private List<?> workerCategory;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getLack() {
            return lack;
        }

        public void setLack(int lack) {
            this.lack = lack;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;
        }

        public int getOn() {
            return on;
        }

        public void setOn(int on) {
            this.on = on;
        }

        public List<?> getWorkerCategory() {
            return workerCategory;
        }

        public void setWorkerCategory(List<?> workerCategory) {
            this.workerCategory = workerCategory;
        }
    }

    /**
     * Same shape as ElevatorBean and PlateBean; total is stored as given and not checked against
     * the other counts.
     */
    public static class TowerBean {

        private int exceptionCount;
        private int freeCount;
        private int normalCount;
        private int total;

        public int getExceptionCount() {
            return exceptionCount;
        }

        public void setExceptionCount(int exceptionCount) {
            this.exceptionCount = exceptionCount;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        public int getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(int normalCount) {
            this.normalCount = normalCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Another copy of the same four-count shape; every field reads 0 until its setter is called.
     */
    public static class PlateBean {

        private int exceptionCount;
        private int freeCount;
        private int normalCount;
        private int total;

        public int getExceptionCount() {
            return exceptionCount;
        }

        public void setExceptionCount(int exceptionCount) {
            this.exceptionCount = exceptionCount;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        public int getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(int normalCount) {
            this.normalCount = normalCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Pairs a name with an int total. A list of these keeps whatever order and duplicate names it
     * was given, since nothing here sorts or merges entries.
     */
    public static class WorkersBean {

        private String name;
        private int total;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
