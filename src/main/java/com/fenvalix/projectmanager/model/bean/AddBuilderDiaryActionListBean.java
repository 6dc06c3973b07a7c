package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddBuilderDiaryActionListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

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
            private String diaryDate;
            private String content;
            private zz.M3709 updateName;
            private zz.M3710 createName;
            private zz.M3711 updateAt;
            private zz.M3712 createAt;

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

            public zz.M3709 getUpdateName() {
                return updateName;
            }

            public zz.M3710 getCreateName() {
                return createName;
            }

            public zz.M3711 getUpdateAt() {
                return updateAt;
            }

            public zz.M3712 getCreateAt() {
                return createAt;
            }
        }
    }
}
