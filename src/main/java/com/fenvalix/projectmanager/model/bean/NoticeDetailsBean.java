package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NoticeDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;
        private zz.M3562 author;
        private zz.M3563 createAt;
        private String details;
        private List<UrlListBean> urlList;
        private List<NoticeDepartListBean> noticeDepartList;

        public String getTitle() {
            return title;
        }

        public zz.M3562 getAuthor() {
            return author;
        }

        public zz.M3563 getCreateAt() {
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

            private zz.M3567 url;

            public zz.M3567 getUrl() {
                return url;
            }
        }

        public static class NoticeDepartListBean {

            private zz.M3573 createName;
            private zz.M3574 createAt;

            public zz.M3573 getCreateName() {
                return createName;
            }

            public zz.M3574 getCreateAt() {
                return createAt;
            }
        }
    }
}
