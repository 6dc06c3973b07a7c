/*
 * Describes approval state under a body object: a listId, int values isOA, isMaxStep and
 * alreadyApproval, and a list of AddProductBean entries. Each entry holds a userName, a url and a
 * person list of strings. All values are read-only here; the ints default to 0 and the lists to
 * null when absent.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ApprovalUserByBelongIdBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int listId;
        private int isOA;
        private int isMaxStep;
        private List<AddProductBean> addProduct;
        private int alreadyApproval;

        public int getListId() {
            return listId;
        }

        public int getIsOA() {
            return isOA;
        }

        public int getIsMaxStep() {
            return isMaxStep;
        }

        public List<AddProductBean> getAddProduct() {
            return addProduct;
        }

        public int getAlreadyApproval() {
            return alreadyApproval;
        }

        public static class AddProductBean {

            private List<String> person;
            private String userName;
            private String url;

            public List<String> getPerson() {
                return person;
            }

            public String getUserName() {
                return userName;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
