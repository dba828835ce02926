/*
 * An approval flow passed between Android components as a Parcelable. It nests its levels and its
 * executor, which are Parcelables themselves, and carries two UI flags, edit mode and selection.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** An approval flow with its levels and executor. */
public class ApprovalFlowBean implements Parcelable {
    public String id;
    public String flowName;
    public List<FlowLevelBean> flowLevel;
    private ExecutorBean executor;
    public boolean isEditMode;
    public boolean isSelect;

    public ExecutorBean getExecutor() { return executor; }

    public ApprovalFlowBean() { }

    /**
     * Reads in write order: the level list through FlowLevelBean.CREATOR, the executor through
     * ExecutorBean's class loader, then the two flags as bytes.
     */
    protected ApprovalFlowBean(Parcel in) {
        id = in.readString();
        flowName = in.readString();
        flowLevel = in.createTypedArrayList(FlowLevelBean.CREATOR);
        executor = in.readParcelable(ExecutorBean.class.getClassLoader());
        isEditMode = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(flowName);
        // writeTypedList pairs with createTypedArrayList. A null list is written as a marker, and
        // the read side turns it back into null; writeParcelable and readParcelable do the same
        // for a null executor.
        dest.writeTypedList(flowLevel);
        dest.writeParcelable(executor, flags);
        dest.writeByte((byte) (isEditMode ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ApprovalFlowBean> CREATOR = new Creator<ApprovalFlowBean>() {
        @Override public ApprovalFlowBean createFromParcel(Parcel in) { return new ApprovalFlowBean(in); }
        @Override public ApprovalFlowBean[] newArray(int size) { return new ApprovalFlowBean[size]; }
    };
}
