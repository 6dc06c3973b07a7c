/*
 * Holds two lists, departments and users. Department entries can be passed between Android
 * components as Parcelables; user entries implement neither Parcelable nor Serializable.
 * writeToParcel writes a department field by field, and the Parcel constructor, called through
 * CREATOR, reads the fields back in the same order. select, name and parentid have setters, so
 * callers can mark, rename and re-parent departments after loading.
 */
package com.fenvalix.projectmanager.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class DepartmentTreeBean {

    private List<DepartListBean> departList;
    private List<UserListBean> userList;

    public List<DepartListBean> getDepartList() {
        return departList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class DepartListBean implements Parcelable {

        /**
         * Sent through the parcel as a single byte: 1 for true, 0 for false.
         */
        private boolean select;
        private int id;
        private String name;
        private int orderId;
        private String color;
        private String chinese;
        private int parentid;

        /**
         * Needed because the Parcel constructor is declared; without it, new DepartListBean()
         * would not compile.
         */
        public DepartListBean() {
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getColor() {
            return color;
        }

        public String getChinese() {
            return chinese;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: select, id, name,
         * orderId, color, chinese, parentid. Adding, removing or reordering a field on one side
         * only would misalign every later read.
         */
        protected DepartListBean(Parcel in) {
            // Any nonzero byte reads as true, which matches the 1 written for true.
            select = in.readByte() != 0;
            id = in.readInt();
            name = in.readString();
            orderId = in.readInt();
            color = in.readString();
            chinese = in.readString();
            parentid = in.readInt();
        }

        /**
         * Android looks up this field by the name CREATOR when unparcelling, so it must stay
         * public static final and keep that name.
         */
        public static final Creator<DepartListBean> CREATOR = new Creator<DepartListBean>() {
            @Override
            public DepartListBean createFromParcel(Parcel in) {
                return new DepartListBean(in);
            }

            @Override
            public DepartListBean[] newArray(int size) {
                // Returns an array of the given size with every slot null, ready to be filled with
                // unparcelled entries.
                return new DepartListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcelled content includes no file descriptors.
            return 0;
        }

        /**
         * flags is not read, so every call produces the same output.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (select ? 1 : 0));
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(orderId);
            dest.writeString(color);
            dest.writeString(chinese);
            dest.writeInt(parentid);
        }
    }

    /**
     * A plain user row that is not Parcelable; departName is its only field with a setter.
     */
    public static class UserListBean {

        private String departName;
        private int id;
        private String name;
        /**
         * An int rather than a boolean, so its getter is getIsHead and returns the raw number.
         */
        private int isHead;
        private String webHeadPortrait;

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsHead() {
            return isHead;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }
    }
}
