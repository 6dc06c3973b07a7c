package com.fenvalix.projectmanager.model.bean;

public class ChatPeopleListBean {

    public static class BodyBean {

        public static class PersonalInfosBean {
        }
    }
}
