/*
 * Small value object carrying a type plus up to four optional strings. The constructors fill
 * fields from left to right and leave the rest null. AddErrandApproveFragment posts new
 * WorkUpdateBean("approve") on EventBus after a draft save or a submit succeeds, so subscribers
 * get only the type.
 */
package com.fenvalix.projectmanager.model.bean;

public class WorkUpdateBean {

    private String type;
    private String title;
    private String name;
    private String pricingCode;
    private String industryType;

    public WorkUpdateBean(String type) {
        this.type = type;
    }

    public WorkUpdateBean(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public WorkUpdateBean(String type, String title, String name) {
        this.type = type;
        this.title = title;
        this.name = name;
    }

    /**
     * This is the only overload that sets pricingCode and industryType. There are no setters, so
     * every field is fixed at construction.
     */
    public WorkUpdateBean(String type, String title, String name, String pricingCode, String industryType) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.pricingCode = pricingCode;
        this.industryType = industryType;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getPricingCode() {
        return pricingCode;
    }

    public String getIndustryType() {
        return industryType;
    }
}
