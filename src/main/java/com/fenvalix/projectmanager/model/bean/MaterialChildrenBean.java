/*
 * Holds one child row with a name, a total and an actual total, all as strings that callers must
 * parse for arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

public class MaterialChildrenBean {

    private String name;
    private String total;
    private String actualtotal;

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public String getActualtotal() {
        return actualtotal;
    }
}
