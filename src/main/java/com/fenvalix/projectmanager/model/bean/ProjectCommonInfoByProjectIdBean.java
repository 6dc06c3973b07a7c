/*
 * One project's settings as ten remark and value pairs, one each for area, industry type, pricing,
 * tax, quota, quota special, papers, tax type, bill and bill special, plus a single int
 * keepWatching. Each pair is its own nested class with the same two text fields, so reading a
 * setting means picking its getter, guarding against a null pair, then calling getValue or
 * getRemark.
 */
package com.fenvalix.projectmanager.model.bean;

public class ProjectCommonInfoByProjectIdBean {

    private AreaConfigCodeBean areaConfigCode;
    private IndustryTypeCodeBean industryTypeCode;
    private PricingCodeBean pricingCode;
    private TaxCodeBean taxCode;
    /**
     * quotaConfigCode and quotaSpecialCode are separate pairs, so each must be read on its own,
     * and the class does not check that they agree.
     */
    private QuotaConfigCodeBean quotaConfigCode;
    private QuotaSpecialCodeBean quotaSpecialCode;
    private PapersConfigCodeBean papersConfigCode;
    /**
     * keepWatching is the only primitive here, so it reads 0 when unset, while every unset pair
     * reads null.
     */
    private int keepWatching;
    /**
     * taxTypeCode is a pair distinct from taxCode, and either may be set or null independently.
     */
    private TaxTypeCodeBean taxTypeCode;
    private BillCodeBean billCode;
    /**
     * billSpecialCode sits beside billCode as its own pair and is null when absent regardless of
     * billCode.
     */
    private BillSpecialCodeBean billSpecialCode;

    public AreaConfigCodeBean getAreaConfigCode() {
        return areaConfigCode;
    }

    public IndustryTypeCodeBean getIndustryTypeCode() {
        return industryTypeCode;
    }

    public PricingCodeBean getPricingCode() {
        return pricingCode;
    }

    public TaxCodeBean getTaxCode() {
        return taxCode;
    }

    public QuotaConfigCodeBean getQuotaConfigCode() {
        return quotaConfigCode;
    }

    public QuotaSpecialCodeBean getQuotaSpecialCode() {
        return quotaSpecialCode;
    }

    public PapersConfigCodeBean getPapersConfigCode() {
        return papersConfigCode;
    }

    public int getKeepWatching() {
        return keepWatching;
    }

    public TaxTypeCodeBean getTaxTypeCode() {
        return taxTypeCode;
    }

    public BillCodeBean getBillCode() {
        return billCode;
    }

    public BillSpecialCodeBean getBillSpecialCode() {
        return billSpecialCode;
    }

    /**
     * Each of the ten pair classes has this same remark and value shape, but they are distinct
     * types with no shared supertype besides Object, so code written for one pair cannot take
     * another without overloads or copying the values out first.
     */
    public static class AreaConfigCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class IndustryTypeCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PricingCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TaxCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class QuotaConfigCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class QuotaSpecialCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PapersConfigCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TaxTypeCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class BillCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }

    public static class BillSpecialCodeBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }
}
