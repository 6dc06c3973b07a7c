/*
 * Groups three lists: industry types, each a single contentInfo string; area infos, each a name
 * and code; and bill configs, each a name, billSpecial and id. The lists sit directly on the class
 * with no body wrapper, and each getter returns null if its list was never set.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GeneralConfigurationBean {

    private List<IndustryTypeBean> industryType;
    private List<AreaInfosBean> areaInfos;
    private List<BillConfigsBean> billConfigs;

    public List<IndustryTypeBean> getIndustryType() {
        return industryType;
    }

    public List<AreaInfosBean> getAreaInfos() {
        return areaInfos;
    }

    public List<BillConfigsBean> getBillConfigs() {
        return billConfigs;
    }

    public static class AreaInfosBean {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * All three values are Strings, id included.
     */
    public static class BillConfigsBean {

        private String name;
        private String billSpecial;
        private String id;

        public String getName() {
            return name;
        }

        public String getBillSpecial() {
            return billSpecial;
        }

        public String getId() {
            return id;
        }
    }

    public static class IndustryTypeBean {

        private String contentInfo;

        public String getContentInfo() {
            return contentInfo;
        }
    }
}
