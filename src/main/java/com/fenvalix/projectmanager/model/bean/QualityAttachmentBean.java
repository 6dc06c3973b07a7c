/*
 * Holds a list of FunctionBean names and a body with a total count and a list of ListBean
 * attachments. Each attachment is described by url, name, size, extension and creator name
 * strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QualityAttachmentBean {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String attachmenturl;
            private String attachmentname;
            /**
             * The size is a string, so any numeric sort or formatting has to parse it first.
             */
            private String attachmentsize;
            private String attachmentextends;
            private String createName;

            public String getAttachmenturl() {
                return attachmenturl;
            }

            public String getAttachmentname() {
                return attachmentname;
            }

            public String getAttachmentsize() {
                return attachmentsize;
            }

            public String getAttachmentextends() {
                return attachmentextends;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }

    /**
     * A FunctionBean separate from ProjectInfo's; unlike that one it does not implement
     * Serializable, so the two are not interchangeable.
     */
    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
