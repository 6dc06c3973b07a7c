/*
 * Lists id and name string pairs as ListBean entries; the list is null when never set, not empty.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ApproveTypeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
