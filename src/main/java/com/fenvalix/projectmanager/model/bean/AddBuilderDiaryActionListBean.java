/*
 * Reply with a body holding a total and a list of diary entries. Each entry has an id, project
 * name, weather, diary date, content, and the names and times of creation and last update. The
 * classes have getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddBuilderDiaryActionListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Kept apart from the list; nothing here ties it to list.size().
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
            private String projectName;
            private String weather;
            /**
             * Dates and times stay strings in whatever form the reply has; nothing here parses
             * them.
             */
            private String diaryDate;
            private String content;
            private String updateName;
            private String createName;
            private String updateAt;
            private String createAt;

            public int getId() {
                return id;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getWeather() {
                return weather;
            }

            public String getDiaryDate() {
                return diaryDate;
            }

            public String getContent() {
                return content;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public String getCreateAt() {
                return createAt;
            }
        }
    }
}
