package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ProjectDocumentList {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ProjectFileModelsBean> projectFileModels;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ProjectFileModelsBean> getProjectFileModels() {
            return projectFileModels;
        }

        public static class ProjectFileModelsBean {

            private String msg;
            private String fileName;
            private zz.M2383 fileExtends;
            private String url;
            private zz.M2385 fileSize;
            private zz.M2386 createName;
            private zz.M3606 createAt;

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getFileName() {
                return fileName;
            }

            public zz.M2383 getFileExtends() {
                return fileExtends;
            }

            public String getUrl() {
                return url;
            }

            public zz.M2385 getFileSize() {
                return fileSize;
            }

            public zz.M2386 getCreateName() {
                return createName;
            }

            public zz.M3606 getCreateAt() {
                return createAt;
            }
        }
    }
}
