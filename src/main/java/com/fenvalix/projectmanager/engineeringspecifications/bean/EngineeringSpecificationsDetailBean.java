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
        private zz.M2177 createAt;
        private zz.M2178 fileUrl;

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileIndustry() {
            return fileIndustry;
        }

        public zz.M2177 getCreateAt() {
            return createAt;
        }

        public zz.M2178 getFileUrl() {
            return fileUrl;
        }
    }
}
