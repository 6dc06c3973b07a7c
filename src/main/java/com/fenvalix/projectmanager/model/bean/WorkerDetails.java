/*
 * Holds the parsed reply for one worker: a status code and message, a body that wraps a single
 * ProjectMember record, and a list of function entries. Each function entry pairs a function name
 * and id with a nested responsibility object that carries its own id and a selectFlag boolean. In
 * the member record, several text fields are pre-set to "", so their getters return "" when
 * nothing was stored. Each object level may be null, so callers walk body, ProjectMember and
 * responsibilityFunction with a check at each step.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkerDetails {

    /**
     * statusCode : 200
     * body : {"ProjectMember":{"headerImage":"","name":"","createat":1547641248463,"createName":"","workerGroupId":"0","updateat":1547641248463,"saftyHatId":0,"sex":2,"buildtype":"","qrCode":"12","projectId":53,"buildTypeName":"高层住宅","towerCertificateNo":"","worktype":"未知工","elevatorMember":0,"contractCode":"1号lo","education":"信息工程","updateName":"","leaveDate":1556812800,"workerTypeId":"","dutyName":"未知岗位","id":202,"daymoney":0,"workerCategory":"0","cardid":"","elevatorCetificateNo":"","projectName":"","towerMember":0,"saftyHatCode":"01","status":"","workerPostId":"","cardNo":"12","workerGroupName":"","joinDate":1545232096000}}
     * msg : ok
     * function : [{"functionName":"打卡","id":361,"responsibilityFunction":{"id":143,"selectFlag":true}},{"functionName":"施工记工","id":362,"responsibilityFunction":{"id":144,"selectFlag":false}},{"functionName":"塔吊司机","id":364,"responsibilityFunction":{"id":145,"selectFlag":false}},{"functionName":"设备画像","id":363,"responsibilityFunction":{"id":146,"selectFlag":false}},{"functionName":"区域画像","id":365,"responsibilityFunction":{"id":147,"selectFlag":false}}]
     */

    private String statusCode;
    private BodyBean body;
    private String msg;
    /**
     * Null until setFunction is called, so check it before iterating.
     */
    private List<FunctionBean> function;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    /**
     * Wrapper around the member record. Its field is spelled ProjectMember with a capital P,
     * matching the key in the sample reply letter for letter.
     */
    public static class BodyBean {
        /**
         * ProjectMember : {"headerImage":"","name":"","createat":1547641248463,"createName":"","workerGroupId":"0","updateat":1547641248463,"saftyHatId":0,"sex":2,"buildtype":"","qrCode":"12","projectId":53,"buildTypeName":"高层住宅","towerCertificateNo":"","worktype":"未知工","elevatorMember":0,"contractCode":"1号lo","education":"信息工程","updateName":"","leaveDate":1556812800,"workerTypeId":"","dutyName":"未知岗位","id":202,"daymoney":0,"workerCategory":"0","cardid":"","elevatorCetificateNo":"","projectName":"","towerMember":0,"saftyHatCode":"01","status":"","workerPostId":"","cardNo":"12","workerGroupName":"","joinDate":1545232096000}
         */

        private ProjectMemberBean ProjectMember;

        public ProjectMemberBean getProjectMember() {
            return ProjectMember;
        }

        public void setProjectMember(ProjectMemberBean ProjectMember) {
            this.ProjectMember = ProjectMember;
        }

        /**
         * One worker's profile. Primitive fields (ids, flags, timestamps, daymoney) read as 0 when
         * absent, so a 0 cannot be told apart from a missing value.
         */
        public static class ProjectMemberBean {
            /**
             * headerImage :
             * name :
             * createat : 1547641248463
             * createName :
             * workerGroupId : 0
             * updateat : 1547641248463
             * saftyHatId : 0
             * sex : 2
             * buildtype :
             * qrCode : 12
             * projectId : 53
             * buildTypeName : 高层住宅
             * towerCertificateNo :
             * worktype : 未知工
             * elevatorMember : 0
             * contractCode : 1号lo
             * education : 信息工程
             * updateName :
             * leaveDate : 1556812800
             * workerTypeId :
             * dutyName : 未知岗位
             * id : 202
             * daymoney : 0.0
             * workerCategory : 0
             * cardid :
             * elevatorCetificateNo :
             * projectName :
             * towerMember : 0
             * saftyHatCode : 01
             * status :
             * workerPostId :
             * cardNo : 12
             * workerGroupName :
             * joinDate : 1545232096000
             */

            private String headerImage;
            private String name;
            /**
             * createat, updateat, joinDate and leaveDate are raw longs. This class does no date
             * conversion, so format them where they are displayed.
             */
            private long createat;
            /**
             * Fields with an "" initializer (createName, education, updateName, dutyName,
             * workerCategory, projectName, saftyHatCode, status, workerGroupName) return "" rather
             * than null until something else is stored, including an explicit null through their
             * setter.
             */
            private String createName = "";
            private String workerGroupId;
            private long updateat;
            private String saftyHatId;
            /**
             * An int code whose values this class does not interpret.
             */
            private int sex;
            private String buildtype;
            private String qrCode;
            private int projectId;
            private String buildTypeName;
            private String towerCertificateNo;
            private String worktype;
            /**
             * elevatorMember and towerMember are int flags that default to 0. Their certificate
             * numbers are separate string fields that may be null.
             */
            private int elevatorMember;
            private String contractCode;
            private String education = "";
            private String updateName = "";
            private long leaveDate;
            private String workerTypeId;
            private String dutyName = "";
            private int id;
            /**
             * A double, so summing day rates can pick up binary rounding. For example, 0.1 + 0.2
             * gives 0.30000000000000004, so round before display.
             */
            private double daymoney;
            private String workerCategory = "";
            private String cardid;
            private String elevatorCetificateNo;
            private String projectName = "";
            private int towerMember;
            private String saftyHatCode = "";
            private String status = "";
            private String workerPostId;
            private String cardNo;
            private String workerGroupName = "";
            private long joinDate;
            /**
             * telphone and isLeader do not appear in the sample reply. When they are never set,
             * getTelphone gives "" and getIsLeader gives 0.
             */
            private String telphone;
            private int isLeader;

            /**
             * Yields the stored cardNo whichever branch runs, so a null cardNo is returned as
             * null. Callers that need text must check it themselves, unlike with getTelphone or
             * getCardid.
             */
            public String getCardNo() {
                return cardNo != null ? cardNo : cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            /**
             * Turns null into "", so the result can be shown or concatenated directly. setTelphone
             * still stores null as given.
             */
            public String getTelphone() {
                return telphone == null ? "" : telphone;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public int getTowerMember() {
                return towerMember;
            }

            public void setTowerMember(int towerMember) {
                this.towerMember = towerMember;
            }

            public int getElevatorMember() {
                return elevatorMember;
            }

            public void setElevatorMember(int elevatorMember) {
                this.elevatorMember = elevatorMember;
            }

            public String getTowerCertificateNo() {
                return towerCertificateNo;
            }

            public void setTowerCertificateNo(String towerCertificateNo) {
                this.towerCertificateNo = towerCertificateNo;
            }

            public String getElevatorCetificateNo() {
                return elevatorCetificateNo;
            }

            public void setElevatorCetificateNo(String elevatorCetificateNo) {
                this.elevatorCetificateNo = elevatorCetificateNo;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getWorkerGroupId() {
                return workerGroupId;
            }

            public void setWorkerGroupId(String workerGroupId) {
                this.workerGroupId = workerGroupId;
            }

            public String getSaftyHatId() {
                return saftyHatId;
            }

            public void setSaftyHatId(String saftyHatId) {
                this.saftyHatId = saftyHatId;
            }

            public String getWorkerTypeId() {
                return workerTypeId;
            }

            public void setWorkerTypeId(String workerTypeId) {
                this.workerTypeId = workerTypeId;
            }

            public String getWorkerPostId() {
                return workerPostId;
            }

            public void setWorkerPostId(String workerPostId) {
                this.workerPostId = workerPostId;
            }

            public String getSaftyHatCode() {
                return saftyHatCode;
            }

            public void setSaftyHatCode(String saftyHatCode) {
                this.saftyHatCode = saftyHatCode;
            }

            public long getJoinDate() {
                return joinDate;
            }

            public void setJoinDate(long joinDate) {
                this.joinDate = joinDate;
            }

            public long getLeaveDate() {
                return leaveDate;
            }

            public void setLeaveDate(long leaveDate) {
                this.leaveDate = leaveDate;
            }

            public String getWorkerCategory() {
                return workerCategory;
            }

            public void setWorkerCategory(String workerCategory) {
                this.workerCategory = workerCategory;
            }

            public String getDutyName() {
                return dutyName;
            }

            public void setDutyName(String dutyName) {
                this.dutyName = dutyName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getIsLeader() {
                return isLeader;
            }

            public void setIsLeader(int isLeader) {
                this.isLeader = isLeader;
            }

            public String getWorkerGroupName() {
                return workerGroupName;
            }

            public void setWorkerGroupName(String workerGroupName) {
                this.workerGroupName = workerGroupName;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getHeaderImage() {
                return headerImage;
            }

            public void setHeaderImage(String headerImage) {
                this.headerImage = headerImage;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getUpdateName() {
                return updateName;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public long getCreateat() {
                return createat;
            }

            public void setCreateat(long createat) {
                this.createat = createat;
            }

            public long getUpdateat() {
                return updateat;
            }

            public void setUpdateat(long updateat) {
                this.updateat = updateat;
            }

            public String getBuildTypeName() {
                return buildTypeName;
            }

            public void setBuildTypeName(String buildTypeName) {
                this.buildTypeName = buildTypeName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }

            public double getDaymoney() {
                return daymoney;
            }

            public void setDaymoney(double daymoney) {
                this.daymoney = daymoney;
            }

            public String getBuildtype() {
                return buildtype;
            }

            public void setBuildtype(String buildtype) {
                this.buildtype = buildtype;
            }

            /**
             * Follows the same null-to-"" rule as getTelphone. cardid is a separate field from
             * cardNo, and each has its own accessors.
             */
            public String getCardid() {
                return cardid == null ? "" : cardid;
            }

            public void setCardid(String cardid) {
                this.cardid = cardid;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getWorktype() {
                return worktype;
            }

            public void setWorktype(String worktype) {
                this.worktype = worktype;
            }
        }
    }

    /**
     * One entry of the reply's function array. responsibilityFunction is null when the entry
     * carries no such object.
     */
    public static class FunctionBean {
        /**
         * functionName : 打卡
         * id : 361
         * responsibilityFunction : {"id":143,"selectFlag":true}
         */

        private String functionName;
        private int id;
        private ResponsibilityFunctionBean responsibilityFunction;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ResponsibilityFunctionBean getResponsibilityFunction() {
            return responsibilityFunction;
        }

        public void setResponsibilityFunction(ResponsibilityFunctionBean responsibilityFunction) {
            this.responsibilityFunction = responsibilityFunction;
        }

        /**
         * selectFlag defaults to false, so an entry whose flag is absent reads the same as one
         * that is explicitly false.
         */
        public static class ResponsibilityFunctionBean {
            /**
             * id : 143
             * selectFlag : true
             */

            private int id;
            private boolean selectFlag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
            }
        }
    }
}
