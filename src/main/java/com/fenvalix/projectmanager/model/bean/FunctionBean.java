/*
 * Holds a list of entries, each with a name and an id string; it is a different type from the
 * FunctionBean nested in FinanceListBean.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FunctionBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
