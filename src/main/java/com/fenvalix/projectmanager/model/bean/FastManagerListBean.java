/*
 * Holds a message and a serializable list of named entries, each with an id, a type and a
 * selection flag. The entries implement Serializable themselves, so the list can be written along
 * with the outer object.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class FastManagerListBean implements Serializable {

    private List<BodyBean> body;
    private String msg;

    public List<BodyBean> getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean implements Serializable {

        private String id;
        private String name;
        private int type;
        private boolean select;

        /**
         * The only constructor: id stays null, type 0 and select false until set.
         */
        public BodyBean(String name) {
            this.name = name;
        }

        public String getId() {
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
