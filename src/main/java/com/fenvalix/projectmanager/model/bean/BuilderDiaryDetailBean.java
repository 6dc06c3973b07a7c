/*
 * Holds one diary record under body, with project, date, weather, content, image URLs and creator
 * and updater details. Only BodyBean implements Serializable, so the record itself, not the outer
 * wrapper, can pass through Java serialization.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class BuilderDiaryDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Serializing succeeds only if the runtime list behind imageUrls is itself serializable,
     * because the declared type List is not.
     */
    public static class BodyBean implements Serializable {

        private String projectName;
        private int projectId;
        private String diaryDate;
        private String weather;
        private String content;
        private List<String> imageUrls;
        /**
         * id is a String, while projectId and createBy are ints that read 0 when absent.
         */
        private String id;
        private String updateName;
        private String createName;
        private String updateAt;
        private String createAt;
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

        public String getId() {
            return id;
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

        public int getCreateBy() {
            return createBy;
        }
    }
}
