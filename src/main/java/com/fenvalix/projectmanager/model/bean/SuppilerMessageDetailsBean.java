/*
 * Holds one supplier record: a body of registration, contact, bank and certification fields next
 * to a top-level function list. Reads go through getBody, then a field getter. There are no
 * setters, so values come from outside; unset references stay null and int fields read 0.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SuppilerMessageDetailsBean {

    private BodyBean body;
    /**
     * Function entries sit beside body at the top level, and each carries only functionName.
     */
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        private String projectId;
        /**
         * id is an int but projectId is a String, so the two need different handling when compared
         * or passed on.
         */
        private int id;
        private String name;
        private String legalPerson;
        /**
         * registerCapital and beginDebt are text; no numeric parsing or validation happens here.
         */
        private String registerCapital;
        private String beginDebt;
        private String leader;
        private String telephone;
        /**
         * createAt and updateAt, like enterTime and outTime below, are plain strings, and nothing
         * here checks their order or format.
         */
        private String createAt;
        private String updateAt;
        private String createName;
        private String updateName;
        private String socialCode;
        private String enterTime;
        private String outTime;
        /**
         * groupIds is one String rather than a list, so splitting it into parts is left to the
         * caller. groupName sits beside it, and no code links the two.
         */
        private String groupIds;
        private String groupName;
        /**
         * bankInfoCheck is an int that reads 0 when unset, so an explicit 0 and a missing value
         * cannot be told apart.
         */
        private int bankInfoCheck;
        /**
         * Bank details appear twice: bankName, subbankName, bankCard and bankSerial here, and
         * three numbered bank and account pairs below. Nothing links these sets or checks them
         * against each other.
         */
        private String bankName;
        private String subbankName;
        private String bankCard;
        private String bankSerial;
        /**
         * certificationType is an int defaulting to 0, paired with certificationNo and licenseImg
         * as strings.
         */
        private int certificationType;
        private String certificationNo;
        private String licenseImg;
        private String type;
        private String license;
        /**
         * bank1/account1 through bank3/account3 are separate fields rather than a list, so a
         * fourth pair would need its own field and getter.
         */
        private String bank1;
        private String account1;
        private String bank2;
        private String account2;
        private String bank3;
        private String account3;
        /**
         * state is an int that reads 0 when unset.
         */
        private int state;
        private String remark;

        public String getProjectId() {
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

        public String getBeginDebt() {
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

        public String getCreateName() {
            return createName;
        }

        public String getUpdateName() {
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

        public String getLicenseImg() {
            return licenseImg;
        }

        public String getType() {
            return type;
        }

        public String getLicense() {
            return license;
        }

        public String getBank1() {
            return bank1;
        }

        public String getAccount1() {
            return account1;
        }

        public String getBank2() {
            return bank2;
        }

        public String getAccount2() {
            return account2;
        }

        public String getBank3() {
            return bank3;
        }

        public String getAccount3() {
            return account3;
        }

        public int getState() {
            return state;
        }

        public String getRemark() {
            return remark;
        }
    }
}
