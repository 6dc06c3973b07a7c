/*
 * Holds the body of one notice's details: its title, author, creation time and text, a list of
 * link entries, and a list of per-department entries that each carry a creator name and a creation
 * time. Every field is private and has only a getter, so values can arrive only by writing the
 * fields directly, as a reflection-based mapper does, and any field left unset reads as null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NoticeDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;
        private String author;
        private String createAt;
        private String details;
        /**
         * Both lists stay null rather than empty when nothing fills them, so a caller must check
         * before iterating either one.
         */
        private List<UrlListBean> urlList;
        private List<NoticeDepartListBean> noticeDepartList;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getDetails() {
            return details;
        }

        public List<UrlListBean> getUrlList() {
            return urlList;
        }

        public List<NoticeDepartListBean> getNoticeDepartList() {
            return noticeDepartList;
        }

        public static class UrlListBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class NoticeDepartListBean {

            private String createName;
            private String createAt;

            public String getCreateName() {
                return createName;
            }

            public String getCreateAt() {
                return createAt;
            }
        }
    }
}
