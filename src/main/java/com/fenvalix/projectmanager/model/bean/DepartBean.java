/*
 * Holds a list of departments under body, each with an int id, a name, a string parentid and a
 * check flag.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DepartBean {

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
            private String name;
            /**
             * A String here, whereas DepartmentTreeBean holds parentid as an int, so compare with
             * equals or parse first.
             */
            private String parentid;
            /**
             * The only mutable field, set through setCheck; it reads false until set.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentid() {
                return parentid;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
