/*
 * The outer class has no members; its nested BodyBean holds a name, a url and an old flag, each
 * with a getter and a setter.
 */
package com.fenvalix.projectmanager.model.bean;

public class ReportBean {

    public static class BodyBean {

        private String name;
        private String url;
        /**
         * The old flag stays false until setOld is called.
         */
        private boolean old;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean getOld() {
            return old;
        }

        public void setOld(boolean old) {
            this.old = old;
        }
    }
}
