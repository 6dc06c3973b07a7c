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
            private zz.M2947 attachmentsize;
            private zz.M2948 attachmentextends;
            private zz.M2949 createName;

            public String getAttachmenturl() {
                return attachmenturl;
            }

            public String getAttachmentname() {
                return attachmentname;
            }

            public zz.M2947 getAttachmentsize() {
                return attachmentsize;
            }

            public zz.M2948 getAttachmentextends() {
                return attachmentextends;
            }

            public zz.M2949 getCreateName() {
                return createName;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1357 functionName;

        public zz.M1357 getFunctionName() {
            return functionName;
        }
    }
}
