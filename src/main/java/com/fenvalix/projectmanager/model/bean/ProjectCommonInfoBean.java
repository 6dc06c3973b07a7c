/*
 * Shared project settings: a list of paper options and a list of quota options as text fields,
 * plus three single objects for pricing, taxpaying and taxes that each hold one contentInfo
 * string.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectCommonInfoBean {

    /**
     * Unset lists read null, not empty.
     */
    private List<PapersConfigsBean> papersConfigs;
    private CommonConfigPricingBean commonConfigPricing;
    private CommonConfigTaxpayingBean commonConfigTaxpaying;
    private CommonConfigTaxesBean commonConfigTaxes;
    private List<QuotaConfigsBean> quotaConfigs;

    public List<PapersConfigsBean> getPapersConfigs() {
        return papersConfigs;
    }

    public CommonConfigPricingBean getCommonConfigPricing() {
        return commonConfigPricing;
    }

    public CommonConfigTaxpayingBean getCommonConfigTaxpaying() {
        return commonConfigTaxpaying;
    }

    public CommonConfigTaxesBean getCommonConfigTaxes() {
        return commonConfigTaxes;
    }

    public List<QuotaConfigsBean> getQuotaConfigs() {
        return quotaConfigs;
    }

    public static class PapersConfigsBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class QuotaConfigsBean {

        private String name;
        /**
         * quotaSpecial and code are text, and this class does not link a quota entry to any other
         * list by code.
         */
        private String quotaSpecial;
        private String code;

        public String getName() {
            return name;
        }

        public String getQuotaSpecial() {
            return quotaSpecial;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * The three contentInfo holders share one shape but are separate types, so one cannot be
     * passed where another is expected even though each only carries a string.
     */
    public static class CommonConfigPricingBean {

        private String contentInfo;

        public String getContentInfo() {
            return contentInfo;
        }
    }

    public static class CommonConfigTaxpayingBean {

        private String contentInfo;

        public String getContentInfo() {
            return contentInfo;
        }
    }

    public static class CommonConfigTaxesBean {

        private String contentInfo;

        public String getContentInfo() {
            return contentInfo;
        }
    }
}
