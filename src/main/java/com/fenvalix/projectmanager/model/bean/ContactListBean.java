/*
 * Holds a list of personal contact records, and each record can be passed between Android
 * components as a Parcelable. A record carries an id, a head portrait url, a name, its first
 * letter, a checked flag, a department, a mobile number and a position. id, name, first letter and
 * checked have setters, so callers can mark selections and fill the index letter on the same
 * objects they pass on.
 */
package com.fenvalix.projectmanager.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ContactListBean {

    private List<PersonalInfoBean> personalInfo;

    public List<PersonalInfoBean> getPersonalInfo() {
        return personalInfo;
    }

    public static class PersonalInfoBean implements Parcelable {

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

        /**
         * Builds a record from only a name, a portrait and an id. The other strings stay null and
         * checked stays false.
         */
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

        /**
         * Reads the fields in exactly the order writeToParcel writes them: id, portrait, name,
         * first letter, checked, department, mobile, position. Adding or moving a field in one
         * method but not the other shifts every later read.
         */
        protected PersonalInfoBean(Parcel in) {
            id = in.readInt();
            webheadportrait = in.readString();
            name = in.readString();
            firstletter = in.readString();
            // checked travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
            // back as true.
            checked = in.readByte() != 0;
            departName = in.readString();
            mobilenumber = in.readString();
            position = in.readString();
        }

        /**
         * The Parcelable framework uses CREATOR to rebuild records, and newArray lets it create
         * typed arrays of them.
         */
        public static final Creator<PersonalInfoBean> CREATOR = new Creator<PersonalInfoBean>() {
            @Override
            public PersonalInfoBean createFromParcel(Parcel in) {
                return new PersonalInfoBean(in);
            }

            @Override
            public PersonalInfoBean[] newArray(int size) {
                return new PersonalInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 declares that the record holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(webheadportrait);
            dest.writeString(name);
            dest.writeString(firstletter);
            dest.writeByte((byte) (checked ? 1 : 0));
            dest.writeString(departName);
            dest.writeString(mobilenumber);
            dest.writeString(position);
        }
    }
}
