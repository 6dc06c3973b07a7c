/*
 * Models a list of function entries in which body itself is the list. Each entry carries a
 * function name, a URL and an id, and has setters, so entries can also be built or edited by hand.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PCMData {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String functionName;
        private String url;
        /**
         * Id is a boxed Integer, so an unset id is null rather than 0, and unboxing it into an int
         * would throw a NullPointerException.
         */
        private Integer id;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
