/*
 * Carries a scored result as nested plain objects: code and msg on the outside, then data with
 * avgScore and a list s of per-day entries, each listing named section scores. Nothing in these
 * classes assigns a field, so any field left unfilled reads as null and every list must be
 * null-checked before iterating.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PersonPerformanceBean {

    private DataBean data;
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        /**
         * Scores here and below are text, not numbers, so summing or averaging them needs parsing,
         * and Double.parseDouble throws on null or non-numeric text.
         */
        private String avgScore;
        private List<SBean> s;

        public String getAvgScore() {
            return avgScore;
        }

        public List<SBean> getS() {
            return s;
        }

        public static class SBean {

            private String day;
            private String todayScore;
            private List<SectionScoreListBean> sectionScoreList;

            public String getDay() {
                return day;
            }

            public String getTodayScore() {
                return todayScore;
            }

            public List<SectionScoreListBean> getSectionScoreList() {
                return sectionScoreList;
            }

            public static class SectionScoreListBean {

                private String id;
                private String name;
                private String sectionScore;

                public String getId() {
                    return id;
                }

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
