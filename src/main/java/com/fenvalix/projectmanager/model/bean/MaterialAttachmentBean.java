package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialAttachmentBean {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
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
            private zz.M2985 attachmentsize;
            private zz.M2986 attachmentextends;
            private zz.M2987 createName;

            public String getAttachmenturl() {
                return attachmenturl;
            }

            public String getAttachmentname() {
                return attachmentname;
            }

            public zz.M2985 getAttachmentsize() {
                return attachmentsize;
            }

            public zz.M2986 getAttachmentextends() {
                return attachmentextends;
            }

            public zz.M2987 getCreateName() {
                return createName;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1362 functionName;

        public zz.M1362 getFunctionName() {
            return functionName;
        }
    }
}
