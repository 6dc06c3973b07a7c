/*
 * A statusCode and a body list of entries that each carry only a url; body needs a null check
 * before iterating.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProSceneFiles {

    private List<BodyBean> body;
    private String statusCode;

    public List<BodyBean> getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
