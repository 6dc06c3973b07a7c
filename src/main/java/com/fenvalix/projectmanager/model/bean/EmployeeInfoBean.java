/*
 * Models an employee detail response: a status code and message, plus a body holding one user
 * model and a list of id entries. The user model nests a department and lists of responsibilities
 * and roles, each an id with a name. Callers reach department or role names by walking body,
 * userModel and then the nested field. Each of those steps can be null when the field was never
 * set.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class EmployeeInfoBean {

    private BodyBean body;
    private String statusCode;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean {

        private UserModelBean userModel;
        /**
         * Separate from userModel; its entries carry only an id string.
         */
        private List<ListBean> list;

        public UserModelBean getUserModel() {
            return userModel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;

            public String getId() {
                return id;
            }
        }

        public static class UserModelBean {

            /**
             * id, enableStatus and isShow are ints, so an unset value reads as 0, which cannot be
             * told apart from a real 0.
             */
            private int id;
            private int enableStatus;
            private String name;
            private String telphone;
            /**
             * duty and dutyName are held separately, and position is a third, separate text field;
             * this class keeps no link between them.
             */
            private String dutyName;
            private String duty;
            /**
             * Both lists are null when unset, not empty; check before iterating.
             */
            private List<ResponsibilitysBean> responsibilitys;
            private List<RolesBean> roles;
            private DepartModelBean departModel;
            private String email;
            private String jobNumber;
            private int isShow;
            private String position;

            public int getId() {
                return id;
            }

            public int getEnableStatus() {
                return enableStatus;
            }

            public String getName() {
                return name;
            }

            public String getTelphone() {
                return telphone;
            }

            public String getDutyName() {
                return dutyName;
            }

            public String getDuty() {
                return duty;
            }

            public List<ResponsibilitysBean> getResponsibilitys() {
                return responsibilitys;
            }

            public List<RolesBean> getRoles() {
                return roles;
            }

            public DepartModelBean getDepartModel() {
                return departModel;
            }

            public String getEmail() {
                return email;
            }

            public String getJobNumber() {
                return jobNumber;
            }

            public int getIsShow() {
                return isShow;
            }

            public String getPosition() {
                return position;
            }

            /**
             * Department, responsibility and role entries share one shape, an int id and a name,
             * but are distinct types, so one cannot be passed where another is expected.
             */
            public static class DepartModelBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class ResponsibilitysBean {

                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }
            }

            public static class RolesBean {

                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
