/*
 * Wraps a paged list: a body with an int total and a list of check entries. Each entry has an id,
 * a date string, a checked type and status, a project name, content and a result.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SafetyCheckListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Nothing here ties total to list.size(), so the two can differ.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String date;
            private String checkedType;
            /**
             * checkedStatus is an int, while checkedType is a string. An unset status reads as 0,
             * which cannot be told apart from a real 0.
             */
            private int checkedStatus;
            private String projectName;
            private String checkedContent;
            private String checkedResult;

            public int getId() {
                return id;
            }

            public String getDate() {
                return date;
            }

            public String getCheckedType() {
                return checkedType;
            }

            public int getCheckedStatus() {
                return checkedStatus;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getCheckedContent() {
                return checkedContent;
            }

            public String getCheckedResult() {
                return checkedResult;
            }
        }
    }
}
