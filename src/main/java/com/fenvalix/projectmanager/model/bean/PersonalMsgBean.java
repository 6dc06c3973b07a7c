/*
 * One person's profile sits two levels deep, body then personalInfo, so callers reach a field
 * through getBody().getPersonalInfo() and must guard each step against null. The profile mixes
 * text fields with two int fields, id and sex; nothing in the class assigns any of them, so
 * unfilled text reads as null and unfilled ints read as 0.
 */
package com.fenvalix.projectmanager.model.bean;

public class PersonalMsgBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private PersonalInfoBean personalInfo;

        public PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }

        public static class PersonalInfoBean {

            private String name;
            /**
             * As an int, an absent id reads as 0 rather than null, so a real 0 cannot be told
             * apart from a missing value.
             */
            private int id;
            private String webheadportrait;
            private String mobilenumber;
            private String dutyName;
            private String departName;
            private String email;
            private String duty;
            private String businessexpertise;
            /**
             * Dates are kept as raw text with no format enforced here, so comparing or sorting
             * them needs parsing by the caller.
             */
            private String inductiondate;
            private String birthdate;
            private String hometown;
            /**
             * Stored as a bare int with no mapping to labels in this class, and an unset value
             * reads 0.
             */
            private int sex;
            private String hobbies;
            private String introduce;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public String getWebheadportrait() {
                return webheadportrait;
            }

            public String getMobilenumber() {
                return mobilenumber;
            }

            public String getDutyName() {
                return dutyName;
            }

            public String getDepartName() {
                return departName;
            }

            public String getEmail() {
                return email;
            }

            public String getDuty() {
                return duty;
            }

            public String getBusinessexpertise() {
                return businessexpertise;
            }

            public String getInductiondate() {
                return inductiondate;
            }

            public String getBirthdate() {
                return birthdate;
            }

            public String getHometown() {
                return hometown;
            }

            public int getSex() {
                return sex;
            }

            public String getHobbies() {
                return hobbies;
            }

            public String getIntroduce() {
                return introduce;
            }
        }
    }
}
