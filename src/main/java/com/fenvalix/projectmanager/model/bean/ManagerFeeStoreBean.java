/*
 * Collects the fields of a fee entry to be stored (amount, remark, project id, use time, image
 * urls, name, fee id) and lets Android pass it between components as a Parcelable. writeToParcel
 * and the Parcel constructor must write and read the same seven values in the same order, because
 * a Parcel carries no field names.
 */
package com.fenvalix.projectmanager.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ManagerFeeStoreBean implements Parcelable {

    private String actualFee;
    private String remark;
    /**
     * proId and imgUrl have setters but no getters, so outside code can only set them; they still
     * travel through the Parcel.
     */
    private String proId;
    private String useTime;
    private List<String> imgUrl;
    private String name;
    private String feeId;

    public ManagerFeeStoreBean() {
    }

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them; adding a field means adding
     * it at the same position in both methods, or every later value shifts into the wrong field.
     */
    protected ManagerFeeStoreBean(Parcel in) {
        actualFee = in.readString();
        remark = in.readString();
        proId = in.readString();
        useTime = in.readString();
        // createStringArrayList rebuilds the list written by writeStringList; a null list written
        // on one side comes back as null.
        imgUrl = in.createStringArrayList();
        name = in.readString();
        feeId = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<ManagerFeeStoreBean> CREATOR = new Creator<ManagerFeeStoreBean>() {
        @Override
        public ManagerFeeStoreBean createFromParcel(Parcel in) {
            return new ManagerFeeStoreBean(in);
        }

        @Override
        public ManagerFeeStoreBean[] newArray(int size) {
            return new ManagerFeeStoreBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are in the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actualFee);
        dest.writeString(remark);
        dest.writeString(proId);
        dest.writeString(useTime);
        dest.writeStringList(imgUrl);
        dest.writeString(name);
        dest.writeString(feeId);
    }
}
