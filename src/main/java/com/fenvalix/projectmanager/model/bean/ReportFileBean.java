package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReportFileBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<zz.M3962> fileNames;
        private List<zz.M3963> urls;

        public List<zz.M3962> getFileNames() {
            return fileNames;
        }

        public List<zz.M3963> getUrls() {
            return urls;
        }
    }
}
