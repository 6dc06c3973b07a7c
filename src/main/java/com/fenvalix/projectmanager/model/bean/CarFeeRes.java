/*
 * Carries a single BigDecimal body, which reads null when never filled.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;

public class CarFeeRes {

    private BigDecimal body;

    public BigDecimal getBody() {
        return body;
    }
}
