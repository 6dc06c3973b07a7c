/*
 * Holds a list of entries under body, each with an avatar, a remark and a name as strings; the
 * list is null when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class EngineerSignedActionBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String avatar;
        private String remark;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }
    }
}
