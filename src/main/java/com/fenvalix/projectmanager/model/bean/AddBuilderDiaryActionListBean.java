package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class AddBuilderDiaryActionListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ListBean> list;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String projectName;
            private String weather;
            private String diaryDate;
            private String content;
            private zz.M3712 updateName;
            private zz.M3713 createName;
            private zz.M3714 updateAt;
            private zz.M3715 createAt;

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

            public zz.M3712 getUpdateName() {
                return updateName;
            }

            public zz.M3713 getCreateName() {
                return createName;
            }

            public zz.M3714 getUpdateAt() {
                return updateAt;
            }

            public zz.M3715 getCreateAt() {
                return createAt;
            }
        }
    }
}
