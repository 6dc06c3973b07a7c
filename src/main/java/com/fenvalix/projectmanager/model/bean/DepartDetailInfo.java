/*
 * Holds one department's detail as three nested parts, childrenModel, parentModel and userModel,
 * each reached through getBody(), which can be null.
 */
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

        /**
         * id and orderId are ints here, while ParentModelBean holds fields of the same names as
         * Strings. Comparing them needs a conversion, e.g. Integer.parseInt(parent.getId()) ==
         * child.getId().
         */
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

            /**
             * Strings, so a missing value is null rather than 0, and parsing non-numeric text
             * throws NumberFormatException.
             */
            private String id;
            private String orderId;
            private String name;

            public String getId() {
                return id;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Holds only an id, which reads 0 when unset, and a name.
         */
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
