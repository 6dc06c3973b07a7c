package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class BuilderDiaryDetailBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private String projectName;
        private int projectId;
        private String diaryDate;
        private String weather;
        private String content;
        private List<String> imageUrls;
        private zz.M1904 id;
        private zz.M3716 updateName;
        private zz.M3717 createName;
        private zz.M3718 updateAt;
        private zz.M3719 createAt;
        private int createBy;

        public String getProjectName() {
            return projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getDiaryDate() {
            return diaryDate;
        }

        public String getWeather() {
            return weather;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public zz.M1904 getId() {
            return id;
        }

        public zz.M3716 getUpdateName() {
            return updateName;
        }

        public zz.M3717 getCreateName() {
            return createName;
        }

        public zz.M3718 getUpdateAt() {
            return updateAt;
        }

        public zz.M3719 getCreateAt() {
            return createAt;
        }

        public int getCreateBy() {
            return createBy;
        }
    }
}
