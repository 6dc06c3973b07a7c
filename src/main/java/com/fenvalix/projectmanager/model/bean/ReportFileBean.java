package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReportFileBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<zz.M3936> fileNames;
        private List<zz.M3937> urls;

        public List<zz.M3936> getFileNames() {
            return fileNames;
        }

        public List<zz.M3937> getUrls() {
            return urls;
        }
    }
}
