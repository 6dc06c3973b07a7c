package com.fenvalix.projectmanager.model.bean;

public class WorkUpdateBean {

    private String type;
    private String title;
    private String name;
    private String pricingCode;
    private String industryType;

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
