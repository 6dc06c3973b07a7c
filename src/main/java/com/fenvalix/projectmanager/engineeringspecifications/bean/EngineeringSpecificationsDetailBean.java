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
        private zz.M2172 createAt;
        private zz.M2173 fileUrl;

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileIndustry() {
            return fileIndustry;
        }

        public zz.M2172 getCreateAt() {
            return createAt;
        }

        public zz.M2173 getFileUrl() {
            return fileUrl;
        }
    }
}
