/*
 * Holds the department tree of an invite reply: one root department with its id, name, order and
 * children, read through getters only, since the class has no setters.
 */
package com.fenvalix.projectmanager.invite.bean;

import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import java.util.List;

public class InviteDepartBean {

    private DepartTreeBean departTree;

    public DepartTreeBean getDepartTree() {
        return departTree;
    }

    public static class DepartTreeBean {

        private int id;
        private String name;
        private int orderId;
        /**
         * The children are Node objects, not DepartTreeBean, so only the root has this type.
         */
        private List<Node> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrderId() {
            return orderId;
        }

        public List<Node> getChildren() {
            return children;
        }
    }
}
