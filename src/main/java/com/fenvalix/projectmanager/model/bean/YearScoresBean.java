/*
 * Holds an average score and a list of per-month entries beside a top-level code string. Each
 * entry has a score, a name and a list of named section scores, and every score is a String.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.ArrayList;
import java.util.List;

public class YearScoresBean {

    private DataBean data;
    private String code;

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {

        private String avgScore;
        /**
         * p is declared as ArrayList rather than List, so getP hands callers the concrete type; s
         * below is a plain List.
         */
        private ArrayList<PBean> p;

        public String getAvgScore() {
            return avgScore;
        }

        public ArrayList<PBean> getP() {
            return p;
        }

        public static class PBean {

            private String month;
            private String score;
            private String name;
            private List<SBean> s;

            public String getMonth() {
                return month;
            }

            public String getScore() {
                return score;
            }

            public String getName() {
                return name;
            }

            public List<SBean> getS() {
                return s;
            }

            public static class SBean {

                private String name;
                /**
                 * Kept as a String like the other scores; nothing here sums it or checks it
                 * against the entry's score.
                 */
                private String sectionScore;

                public String getName() {
                    return name;
                }

                public String getSectionScore() {
                    return sectionScore;
                }
            }
        }
    }
}
