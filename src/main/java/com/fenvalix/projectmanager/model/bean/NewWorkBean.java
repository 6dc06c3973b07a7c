package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
import java.util.List;

public class NewWorkBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends NormalBean> normal;
        private Collection<? extends QuickOfficeBean> quickOffice;
        private List<InternalOfficeWorkBean> internalOfficeWork;
        private Collection<? extends SalesManagementBean> salesManagement;
        private Collection<? extends FinancialManagementBean> financialManagement;
        private Collection<? extends PublicAdministrationBean> publicAdministration;
        private Collection<? extends KnowledgeBaseBean> knowledgeBase;

        public Collection<? extends NormalBean> getNormal() {
            return normal;
        }

        public Collection<? extends QuickOfficeBean> getQuickOffice() {
            return quickOffice;
        }

        public List<InternalOfficeWorkBean> getInternalOfficeWork() {
            return internalOfficeWork;
        }

        public Collection<? extends SalesManagementBean> getSalesManagement() {
            return salesManagement;
        }

        public Collection<? extends FinancialManagementBean> getFinancialManagement() {
            return financialManagement;
        }

        public Collection<? extends PublicAdministrationBean> getPublicAdministration() {
            return publicAdministration;
        }

        public Collection<? extends KnowledgeBaseBean> getKnowledgeBase() {
            return knowledgeBase;
        }

        public static class FinancialManagementBean {

            private String name;
            private zz.M3163 url;
            private zz.M3194 id;
            private zz.M3195 photoName;
            private zz.M3196 type;

            public String getName() {
                return name;
            }

            public zz.M3163 getUrl() {
                return url;
            }

            public zz.M3194 getId() {
                return id;
            }

            public zz.M3195 getPhotoName() {
                return photoName;
            }

            public zz.M3196 getType() {
                return type;
            }
        }

        public static class PublicAdministrationBean {

            private String name;
            private zz.M3163 url;
            private zz.M3194 id;
            private zz.M3195 photoName;
            private zz.M3196 type;

            public String getName() {
                return name;
            }

            public zz.M3163 getUrl() {
                return url;
            }

            public zz.M3194 getId() {
                return id;
            }

            public zz.M3195 getPhotoName() {
                return photoName;
            }

            public zz.M3196 getType() {
                return type;
            }
        }

        public static class NormalBean {

            private String name;
            private zz.M3163 url;
            private zz.M3194 id;
            private zz.M3195 photoName;
            private zz.M3196 type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public zz.M3163 getUrl() {
                return url;
            }

            public void setUrl(zz.M3163 url) {
                this.url = url;
            }

            public zz.M3194 getId() {
                return id;
            }

            public void setId(zz.M3194 id) {
                this.id = id;
            }

            public void setPhotoName(zz.M3195 photoName) {
                this.photoName = photoName;
            }

            public void setType(zz.M3196 type) {
                this.type = type;
            }
        }

        public static class SalesManagementBean {

            private String name;
            private zz.M3163 url;
            private zz.M3194 id;
            private zz.M3195 photoName;
            private zz.M3196 type;

            public String getName() {
                return name;
            }

            public zz.M3163 getUrl() {
                return url;
            }

            public zz.M3194 getId() {
                return id;
            }

            public zz.M3195 getPhotoName() {
                return photoName;
            }

            public zz.M3196 getType() {
                return type;
            }
        }

        public static class KnowledgeBaseBean {

            private String name;
            private zz.M3163 url;
            private zz.M3194 id;
            private zz.M3195 photoName;
            private zz.M3196 type;

            public String getName() {
                return name;
            }

            public zz.M3163 getUrl() {
                return url;
            }

            public zz.M3194 getId() {
                return id;
            }

            public zz.M3195 getPhotoName() {
                return photoName;
            }

            public zz.M3196 getType() {
                return type;
            }
        }

        public static class InternalOfficeWorkBean {

            private String name;
            private zz.M3163 url;
            private zz.M3194 id;
            private zz.M3195 photoName;
            private zz.M3196 type;

            public String getName() {
                return name;
            }

            public zz.M3163 getUrl() {
                return url;
            }

            public zz.M3194 getId() {
                return id;
            }

            public zz.M3195 getPhotoName() {
                return photoName;
            }

            public zz.M3196 getType() {
                return type;
            }
        }

        public static class QuickOfficeBean {

            private String name;
            private zz.M3163 url;
            private zz.M3194 id;
            private zz.M3195 photoName;
            private zz.M3196 type;

            public String getName() {
                return name;
            }

            public zz.M3163 getUrl() {
                return url;
            }

            public zz.M3194 getId() {
                return id;
            }

            public zz.M3195 getPhotoName() {
                return photoName;
            }

            public zz.M3196 getType() {
                return type;
            }
        }
    }
}
