/*
 * Wraps a body holding two string lists, fileNames and urls.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReportFileBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<String> fileNames;
        /**
         * Nothing here keeps urls the same length as fileNames, so pairing them by index needs a
         * size check.
         */
        private List<String> urls;

        public List<String> getFileNames() {
            return fileNames;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
