/*
 * Holds a paged list of template files in a body: each row gives url, name, size, extension and
 * creator name as strings, and the body keeps a separate total.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialBargainDocumentBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * total defaults to 0 and is not checked against the list length.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String formworkurl;
            private String formworkname;
            /**
             * formworksize and formworkextends are strings with no unit or format enforced here.
             */
            private String formworksize;
            private String formworkextends;
            private String createName;

            public String getFormworkurl() {
                return formworkurl;
            }

            public String getFormworkname() {
                return formworkname;
            }

            public String getFormworksize() {
                return formworksize;
            }

            public String getFormworkextends() {
                return formworkextends;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
