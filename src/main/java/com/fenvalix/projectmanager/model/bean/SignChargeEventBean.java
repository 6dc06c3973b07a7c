/*
 * Carries a name and an id that the constructor sets together; each has its own setter, so a
 * receiver can later change either value on its own.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the person picked to be in charge of a checking group.
 */
public class SignChargeEventBean {

    private String chargeName;

    private int chargeId;

    public SignChargeEventBean(String chargeName, int chargeId) {
        this.chargeName = chargeName;
        this.chargeId = chargeId;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public int getChargeId() {
        return chargeId;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }
}
