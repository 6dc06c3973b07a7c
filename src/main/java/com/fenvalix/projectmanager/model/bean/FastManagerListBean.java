package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.Collection;

public class FastManagerListBean implements Serializable {

    private Collection<? extends BodyBean> body;
    private String msg;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean implements Serializable {

        private zz.M1172 id;
        private String name;
        private int type;
        private boolean select;

        public zz.M1172 getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
