package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OtherProjectDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private ItemOtherBean itemOther;

        public ItemOtherBean getItemOther() {
            return itemOther;
        }

        public static class ItemOtherBean {

            private String name;
            private String total;
            private String createName;
            private String remark;
            private List<AttachmentListBean> attachmentList;

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }

            public String getCreateName() {
                return createName;
            }

            public String getRemark() {
                return remark;
            }

            public List<AttachmentListBean> getAttachmentList() {
                return attachmentList;
            }

            public static class AttachmentListBean {

                private zz.M4073 url;

                public zz.M4073 getUrl() {
                    return url;
                }
            }
        }
    }
}
