package com.fenvalix.projectmanager.invite.bean;

import java.util.List;

public class InviteDepartBean {

    private DepartTreeBean departTree;

    public DepartTreeBean getDepartTree() {
        return departTree;
    }

    public static class DepartTreeBean {

        private zz.M3557 id;
        private zz.M3558 name;
        private zz.M3559 orderId;
        private List<Node> children;

        public zz.M3557 getId() {
            return id;
        }

        public zz.M3558 getName() {
            return name;
        }

        public zz.M3559 getOrderId() {
            return orderId;
        }

        public List<Node> getChildren() {
            return children;
        }

        public static class Node {
        }
    }
}
