package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class BuilderDiaryDetailBean {

    private Serializable body;

    public Serializable getBody() {
        return body;
    }

    public static class BodyBean {

        private String projectName;
        private int projectId;
        private String diaryDate;
        private String weather;
        private String content;
        private List<String> imageUrls;
        private zz.M1907 id;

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

        public zz.M1907 getId() {
            return id;
        }
    }
}
