/*
 * Holds a response naming a default project plus several configuration codes, all as Strings, with
 * the project's int id and name nested in a body object. Every method is a plain getter or setter,
 * with no checks and no derived values.
 */
package com.fenvalix.projectmanager.model.bean;

public class DefaultProjectNameBean {

    /**
     * statusCode : 200
     * pricingCode : QD
     * body : {"id":1,"projectName":"阠泯曼晶浑"}
     * areaConfigCode : DQ0006
     * industryTypeCode : HY002
     * quotaConfigCode : DE0001
     * msg : null
     * taxCode : SJ238981
     */

    private String statusCode;
    private String pricingCode;
    private BodyBean body;
    private String areaConfigCode;
    private String industryTypeCode;
    /**
     * industryTypeName is not in the sample above and stays null unless set, while
     * industryTypeCode carries the code shown there.
     */
    private String industryTypeName;

    public String getIndustryTypeName() {
        return industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
    }

    /**
     * Field declarations are spread among the accessor blocks, and taxCode comes after its own
     * getter and setter; none has an initializer, so their position has no effect.
     */
    private String quotaConfigCode;
    /**
     * The sample shows msg as null, so code that displays it must handle null.
     */
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns null until a body is set; on a body whose id was never given, getId returns 0.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getPricingCode() {
        return pricingCode;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public String getAreaConfigCode() {
        return areaConfigCode;
    }

    public void setAreaConfigCode(String areaConfigCode) {
        this.areaConfigCode = areaConfigCode;
    }

    public String getIndustryTypeCode() {
        return industryTypeCode;
    }

    public void setIndustryTypeCode(String industryTypeCode) {
        this.industryTypeCode = industryTypeCode;
    }

    public String getQuotaConfigCode() {
        return quotaConfigCode;
    }

    public void setQuotaConfigCode(String quotaConfigCode) {
        this.quotaConfigCode = quotaConfigCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    private String taxCode;

    public static class BodyBean {
        /**
         * id : 1
         * projectName : 阠泯曼晶浑
         */

        private int id;
        private String projectName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
