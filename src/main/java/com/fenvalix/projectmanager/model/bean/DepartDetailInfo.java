package com.fenvalix.projectmanager.model.bean;

public class DepartDetailInfo {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private ChildrenModelBean childrenModel;
        private ParentModelBean parentModel;
        private UserModelBean userModel;

        public ChildrenModelBean getChildrenModel() {
            return childrenModel;
        }

        public ParentModelBean getParentModel() {
            return parentModel;
        }

        public UserModelBean getUserModel() {
            return userModel;
        }

        public static class ChildrenModelBean {

            private String name;
            private int id;
            private int orderId;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public int getOrderId() {
                return orderId;
            }
        }

        public static class ParentModelBean {

            private zz.M3033 id;
            private zz.M3034 orderId;
            private String name;

            public zz.M3033 getId() {
                return id;
            }

            public zz.M3034 getOrderId() {
                return orderId;
            }

            public String getName() {
                return name;
            }
        }

        public static class UserModelBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
