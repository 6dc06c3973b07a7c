package com.fenvalix.projectmanager.newqualitysafety.bean;

import java.util.List;

public class NewQualitySafetyDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String createUserPhone;
        private String acceptorPhone;
        private String rectificationPhone;
        private int questionLevel;
        private int questionType;
        private int checkedType;
        private int state;
        private String description;
        private String remark;
        private String rectificationLimit;
        private String responsibleUnitName;
        private String file;
        private zz.M3530 createHeadPicture;
        private String createName;
        private zz.M3532 rectificationPeopleHeadPicture;
        private String rectificationPeopleName;
        private zz.M3534 acceptorHeadPicture;
        private String acceptorName;
        private String participantsName;
        private List<ListMessageBean> listMessage;
        private String status;
        private int rectificationPeople;
        private int acceptor;
        private zz.M3541 projectId;
        private zz.M3542 findDate;
        private zz.M3543 address;
        private zz.M3544 responsibleUnit;
        private zz.M3545 responsibleUnitTag;
        private zz.M3546 participants;

        public String getCreateUserPhone() {
            return createUserPhone;
        }

        public String getAcceptorPhone() {
            return acceptorPhone;
        }

        public String getRectificationPhone() {
            return rectificationPhone;
        }

        public int getQuestionLevel() {
            return questionLevel;
        }

        public int getQuestionType() {
            return questionType;
        }

        public int getCheckedType() {
            return checkedType;
        }

        public int getState() {
            return state;
        }

        public String getDescription() {
            return description;
        }

        public String getRemark() {
            return remark;
        }

        public String getRectificationLimit() {
            return rectificationLimit;
        }

        public String getResponsibleUnitName() {
            return responsibleUnitName;
        }

        public String getFile() {
            return file;
        }

        public zz.M3530 getCreateHeadPicture() {
            return createHeadPicture;
        }

        public String getCreateName() {
            return createName;
        }

        public zz.M3532 getRectificationPeopleHeadPicture() {
            return rectificationPeopleHeadPicture;
        }

        public String getRectificationPeopleName() {
            return rectificationPeopleName;
        }

        public zz.M3534 getAcceptorHeadPicture() {
            return acceptorHeadPicture;
        }

        public String getAcceptorName() {
            return acceptorName;
        }

        public String getParticipantsName() {
            return participantsName;
        }

        public List<ListMessageBean> getListMessage() {
            return listMessage;
        }

        public String getStatus() {
            return status;
        }

        public int getRectificationPeople() {
            return rectificationPeople;
        }

        public int getAcceptor() {
            return acceptor;
        }

        public zz.M3541 getProjectId() {
            return projectId;
        }

        public zz.M3542 getFindDate() {
            return findDate;
        }

        public zz.M3543 getAddress() {
            return address;
        }

        public zz.M3544 getResponsibleUnit() {
            return responsibleUnit;
        }

        public zz.M3545 getResponsibleUnitTag() {
            return responsibleUnitTag;
        }

        public zz.M3546 getParticipants() {
            return participants;
        }

        public static class ListMessageBean {

            private zz.M3547 headPicture;
            private String createName;
            private String createAt;
            private String message;
            private String file;

            public zz.M3547 getHeadPicture() {
                return headPicture;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateAt() {
                return createAt;
            }

            public String getMessage() {
                return message;
            }

            public String getFile() {
                return file;
            }
        }
    }
}
