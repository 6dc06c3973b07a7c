/*
 * Models a list of partners. The body holds a list of rows, each with an int id, a head-portrait
 * image string and a name, and it has no total count.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PartnerBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String webheadportrait;
            private String name;

            public int getId() {
                return id;
            }

            public String getWebheadportrait() {
                return webheadportrait;
            }

            public String getName() {
                return name;
            }
        }
    }
}
