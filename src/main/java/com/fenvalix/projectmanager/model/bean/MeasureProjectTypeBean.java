/*
 * Holds a list of entries that each carry only a name string; getList returns the stored list
 * itself.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasureProjectTypeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
