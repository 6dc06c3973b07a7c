/*
 * Models the details of one item together with a list of function entries, each of which carries
 * only a function name. The body wraps a single item holding code, name, predicted and actual
 * totals, remark, type, creator and updater names and times, project and parent ids, and an int
 * id. The response, body and item classes implement Serializable. Apart from two setters on the
 * item, values are filled only by writing fields directly.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class OtherItemDetailsBean implements Serializable {

    /**
     * The function list sits beside body at the top level, so it can be present even when body is
     * null.
     */
    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private ItemOtherBean itemOther;

        public ItemOtherBean getItemOther() {
            return itemOther;
        }

        public static class ItemOtherBean implements Serializable {

            private String code;
            private String name;
            /**
             * Predicttotal and total are doubles, so an unset value reads as 0.0 and cannot be
             * told apart from a real zero.
             */
            private double predicttotal;
            private double total;
            private String remark;
            private String type;
            private String updateName;
            private String createName;
            private String updateat;
            private String createat;
            /**
             * ProjectId and parentId are strings here, while id is an int.
             */
            private String projectId;
            private String parentId;
            private int id;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public double getPredicttotal() {
                return predicttotal;
            }

            public double getTotal() {
                return total;
            }

            public String getRemark() {
                return remark;
            }

            public String getType() {
                return type;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getCreateName() {
                return createName;
            }

            public String getUpdateat() {
                return updateat;
            }

            public String getCreateat() {
                return createat;
            }

            public String getProjectId() {
                return projectId;
            }

            /**
             * ProjectId and parentId are the only values in this item that a caller can change
             * after it is filled.
             */
            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public int getId() {
                return id;
            }
        }
    }

    /**
     * FunctionBean does not implement Serializable, unlike the other classes in this file.
     */
    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
