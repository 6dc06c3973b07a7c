/*
 * Carries a list of chat contacts under a body, next to a status code. Each person's id and name
 * are read-only, while content and time have setters, so callers can update the entries in place
 * after the list is received instead of rebuilding them.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ChatPeopleListBean {

    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<PersonalInfosBean> personalInfos;

        public List<PersonalInfosBean> getPersonalInfos() {
            return personalInfos;
        }

        public static class PersonalInfosBean {

            private int id;
            private String name;
            /** The person's latest message and its time, from the conversation (MineMessageActivity). */
            private String content;
            /**
             * time is a primitive long, so an entry whose time was never set reads 0.
             */
            private long time;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            /**
             * The setters change this object in place, so every holder of the same reference sees
             * the new value.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
