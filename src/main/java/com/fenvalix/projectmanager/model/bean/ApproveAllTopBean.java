/*
 * The constructor sets title, two text lines and an int type, and setters then add ids, a remark
 * and two codes. Only title, text1 and text2 have getters.
 */
package com.fenvalix.projectmanager.model.bean;

public class ApproveAllTopBean {

    private String title;
    private String text1;
    private String text2;
    private String id;
    private String projectId;
    private String submitId;
    private String remark;
    private String pricingCode;
    private String industryTypeCode;
    /**
     * Set only by the constructor; no setter changes it later.
     */
    private int type;

    /**
     * Leaves id, projectId, submitId, remark, pricingCode and industryTypeCode null; each needs
     * its own setter call.
     */
    public ApproveAllTopBean(String title, String text1, String text2, int type) {
        this.title = title;
        this.text1 = text1;
        this.text2 = text2;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public void setIndustryTypeCode(String industryTypeCode) {
        this.industryTypeCode = industryTypeCode;
    }
}
