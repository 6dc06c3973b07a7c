/*
 * Holds attendance analysis figures under a data object: headline counts, a breakdown held in
 * SignBean, and three name-and-total series for seven days, worker category and month. Every
 * value, counts included, is a String, so any chart or sum built from it must parse each one. The
 * three series element types have identical fields but are distinct classes, so a list of one
 * cannot be assigned where another is expected.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkSignAnalysisBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when no breakdown is present, so callers should check it before reading the
         * per-state counts.
         */
        private SignBean sign;
        /**
         * number, on, off and lack are text. Reading one as a number, e.g.
         * Integer.parseInt(getOn()), throws NumberFormatException on null or non-digit content.
         */
        private String number;
        private String on;
        private String off;
        private String lack;
        /**
         * Each series may be null when absent. Every element pairs a label in name with its value
         * in total, both as strings.
         */
        private List<SevenDaysTotalBean> sevenDaysTotal;
        private List<WorkerCategoryBean> workerCategory;
        private List<MonthTotalBean> monthTotal;

        public SignBean getSign() {
            return sign;
        }

        public String getNumber() {
            return number;
        }

        public String getOn() {
            return on;
        }

        public String getOff() {
            return off;
        }

        public String getLack() {
            return lack;
        }

        public List<SevenDaysTotalBean> getSevenDaysTotal() {
            return sevenDaysTotal;
        }

        public List<WorkerCategoryBean> getWorkerCategory() {
            return workerCategory;
        }

        public List<MonthTotalBean> getMonthTotal() {
            return monthTotal;
        }

        public static class SignBean {

            private String normal;
            private String lackCard;
            private String business;
            private String late;
            private String early;
            private String vacate;
            private String actualMan;

            public String getNormal() {
                return normal;
            }

            public String getLackCard() {
                return lackCard;
            }

            public String getBusiness() {
                return business;
            }

            public String getLate() {
                return late;
            }

            public String getEarly() {
                return early;
            }

            public String getVacate() {
                return vacate;
            }

            public String getActualMan() {
                return actualMan;
            }
        }

        /**
         * Same shape as WorkerCategoryBean and MonthTotalBean, but a field changed here does not
         * change the other two.
         */
        public static class SevenDaysTotalBean {

            private String name;
            private String total;

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }
        }

        public static class WorkerCategoryBean {

            private String name;
            private String total;

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }
        }

        public static class MonthTotalBean {

            private String name;
            private String total;

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
