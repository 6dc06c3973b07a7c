package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewWorkBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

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

        public static class FinancialManagementBean {

            private String name;
            private zz.M3159 url;
            private zz.M3190 id;
            private zz.M3191 photoName;
            private zz.M3192 type;

            public String getName() {
                return name;
            }

            public zz.M3159 getUrl() {
                return url;
            }

            public zz.M3190 getId() {
                return id;
            }

            public zz.M3191 getPhotoName() {
                return photoName;
            }

            public zz.M3192 getType() {
                return type;
            }
        }

        public static class PublicAdministrationBean {

            private String name;
            private zz.M3159 url;
            private zz.M3190 id;
            private zz.M3191 photoName;
            private zz.M3192 type;

            public String getName() {
                return name;
            }

            public zz.M3159 getUrl() {
                return url;
            }

            public zz.M3190 getId() {
                return id;
            }

            public zz.M3191 getPhotoName() {
                return photoName;
            }

            public zz.M3192 getType() {
                return type;
            }
        }

        public static class NormalBean {

            private String name;
            private zz.M3159 url;
            private zz.M3190 id;
            private zz.M3191 photoName;
            private zz.M3192 type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public zz.M3159 getUrl() {
                return url;
            }

            public void setUrl(zz.M3159 url) {
                this.url = url;
            }

            public zz.M3190 getId() {
                return id;
            }

            public void setId(zz.M3190 id) {
                this.id = id;
            }

            public void setPhotoName(zz.M3191 photoName) {
                this.photoName = photoName;
            }

            public void setType(zz.M3192 type) {
                this.type = type;
            }
        }

        public static class SalesManagementBean {

            private String name;
            private zz.M3159 url;
            private zz.M3190 id;
            private zz.M3191 photoName;
            private zz.M3192 type;

            public String getName() {
                return name;
            }

            public zz.M3159 getUrl() {
                return url;
            }

            public zz.M3190 getId() {
                return id;
            }

            public zz.M3191 getPhotoName() {
                return photoName;
            }

            public zz.M3192 getType() {
                return type;
            }
        }

        public static class KnowledgeBaseBean {

            private String name;
            private zz.M3159 url;
            private zz.M3190 id;
            private zz.M3191 photoName;
            private zz.M3192 type;

            public String getName() {
                return name;
            }

            public zz.M3159 getUrl() {
                return url;
            }

            public zz.M3190 getId() {
                return id;
            }

            public zz.M3191 getPhotoName() {
                return photoName;
            }

            public zz.M3192 getType() {
                return type;
            }
        }

        public static class InternalOfficeWorkBean {

            private String name;
            private zz.M3159 url;
            private zz.M3190 id;
            private zz.M3191 photoName;
            private zz.M3192 type;

            public String getName() {
                return name;
            }

            public zz.M3159 getUrl() {
                return url;
            }

            public zz.M3190 getId() {
                return id;
            }

            public zz.M3191 getPhotoName() {
                return photoName;
            }

            public zz.M3192 getType() {
                return type;
            }
        }

        public static class QuickOfficeBean {

            private String name;
            private zz.M3159 url;
            private zz.M3190 id;
            private zz.M3191 photoName;
            private zz.M3192 type;

            public String getName() {
                return name;
            }

            public zz.M3159 getUrl() {
                return url;
            }

            public zz.M3190 getId() {
                return id;
            }

            public zz.M3191 getPhotoName() {
                return photoName;
            }

            public zz.M3192 getType() {
                return type;
            }
        }
    }
}
