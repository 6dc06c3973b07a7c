/*
 * Holds a list of project members together with a total and a function string. Each member has a
 * QR code string, ids, a name, a day wage, a work type name and id, a contract code and a build
 * type name. No code here assigns the fields; they stay null or 0 unless filled reflectively, such
 * as by a JSON parser.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkerData {

    private BodyBean body;
    private String function;

    public BodyBean getBody() {
        return body;
    }

    public String getFunction() {
        return function;
    }

    public static class BodyBean {

        /**
         * total is independent of projectMemberModelList; nothing here keeps it equal to the list
         * size.
         */
        private int total;
        private List<ProjectMemberModelListBean> projectMemberModelList;

        public int getTotal() {
            return total;
        }

        public List<ProjectMemberModelListBean> getProjectMemberModelList() {
            return projectMemberModelList;
        }

        public static class ProjectMemberModelListBean {

            private String qrCode;
            /**
             * id is an int while projectId and workTypeId are Strings, so comparing them needs a
             * conversion.
             */
            private int id;
            private String projectId;
            private String name;
            private String daymoney;
            private String worktype;
            private String workTypeId;
            private String contractCode;
            private String buildTypeName;

            public String getQrCode() {
                return qrCode;
            }

            public int getId() {
                return id;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getName() {
                return name;
            }

            public String getDaymoney() {
                return daymoney;
            }

            public String getWorktype() {
                return worktype;
            }

            public String getWorkTypeId() {
                return workTypeId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getBuildTypeName() {
                return buildTypeName;
            }
        }
    }
}
