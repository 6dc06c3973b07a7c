/*
 * Holds one list of boxed Float totals and is Serializable; because the elements are boxed, any of
 * them can be null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class OtherItemColumnBean implements Serializable {

    private List<Float> total;

    public List<Float> getTotal() {
        return total;
    }
}
