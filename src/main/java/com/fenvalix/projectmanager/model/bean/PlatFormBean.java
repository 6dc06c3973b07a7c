/*
 * A body with name, passWord and telphone; both classes implement Serializable so the whole object
 * can be written with Java serialization, and a nested field type lacking it would throw
 * NotSerializableException.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

public class PlatFormBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private String name;
        private String passWord;
        private String telphone;

        public String getName() {
            return name;
        }

        public String getPassWord() {
            return passWord;
        }

        public String getTelphone() {
            return telphone;
        }
    }
}
