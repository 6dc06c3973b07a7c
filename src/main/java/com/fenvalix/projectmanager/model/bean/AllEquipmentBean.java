/*
 * Holds body as a list of BodyBean entries, each a serialNo and serialName string pair with
 * getters only and no setters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AllEquipmentBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String serialNo;
        private String serialName;

        public String getSerialNo() {
            return serialNo;
        }

        public String getSerialName() {
            return serialName;
        }
    }
}
