/*
 * Holds three lists of Double fees: labor, material and machine.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasureProgramColumnBean {

    /**
     * Setters keep the caller's list reference without copying, so later changes show through the
     * getters; all three lists start null and their lengths are not kept in step.
     */
    private List<Double> Laborfee;
    private List<Double> Materialfee;
    private List<Double> Machinefee;

    public List<Double> getLaborfee() {
        return Laborfee;
    }

    public void setLaborfee(List<Double> laborfee) {
        Laborfee = laborfee;
    }

    public List<Double> getMaterialfee() {
        return Materialfee;
    }

    public void setMaterialfee(List<Double> materialfee) {
        Materialfee = materialfee;
    }

    public List<Double> getMachinefee() {
        return Machinefee;
    }

    public void setMachinefee(List<Double> machinefee) {
        Machinefee = machinefee;
    }
}
