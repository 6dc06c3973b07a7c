/*
 * Holds a body wrapping a list of DataBean evaluation rows. Each row has an int evaluationId and
 * strings for state, evaluationOfParts, creator name, unit and part project names, result and
 * date.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QualityEvaluationListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Unlike the other list beans here, this body has no total field, so the count comes only
         * from data.size() after a null check.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String state;
            /**
             * A primitive int, so it reads 0 when unset.
             */
            private int evaluationId;
            private String evaluationOfParts;
            private String createName;
            private String unitProjectName;
            private String partProjectName;
            private String evaluationResult;
            private String evaluationDate;

            public String getState() {
                return state;
            }

            public int getEvaluationId() {
                return evaluationId;
            }

            public String getEvaluationOfParts() {
                return evaluationOfParts;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUnitProjectName() {
                return unitProjectName;
            }

            public String getPartProjectName() {
                return partProjectName;
            }

            public String getEvaluationResult() {
                return evaluationResult;
            }

            public String getEvaluationDate() {
                return evaluationDate;
            }
        }
    }
}
