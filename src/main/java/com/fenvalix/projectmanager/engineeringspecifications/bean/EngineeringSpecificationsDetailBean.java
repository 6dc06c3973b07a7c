/*
 * Holds the body of one specification's detail response: file name, type, industry, creation time
 * and file URL, all as strings. It has only getters, so whatever fills it must set the private
 * fields directly, and any absent field reads as null.
 */
package com.fenvalix.projectmanager.engineeringspecifications.bean;

public class EngineeringSpecificationsDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String fileName;
        private String fileType;
        private String fileIndustry;
        private String createAt;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileIndustry() {
            return fileIndustry;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
