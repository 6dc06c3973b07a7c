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

        public String getName() {
            return name;
        }
    }

    public static class BillConfigsBean {

        private String name;
        private String billSpecial;

        public String getName() {
            return name;
        }

        public String getBillSpecial() {
            return billSpecial;
        }
    }

    public static class IndustryTypeBean {

        private String contentInfo;

        public String getContentInfo() {
            return contentInfo;
        }
    }
}
