package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectDocumentList {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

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
            private zz.M2378 fileExtends;
            private String url;
            private zz.M2380 fileSize;
            private zz.M2381 createName;
            private zz.M3603 createAt;

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getFileName() {
                return fileName;
            }

            public zz.M2378 getFileExtends() {
                return fileExtends;
            }

            public String getUrl() {
                return url;
            }

            public zz.M2380 getFileSize() {
                return fileSize;
            }

            public zz.M2381 getCreateName() {
                return createName;
            }

            public zz.M3603 getCreateAt() {
                return createAt;
            }
        }
    }
}
