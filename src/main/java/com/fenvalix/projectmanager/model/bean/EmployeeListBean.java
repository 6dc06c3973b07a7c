/*
 * Holds a list of employee entries that Android can pass between components as Parcelables. Each
 * entry carries an id, a name, a webHeadPortrait string and a selection flag.
 */
package com.fenvalix.projectmanager.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class EmployeeListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean implements Parcelable {

        /**
         * Public and also reached through accessors; it is written to the parcel, so a selection
         * survives being passed on.
         */
        public boolean isSelect;
        private int id;
        private String name;
        private String webHeadPortrait;

        /**
         * Needed because declaring the parcel constructor removes Java's implicit no-argument
         * constructor.
         */
        public BodyBean() {
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }

        /**
         * Reads fields in the exact order writeToParcel writes them: byte, int, string, string.
         * Changing one side without the other misreads every later field.
         */
        protected BodyBean(Parcel in) {
            // A byte of 1 written for true reads back as true here, since any non-zero byte counts
            // as true.
            isSelect = in.readByte() != 0;
            id = in.readInt();
            name = in.readString();
            webHeadPortrait = in.readString();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(webHeadPortrait);
        }
    }
}
