/*
 * Holds contract management figures as name-value pairs, along with a count and a status code.
 * Both levels implement Serializable, so the whole object can be stored in an Intent or a Bundle
 * as a Serializable extra.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class ContractManagementBean implements Serializable {

    private List<BodyBean> body;
    /**
     * count is a string and is separate from the size of body.
     */
    private String count;
    private String statusCode;

    public List<BodyBean> getBody() {
        return body;
    }

    public String getCount() {
        return count;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
