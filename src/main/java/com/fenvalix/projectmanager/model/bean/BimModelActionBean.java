/*
 * Models a nested list result reached through data, then list, then each entry. An entry carries
 * five Strings and an int id. Any unfilled level reads as null, so callers check each step.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BimModelActionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * createAt is a plain String, and no date parsing or format check happens here.
             */
            private String createAt;
            private String viewToken;
            private String ossUrl;
            private String fileName;
            /**
             * id is a primitive int, so a missing id reads as 0.
             */
            private int id;
            private String createName;

            public String getCreateAt() {
                return createAt;
            }

            public String getViewToken() {
                return viewToken;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public String getFileName() {
                return fileName;
            }

            public int getId() {
                return id;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
