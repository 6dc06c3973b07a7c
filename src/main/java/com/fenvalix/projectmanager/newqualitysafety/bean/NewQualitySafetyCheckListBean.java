/*
 * Describes a check-list response: the top-level data object wraps a list of items. Each item is
 * one check record with its id, description, creator name and found date, two status strings, and
 * integer codes for the question level, question type and checked kind. The class has getters
 * only.
 */
package com.fenvalix.projectmanager.newqualitysafety.bean;

import java.util.List;

public class NewQualitySafetyCheckListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serves only as a namespace for the item class and has no fields of its own.
     */
    public static class DataBeanX {

        public static class DataBean {

            private String status;
            private int id;
            private String description;
            /**
             * Level, type and checked kind arrive as integer codes, the same kind of codes
             * NewAddQualityOrSafetyFragment maps to names through its tables.
             */
            private int questionLevel;
            private int questionType;
            private int checkedType;
            private String createName;
            private String findDate;
            private String state;

            public String getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public int getQuestionLevel() {
                return questionLevel;
            }

            public int getQuestionType() {
                return questionType;
            }

            public int getCheckedType() {
                return checkedType;
            }

            public String getCreateName() {
                return createName;
            }

            public String getFindDate() {
                return findDate;
            }

            public String getState() {
                return state;
            }
        }
    }

    public static class DataBean {

        /**
         * The items are DataBeanX.DataBean records, not this enclosing DataBean, which only wraps
         * the list even though the two share a simple name.
         */
        private List<NewQualitySafetyCheckListBean.DataBeanX.DataBean> data;

        public List<NewQualitySafetyCheckListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
