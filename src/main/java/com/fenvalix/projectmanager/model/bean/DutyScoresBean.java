/*
 * Models a nested score sheet: data carries a tid and a list of SBean groups, each group has a
 * name and a list of QBean items, and each item may list OBean option and value pairs. Items are
 * the only level with setters. qtitle, ovalue and score can be written through them, so a caller
 * can record values into the parsed tree in place.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DutyScoresBean {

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

        private String tid;
        private List<SBean> s;

        public String getTid() {
            return tid;
        }

        public List<SBean> getS() {
            return s;
        }

        public static class SBean {

            private List<QBean> q;
            private String name;

            public List<QBean> getQ() {
                return q;
            }

            public String getName() {
                return name;
            }

            public static class QBean {

                /**
                 * type, maxValue, ovalue and score are all strings; comparing a score of 7 with a
                 * maxValue of 10 needs both parsed, since string order puts "10" before "7".
                 */
                private String qtitle;
                private String type;
                private String title;
                /**
                 * Null when absent, so guard before iterating the options.
                 */
                private List<OBean> o;
                private String maxValue;
                private String ovalue;
                private String score;

                public String getQtitle() {
                    return qtitle;
                }

                public void setQtitle(String qtitle) {
                    this.qtitle = qtitle;
                }

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public List<OBean> getO() {
                    return o;
                }

                public String getMaxValue() {
                    return maxValue;
                }

                public void setOvalue(String ovalue) {
                    this.ovalue = ovalue;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                /**
                 * option and value are both kept as strings.
                 */
                public static class OBean {

                    private String option;
                    private String value;

                    public String getOption() {
                        return option;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
