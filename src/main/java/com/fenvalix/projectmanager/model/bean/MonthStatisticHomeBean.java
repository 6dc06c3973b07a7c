/*
 * Holds a list of monthly attendance entries, each giving a name and id with actual, user,
 * absence, late, early, vacate and business counts as ints.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MonthStatisticHomeBean {

    private List<List0Bean> list0;

    public List<List0Bean> getList0() {
        return list0;
    }

    public static class List0Bean {

        private String name;
        private int actualMan;
        /**
         * Nothing here relates userNumber to actualMan; a caller dividing one by the other must
         * guard against userNumber 0, since int division by zero throws ArithmeticException.
         */
        private int userNumber;
        private int id;
        private int absenteeism;
        private int late;
        private int early;
        private int vacate;
        private int business;

        public String getName() {
            return name;
        }

        public int getActualMan() {
            return actualMan;
        }

        public int getUserNumber() {
            return userNumber;
        }

        public int getId() {
            return id;
        }

        public int getAbsenteeism() {
            return absenteeism;
        }

        public int getLate() {
            return late;
        }

        public int getEarly() {
            return early;
        }

        public int getVacate() {
            return vacate;
        }

        public int getBusiness() {
            return business;
        }
    }
}
