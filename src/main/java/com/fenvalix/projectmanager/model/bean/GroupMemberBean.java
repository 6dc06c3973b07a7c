/*
 * Holds a status code and a list of member records. Each record can be written into an Android
 * Parcel and rebuilt from one, so it can move between components. Callers can change only the name
 * and selected fields; the rest are read-only.
 */
package com.fenvalix.projectmanager.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GroupMemberBean {

    private List<BodyBean> body;
    private String statusCode;

    public List<BodyBean> getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean implements Parcelable {

        private String name;
        private int id;
        private boolean selected;
        private String webHeadPortrait;

        public BodyBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them (name, id, selected,
         * portrait); reordering either side shifts every later value. A stored byte of 1 becomes
         * true, and so does any other nonzero byte.
         */
        protected BodyBean(Parcel in) {
            name = in.readString();
            id = in.readInt();
            selected = in.readByte() != 0;
            webHeadPortrait = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate
         * arrays of them.
         */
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
            dest.writeString(name);
            dest.writeInt(id);
            // Stores true as byte 1 and false as byte 0, matching the != 0 test on the reading
            // side.
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeString(webHeadPortrait);
        }
    }
}
