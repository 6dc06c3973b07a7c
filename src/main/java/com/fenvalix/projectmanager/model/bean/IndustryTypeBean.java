/*
 * Wraps a list of name and id string pairs. Only the element type is Serializable, so single
 * elements can be serialized alone but the wrapper cannot.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class IndustryTypeBean {

    private List<TypeBean> type;

    public List<TypeBean> getType() {
        return type;
    }

    public static class TypeBean implements Serializable {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
