package com.fenvalix.projectmanager.engineeringspecifications.bean;

import java.util.Collection;

public class EngineeringSpecificationsListBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M1030 id;
        private String fileName;
        private String fileType;
        private String fileIndustry;

        public zz.M1030 getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileIndustry() {
            return fileIndustry;
        }
    }
}
