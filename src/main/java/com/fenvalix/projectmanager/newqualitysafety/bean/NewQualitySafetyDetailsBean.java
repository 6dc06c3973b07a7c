/*
 * Holds the full details of one check record, which NewAddQualityOrSafetyFragment reads when it
 * edits a record. The record carries coded level, type and checked kind, the description, address,
 * dates and remark, and the creator, rectifier, acceptor and participants, each with a name and,
 * where present, a picture and a phone. It also holds a list of messages on the record. Only
 * getters are exposed, and getDetailsSuccess copies most of these values into its form.
 */
package com.fenvalix.projectmanager.newqualitysafety.bean;

import java.util.List;

public class NewQualitySafetyDetailsBean {

    /**
     * Null when the response has no data object; getDetailsSuccess then returns without touching
     * the form.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String createUserPhone;
        private String acceptorPhone;
        private String rectificationPhone;
        /**
         * The edit form shows a name only for a code inside its tables, levels 0 to 2 and types
         * and kinds 0 to 3, so a level of 3 shows as empty text.
         */
        private int questionLevel;
        private int questionType;
        private int checkedType;
        private int state;
        private String description;
        private String remark;
        private String rectificationLimit;
        private String responsibleUnitName;
        /**
         * Comma-joined picture addresses; the edit form keeps this value, with null turned into
         * empty, and appends each new upload to it.
         */
        private String file;
        private String createHeadPicture;
        private String createName;
        private String rectificationPeopleHeadPicture;
        private String rectificationPeopleName;
        private String acceptorHeadPicture;
        private String acceptorName;
        /**
         * participantsName is the display text, while participants at the end of this class holds
         * the ids that the form sends back unchanged.
         */
        private String participantsName;
        /**
         * Messages on the record, each with an author, picture, time, text and file; the edit form
         * does not read them.
         */
        private List<ListMessageBean> listMessage;
        private String status;
        /**
         * rectificationPeople and acceptor are numeric ids that the form turns into strings, so an
         * absent id arrives there as the string "0" rather than as empty text.
         */
        private int rectificationPeople;
        private int acceptor;
        private String projectId;
        private String findDate;
        private String address;
        private String responsibleUnit;
        private String responsibleUnitTag;
        private String participants;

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

        public String getCreateHeadPicture() {
            return createHeadPicture;
        }

        public String getCreateName() {
            return createName;
        }

        public String getRectificationPeopleHeadPicture() {
            return rectificationPeopleHeadPicture;
        }

        public String getRectificationPeopleName() {
            return rectificationPeopleName;
        }

        public String getAcceptorHeadPicture() {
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

        public String getProjectId() {
            return projectId;
        }

        public String getFindDate() {
            return findDate;
        }

        public String getAddress() {
            return address;
        }

        public String getResponsibleUnit() {
            return responsibleUnit;
        }

        public String getResponsibleUnitTag() {
            return responsibleUnitTag;
        }

        public String getParticipants() {
            return participants;
        }

        /**
         * One message on the record. All its fields are kept as the strings received, and createAt
         * is not parsed.
         */
        public static class ListMessageBean {

            private String headPicture;
            private String createName;
            private String createAt;
            private String message;
            private String file;

            public String getHeadPicture() {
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
