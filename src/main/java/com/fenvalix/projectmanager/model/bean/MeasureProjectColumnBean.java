/*
 * Holds a list of name and total pairs, both strings; both levels implement Serializable, so the
 * object can pass through Java serialization as long as the runtime list is itself serializable.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class MeasureProjectColumnBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String name;
        private String total;

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }
    }
}
