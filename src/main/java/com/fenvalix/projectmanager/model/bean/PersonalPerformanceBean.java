/*
 * A code plus data giving a name, score and total as text, and a list q of title and answer pairs,
 * all null until filled from outside.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PersonalPerformanceBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * score and total are both text, so comparing them as strings orders "10" before "8";
         * numeric checks need both parsed first.
         */
        private String score;
        private String total;
        private List<QBean> q;

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getTotal() {
            return total;
        }

        public List<QBean> getQ() {
            return q;
        }

        public static class QBean {

            private String title;
            private String answer;

            public String getTitle() {
                return title;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
