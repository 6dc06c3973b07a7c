/*
 * Lists people as ListBean entries with an int id, name and webHeadPortrait strings, and a
 * selection flag.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AllSignPeopleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String webHeadPortrait;
        /**
         * Public field that isSelect() and setSelect also read and write, so both routes share one
         * value; it defaults to false.
         */
        public boolean isSelect;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
