/*
 * The user who executes an approval flow. It is parcelled as three strings so it can travel nested
 * inside ApprovalFlowBean.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

/** Executor of an approval flow. */
public class ExecutorBean implements Parcelable {
    private String id;
    private String userId;
    private String realName;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getRealName() { return realName; }

    public ExecutorBean() { }

    /**
     * Reads id, userId and realName in the same order writeToParcel writes them.
     */
    protected ExecutorBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        realName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(realName);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * readParcelable in ApprovalFlowBean finds this factory to rebuild the executor and to
     * allocate typed arrays.
     */
    public static final Creator<ExecutorBean> CREATOR = new Creator<ExecutorBean>() {
        @Override public ExecutorBean createFromParcel(Parcel in) { return new ExecutorBean(in); }
        @Override public ExecutorBean[] newArray(int size) { return new ExecutorBean[size]; }
    };
}
