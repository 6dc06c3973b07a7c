package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NoticeDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;
        private zz.M3565 author;
        private zz.M3566 createAt;
        private String details;
        private List<UrlListBean> urlList;
        private List<NoticeDepartListBean> noticeDepartList;

        public String getTitle() {
            return title;
        }

        public zz.M3565 getAuthor() {
            return author;
        }

        public zz.M3566 getCreateAt() {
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

            private zz.M3570 url;

            public zz.M3570 getUrl() {
                return url;
            }
        }

        public static class NoticeDepartListBean {

            private zz.M3576 createName;
            private zz.M3577 createAt;

            public zz.M3576 getCreateName() {
                return createName;
            }

            public zz.M3577 getCreateAt() {
                return createAt;
            }
        }
    }
}
