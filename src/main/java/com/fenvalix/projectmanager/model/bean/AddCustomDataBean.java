/*
 * Request data with setters only: tenant, submitter, belong and isOA values plus a list of
 * products. Each product has its proId, a list of persons, a type and a node name. Nothing here
 * reads the values back, so they are there to be written out.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddCustomDataBean {

    private int tenantId;
    private int submitId;
    /**
     * An int, not a boolean, so any integer can be set.
     */
    private int isOA;
    private int belongId;
    private List<AddProductBean> addProduct;

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setSubmitId(int submitId) {
        this.submitId = submitId;
    }

    public void setIsOA(int isOA) {
        this.isOA = isOA;
    }

    public void setBelongId(int belongId) {
        this.belongId = belongId;
    }

    public void setAddProduct(List<AddProductBean> addProduct) {
        this.addProduct = addProduct;
    }

    public static class AddProductBean {

        private int proId;
        private List<String> person;
        private String type;
        private String nodeName;

        public void setProId(int proId) {
            this.proId = proId;
        }

        public void setPerson(List<String> person) {
            this.person = person;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }
    }
}
