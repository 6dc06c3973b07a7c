/*
 * Read-only model of grouped menu entries. body holds seven lists, one per group, and every
 * element class has the same five String fields: name, url, id, photoName and type. The element
 * types are distinct classes, so entries cannot move between groups without being copied field by
 * field. NormalBean alone has setters, which makes its entries writable.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewWorkBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Each getter returns its list as set, so a group that was never filled reads null rather than
     * empty.
     */
    public static class BodyBean {

        private List<NormalBean> normal;
        private List<QuickOfficeBean> quickOffice;
        private List<InternalOfficeWorkBean> internalOfficeWork;
        private List<SalesManagementBean> salesManagement;
        private List<FinancialManagementBean> financialManagement;
        private List<PublicAdministrationBean> publicAdministration;
        private List<KnowledgeBaseBean> knowledgeBase;

        public List<NormalBean> getNormal() {
            return normal;
        }

        public List<QuickOfficeBean> getQuickOffice() {
            return quickOffice;
        }

        public List<InternalOfficeWorkBean> getInternalOfficeWork() {
            return internalOfficeWork;
        }

        public List<SalesManagementBean> getSalesManagement() {
            return salesManagement;
        }

        public List<FinancialManagementBean> getFinancialManagement() {
            return financialManagement;
        }

        public List<PublicAdministrationBean> getPublicAdministration() {
            return publicAdministration;
        }

        public List<KnowledgeBaseBean> getKnowledgeBase() {
            return knowledgeBase;
        }

        /**
         * Has the same fields as the other element classes but is a separate type, so
         * List<FinancialManagementBean> cannot be passed where List<NormalBean> is expected.
         */
        public static class FinancialManagementBean {

            private String name;
            private String url;
            private String id;
            private String photoName;
            private String type;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getType() {
                return type;
            }
        }

        public static class PublicAdministrationBean {

            private String name;
            private String url;
            private String id;
            private String photoName;
            private String type;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * The only writable element type. name, url and id have both getters and setters, while
         * photoName and type have setters only, so their values cannot be read back through this
         * class.
         */
        public static class NormalBean {

            private String name;
            private String url;
            private String id;
            private String photoName;
            private String type;

            public String getName() {
                return name;
            }

            /**
             * Replaces the name on this entry alone; other groups keep their own copies.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Stores photoName, which this class exposes through no getter.
             */
            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }

            /**
             * Stores type, which this class likewise exposes through no getter.
             */
            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Read-only counterpart of NormalBean, offering getters for all five fields and no
         * setters.
         */
        public static class SalesManagementBean {

            private String name;
            private String url;
            private String id;
            private String photoName;
            private String type;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Same five read-only fields as the other groups, held in a type of its own.
         */
        public static class KnowledgeBaseBean {

            private String name;
            private String url;
            private String id;
            private String photoName;
            private String type;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Same five read-only fields, held in a type of its own.
         */
        public static class InternalOfficeWorkBean {

            private String name;
            private String url;
            private String id;
            private String photoName;
            private String type;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Same five read-only fields, held in a type of its own and listed in body's quickOffice
         * group.
         */
        public static class QuickOfficeBean {

            private String name;
            private String url;
            private String id;
            private String photoName;
            private String type;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getType() {
                return type;
            }
        }
    }
}
