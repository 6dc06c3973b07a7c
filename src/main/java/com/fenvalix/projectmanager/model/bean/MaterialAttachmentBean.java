package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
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
        private Collection<? extends ListBean> list;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String attachmenturl;
            private String attachmentname;
            private zz.M2988 attachmentsize;
            private zz.M2989 attachmentextends;
            private zz.M2990 createName;

            public String getAttachmenturl() {
                return attachmenturl;
            }

            public String getAttachmentname() {
                return attachmentname;
            }

            public zz.M2988 getAttachmentsize() {
                return attachmentsize;
            }

            public zz.M2989 getAttachmentextends() {
                return attachmentextends;
            }

            public zz.M2990 getCreateName() {
                return createName;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1359 functionName;

        public zz.M1359 getFunctionName() {
            return functionName;
        }
    }
}
