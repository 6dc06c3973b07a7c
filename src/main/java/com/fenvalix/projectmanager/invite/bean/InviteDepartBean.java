package com.fenvalix.projectmanager.invite.bean;

import java.util.List;

public class InviteDepartBean {

    private DepartTreeBean departTree;

    public DepartTreeBean getDepartTree() {
        return departTree;
    }

    public static class DepartTreeBean {

        private zz.M3560 id;
        private zz.M3561 name;
        private zz.M3562 orderId;
        private List<Node> children;

        public zz.M3560 getId() {
            return id;
        }

        public zz.M3561 getName() {
            return name;
        }

        public zz.M3562 getOrderId() {
            return orderId;
        }

        public List<Node> getChildren() {
            return children;
        }

        public static class Node {
        }
    }
}
