package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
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
            private zz.M2950 attachmentsize;
            private zz.M2951 attachmentextends;
            private zz.M2952 createName;

            public String getAttachmenturl() {
                return attachmenturl;
            }

            public String getAttachmentname() {
                return attachmentname;
            }

            public zz.M2950 getAttachmentsize() {
                return attachmentsize;
            }

            public zz.M2951 getAttachmentextends() {
                return attachmentextends;
            }

            public zz.M2952 getCreateName() {
                return createName;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1354 functionName;

        public zz.M1354 getFunctionName() {
            return functionName;
        }
    }
}
