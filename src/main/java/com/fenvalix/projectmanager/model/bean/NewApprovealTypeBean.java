/*
 * Wraps a list of BodyBean entries, each holding a name plus separate state and status strings,
 * all read-only. getBody returns null, not an empty list, when no list was set.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewApprovealTypeBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String state;
        private String status;

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }
    }
}
