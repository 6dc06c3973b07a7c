package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ContactListBean {

    private List<PersonalInfoBean> personalInfo;

    public List<PersonalInfoBean> getPersonalInfo() {
        return personalInfo;
    }

    public static class PersonalInfoBean {

        private int id;
        private String webheadportrait;
        private String name;
        private String firstletter;
        private boolean checked;
        private String departName;
        private String mobilenumber;
        private String position;

        public PersonalInfoBean() {
        }

        public PersonalInfoBean(String name, String webheadportrait, int id) {
            this.name = name;
            this.webheadportrait = webheadportrait;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWebheadportrait() {
            return webheadportrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstletter() {
            return firstletter;
        }

        public void setFirstletter(String firstletter) {
            this.firstletter = firstletter;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getDepartName() {
            return departName;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public String getPosition() {
            return position;
        }
    }
}
