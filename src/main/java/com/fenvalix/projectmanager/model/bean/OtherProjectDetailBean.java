/*
 * Models the details of one item for a project. The body wraps a single item with its name, total,
 * creator name, remark, update time and a list of attachments, each of which carries only a URL.
 * These classes implement Serializable and expose only getters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class OtherProjectDetailBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private ItemOtherBean itemOther;

        public ItemOtherBean getItemOther() {
            return itemOther;
        }

        public static class ItemOtherBean implements Serializable {

            private String name;
            /**
             * Total is a string here, unlike the double total in OtherItemDetailsBean, so numeric
             * use needs parsing.
             */
            private String total;
            private String createName;
            private String remark;
            /**
             * AttachmentList reads as null, not empty, when unset.
             */
            private List<AttachmentListBean> attachmentList;
            private String updateat;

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

            public String getUpdateat() {
                return updateat;
            }

            public static class AttachmentListBean implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /**
     * FunctionBean has no members, and no field in this class refers to it.
     */
    public static class FunctionBean implements Serializable {
    }
}
