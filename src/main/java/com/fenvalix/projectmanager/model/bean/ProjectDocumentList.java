/*
 * Wraps a body holding a total count and a list of ProjectFileModelsBean entries. Each entry
 * describes one file by name, extension, url, size, creator name and creation time, all as
 * strings. Every value is read through a getter except msg, which can only be written.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectDocumentList {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * An int, so an absent value reads as 0 rather than null; nothing here keeps it equal to
         * the size of projectFileModels.
         */
        private int total;
        private List<ProjectFileModelsBean> projectFileModels;

        public int getTotal() {
            return total;
        }

        public List<ProjectFileModelsBean> getProjectFileModels() {
            return projectFileModels;
        }

        public static class ProjectFileModelsBean {

            private String msg;
            private String fileName;
            private String fileExtends;
            private String url;
            private String fileSize;
            private String createName;
            private String createAt;

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileExtends() {
                return fileExtends;
            }

            public String getUrl() {
                return url;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateAt() {
                return createAt;
            }
        }
    }
}
