package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SuppilerMessageDetailsBean {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class FunctionBean {

        private zz.M1037 functionName;

        public zz.M1037 getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        private zz.M3627 projectId;
        private int id;
        private String name;
        private String legalPerson;
        private String registerCapital;
        private zz.M3632 beginDebt;
        private String leader;
        private String telephone;
        private String createAt;
        private String updateAt;
        private zz.M3637 createName;
        private zz.M3638 updateName;
        private String socialCode;
        private String enterTime;
        private String outTime;
        private String groupIds;
        private String groupName;
        private int bankInfoCheck;
        private String bankName;
        private String subbankName;
        private String bankCard;
        private String bankSerial;
        private int certificationType;
        private String certificationNo;
        private zz.M3651 licenseImg;
        private zz.M3652 type;

        public zz.M3627 getProjectId() {
            return projectId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getRegisterCapital() {
            return registerCapital;
        }

        public zz.M3632 getBeginDebt() {
            return beginDebt;
        }

        public String getLeader() {
            return leader;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public zz.M3637 getCreateName() {
            return createName;
        }

        public zz.M3638 getUpdateName() {
            return updateName;
        }

        public String getSocialCode() {
            return socialCode;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getGroupIds() {
            return groupIds;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getBankInfoCheck() {
            return bankInfoCheck;
        }

        public String getBankName() {
            return bankName;
        }

        public String getSubbankName() {
            return subbankName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankSerial() {
            return bankSerial;
        }

        public int getCertificationType() {
            return certificationType;
        }

        public String getCertificationNo() {
            return certificationNo;
        }

        public zz.M3651 getLicenseImg() {
            return licenseImg;
        }

        public zz.M3652 getType() {
            return type;
        }
    }
}
