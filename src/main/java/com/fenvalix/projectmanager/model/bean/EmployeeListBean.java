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

        public boolean isSelect;
        private int id;
        private boolean select;
        private String name;
        private String webHeadPortrait;

        public BodyBean() {
        }

        public int getId() {
            return id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }

        protected BodyBean(Parcel in) {
            isSelect = in.readByte() != 0;
            id = in.readInt();
            select = in.readByte() != 0;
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
            dest.writeByte((byte) (select ? 1 : 0));
            dest.writeString(name);
            dest.writeString(webHeadPortrait);
        }
    }
}
