/*
 * Holds a serializable list of entries, each a function name and an id. body and functionName can
 * be replaced through setters, while id has none.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class FastRunBtnBean implements Serializable {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * Serializable, so list entries are written along with the enclosing bean.
     */
    public static class BodyBean implements Serializable {

        private String functionName;
        private String id;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getId() {
            return id;
        }
    }
}
