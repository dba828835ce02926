/*
 * Carries a company's seal listing across Android Parcels. The outer object holds the company id,
 * name, an int sealAdmin, an expand flag and a list of nested ESealListBean entries, each a flat
 * record of one seal. writeToParcel on the outer object passes the list to writeTypedList, so each
 * entry writes itself. CREATOR rebuilds both levels by reading in the same order. Parcel values
 * carry no names, so the read order in both Parcel constructors must stay identical to the write
 * order.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SealListBean implements Parcelable {

    private String companyId;
    private String companyName;
    private int sealAdmin;

    /**
     * Exposed as getESealList and setESealList. Both hand over this same list reference, so edits
     * made through the getter change this object.
     */
    private List<ESealListBean> detailList;
    /**
     * Parceled like the data fields, so its value survives a round trip through CREATOR.
     */
    private boolean isExpand;

    /**
     * The only declared constructor, so instances come from CREATOR or from this package and
     * subclasses. A null detailList is written as count -1 and comes back null here, not as an
     * empty list.
     */
    protected SealListBean(Parcel in) {
        companyId = in.readString();
        companyName = in.readString();
        sealAdmin = in.readInt();
        detailList = in.createTypedArrayList(ESealListBean.CREATOR);
        // The flag travels as one byte: 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        isExpand = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeInt(sealAdmin);
        dest.writeTypedList(detailList);
        dest.writeByte((byte) (isExpand ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors, and none of the fields is one.
        return 0;
    }

    public static final Creator<SealListBean> CREATOR = new Creator<SealListBean>() {
        @Override
        public SealListBean createFromParcel(Parcel in) {
            return new SealListBean(in);
        }

        @Override
        public SealListBean[] newArray(int size) {
            // Parcel calls this to allocate typed arrays, and every slot starts null.
            return new SealListBean[size];
        }
    };

    public int getSealAdmin() {
        return sealAdmin;
    }

    public void setSealAdmin(int sealAdmin) {
        this.sealAdmin = sealAdmin;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<ESealListBean> getESealList() {
        return detailList;
    }

    public void setESealList(List<ESealListBean> eSealList) {
        this.detailList = eSealList;
    }

    /**
     * One seal row of four strings and four ints, written and read in declaration order. Adding a
     * field means changing writeToParcel and the Parcel constructor at the same position.
     */
    public static class ESealListBean implements Parcelable {

        private String mgrRealName;
        private String esealId;
        private String sealName;
        private int sealType;
        private String sealTypeText;
        private int status;
        private int type;
        private int useStatus;

        protected ESealListBean(Parcel in) {
            mgrRealName = in.readString();
            esealId = in.readString();
            sealName = in.readString();
            sealType = in.readInt();
            sealTypeText = in.readString();
            status = in.readInt();
            type = in.readInt();
            useStatus = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mgrRealName);
            dest.writeString(esealId);
            dest.writeString(sealName);
            dest.writeInt(sealType);
            dest.writeString(sealTypeText);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeInt(useStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ESealListBean> CREATOR = new Creator<ESealListBean>() {
            @Override
            public ESealListBean createFromParcel(Parcel in) {
                return new ESealListBean(in);
            }

            @Override
            public ESealListBean[] newArray(int size) {
                return new ESealListBean[size];
            }
        };

        public String getMgrRealName() {
            return mgrRealName;
        }

        public void setMgrRealName(String mgrRealName) {
            this.mgrRealName = mgrRealName;
        }

        public String getEsealId() {
            return esealId;
        }

        public void setEsealId(String esealId) {
            this.esealId = esealId;
        }

        public String getSealName() {
            return sealName;
        }

        public void setSealName(String sealName) {
            this.sealName = sealName;
        }

        public int getSealType() {
            return sealType;
        }

        public void setSealType(int sealType) {
            this.sealType = sealType;
        }

        public String getSealTypeText() {
            return sealTypeText;
        }

        public void setSealTypeText(String sealTypeText) {
            this.sealTypeText = sealTypeText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }
    }
}
