/*
 * Carries a signatory search hit between screens as a Parcelable, together with the list's UI
 * flags (clickable, selected, disabled) and the keyword that found it. The parcel constructor
 * reads the fields in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances from that stream.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/** A user found by the signatory search; type 1 = already an agency. */
public class AddPersonSignBean implements Parcelable {
    private String userId;
    private String userName;
    private String realName;
    private int type;
    private boolean clickable;
    private boolean selected;
    private boolean disable;
    /**
     * Public, yet it is parcelled like the private fields.
     */
    public String searchKeyword;

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getRealName() { return realName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isDisable() { return disable; }
    public void setDisable(boolean disable) { this.disable = disable; }

    public AddPersonSignBean() { }

    /**
     * Reads must follow writeToParcel's order and types exactly; a new field needs the same
     * position in both methods, or every later field is read from the wrong bytes.
     */
    protected AddPersonSignBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        realName = in.readString();
        type = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        clickable = in.readByte() != 0;
        selected = in.readByte() != 0;
        disable = in.readByte() != 0;
        searchKeyword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(realName);
        dest.writeInt(type);
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (disable ? 1 : 0));
        dest.writeString(searchKeyword);
    }

    /**
     * 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<AddPersonSignBean> CREATOR = new Creator<AddPersonSignBean>() {
        @Override public AddPersonSignBean createFromParcel(Parcel in) { return new AddPersonSignBean(in); }
        @Override public AddPersonSignBean[] newArray(int size) { return new AddPersonSignBean[size]; }
    };
}
