package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class AllEquipmentBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String serialNo;

        public String getSerialNo() {
            return serialNo;
        }
    }
}
