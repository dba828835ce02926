/*
 * A staff member of an organisation, passed between Android components as a Parcelable. It carries
 * identity strings, an int type and clockStatus, entry and resignation times, and three UI flags:
 * selected, disabled and delete-enabled. The Parcel constructor and writeToParcel share one fixed
 * order: eight strings, two ints, two strings, then three bytes.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

/** A staff member of an organisation (also cached in the staff table). */
public class StaffBean implements Parcelable {
    /**
     * Private with a getter only, while userId is public; the two are separate values.
     */
    private String id;
    public String companyId;
    public String userId;
    public String userMobile;
    public String realName;
    public String realNameEn;
    private String userPic;
    private String comments;
    public int type;
    public int clockStatus;
    public String entryTime;
    public String resignationTime;
    /**
     * The three flags are written into the parcel as bytes, so selection, disabled and delete
     * state survive passing the bean to another component.
     */
    public boolean isSelected;
    public boolean isDisable;
    public boolean deleteEnable;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getUserMobile() { return userMobile; }
    public String getRealName() { return realName; }
    public String getUserPic() { return userPic; }
    public String getComments() { return comments; }
    public int getType() { return type; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }

    public StaffBean() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field to one method
     * but not the other shifts every later read, for example reading a string where an int was
     * written.
     */
    protected StaffBean(Parcel in) {
        id = in.readString();
        companyId = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        realName = in.readString();
        realNameEn = in.readString();
        userPic = in.readString();
        comments = in.readString();
        type = in.readInt();
        clockStatus = in.readInt();
        entryTime = in.readString();
        resignationTime = in.readString();
        isSelected = in.readByte() != 0;
        isDisable = in.readByte() != 0;
        deleteEnable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(companyId);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(realName);
        dest.writeString(realNameEn);
        dest.writeString(userPic);
        dest.writeString(comments);
        dest.writeInt(type);
        dest.writeInt(clockStatus);
        dest.writeString(entryTime);
        dest.writeString(resignationTime);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isDisable ? 1 : 0));
        dest.writeByte((byte) (deleteEnable ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android calls createFromParcel to rebuild a staff member and newArray to allocate typed
     * arrays.
     */
    public static final Creator<StaffBean> CREATOR = new Creator<StaffBean>() {
        @Override public StaffBean createFromParcel(Parcel in) { return new StaffBean(in); }
        @Override public StaffBean[] newArray(int size) { return new StaffBean[size]; }
    };
}
