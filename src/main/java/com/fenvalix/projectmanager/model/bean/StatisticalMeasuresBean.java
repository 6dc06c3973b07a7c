/*
 * Holds a name, a cost string and a boolean whose getter uses the is prefix; when absent, the
 * boolean reads false.
 */
package com.fenvalix.projectmanager.model.bean;

public class StatisticalMeasuresBean {

    private String name;
    private String measureCost;
    private boolean unitMeasure;

    public String getName() {
        return name;
    }

    public String getMeasureCost() {
        return measureCost;
    }

    public boolean isUnitMeasure() {
        return unitMeasure;
    }
}
