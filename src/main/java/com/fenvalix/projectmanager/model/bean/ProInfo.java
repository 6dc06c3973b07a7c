/*
 * A list of url entries, each with a name and three separate address strings: url, GTUrl and
 * supplierUrl.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProInfo {

    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public static class UrlsBean {

        private String url;
        /**
         * The field starts with two capitals and its getter is getGTUrl, so any lookup by name
         * must match that exact spelling.
         */
        private String GTUrl;
        private String supplierUrl;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getGTUrl() {
            return GTUrl;
        }

        public String getSupplierUrl() {
            return supplierUrl;
        }

        public String getName() {
            return name;
        }
    }
}
