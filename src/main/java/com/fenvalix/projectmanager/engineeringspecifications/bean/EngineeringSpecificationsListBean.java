/*
 * Holds a specification list response, whose body is a list of entries, each with a string id plus
 * file name, type and industry. It has only getters, and an absent body reads as null rather than
 * an empty list.
 */
package com.fenvalix.projectmanager.engineeringspecifications.bean;

import java.util.List;

public class EngineeringSpecificationsListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String fileName;
        private String fileType;
        private String fileIndustry;

        public String getId() {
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
