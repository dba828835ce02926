/*
 * Describes one photo or file entry with original and thumbnail addresses, ids, type codes, a
 * local path and a selection flag, and can travel between Android components as a Parcelable. Only
 * photoUrl, thumbUrl, photoFileId, albumId, fileType and isSelected go through the parcel, so
 * fileName, coverPicture, fileOriginType, localPath and myfileType come back at their defaults,
 * null or 0, after a round trip. The Parcel constructor and writeToParcel must keep those six
 * values in the same order.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoShowListBean implements Parcelable {

        private String fileName;

        private String coverPicture;

        /**
         * 图片原始地址
         */
        private String photoUrl;
        /**
         * 图片压缩地址
         */
        private String thumbUrl;
        /**
         * 图片id
         */
        private String photoFileId;
        /**
         * 相册id
         */
        private String albumId;

        /**
         * 文件类型
         */
        private int fileType;

        /**
         * 文件的原始类型
         */
        private int fileOriginType;

        /**
         * Public and also reachable through isSelected and setSelected, so both routes read and
         * change the same flag.
         */
        public boolean isSelected;

        public String localPath;

        private String myfileType;//myfileDe,file

        public String getFileName() {
                return fileName;
        }

        public void setFileName(String fileName) {
                this.fileName = fileName;
        }

        public String getCoverPicture() {
                return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
                this.coverPicture = coverPicture;
        }

        /**
         * Leaves every String null, both ints 0 and isSelected false.
         */
        public PhotoShowListBean() {
        }

        /**
         * Reads the six parcelled values in writeToParcel order: four strings, an int, then a
         * byte.
         */
        protected PhotoShowListBean(Parcel in) {
                photoUrl = in.readString();
                thumbUrl = in.readString();
                photoFileId = in.readString();
                albumId = in.readString();
                fileType = in.readInt();
                // Any nonzero byte reads as true; the writer emits only 1 or 0.
                isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // Each write pairs with the read at the same position in the constructor; swapping
                // two string writes would not fail but would silently exchange those values.
                dest.writeString(photoUrl);
                dest.writeString(thumbUrl);
                dest.writeString(photoFileId);
                dest.writeString(albumId);
                dest.writeInt(fileType);
                dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
                // Zero, because none of the parcelled values is a file descriptor.
                return 0;
        }

        /**
         * Android rebuilds beans through createFromParcel; newArray backs parcelled arrays of this
         * type.
         */
        public static final Creator<PhotoShowListBean> CREATOR = new Creator<PhotoShowListBean>() {
                @Override
                public PhotoShowListBean createFromParcel(Parcel in) {
                        return new PhotoShowListBean(in);
                }

                @Override
                public PhotoShowListBean[] newArray(int size) {
                        return new PhotoShowListBean[size];
                }
        };

        public String getPhotoUrl() {
                return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
        }

        public String getThumbUrl() {
                return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
        }

        public boolean isSelected() {
                return isSelected;
        }

        public void setSelected(boolean selected) {
                isSelected = selected;
        }

        public String getLocalPath() {
                return localPath;
        }

        public void setLocalPath(String localPath) {
                this.localPath = localPath;
        }

        public String getPhotoFileId() {
                return photoFileId;
        }

        public void setPhotoFileId(String photoFileId) {
                this.photoFileId = photoFileId;
        }

        public String getAlbumId() {
                return albumId;
        }

        public void setAlbumId(String albumId) {
                this.albumId = albumId;
        }

        public int getFileType() {
                return fileType;
        }

        /**
         * fileType is parcelled while fileOriginType is not, so only fileType is kept when a bean
         * passes through a Parcel.
         */
        public void setFileType(int fileType) {
                this.fileType = fileType;
        }

        public String getMyfileType() {
                return myfileType;
        }

        public void setMyfileType(String myfileType) {
                this.myfileType = myfileType;
        }

        public int getFileOriginType() {
                return fileOriginType;
        }

        public void setFileOriginType(int fileOriginType) {
                this.fileOriginType = fileOriginType;
        }
}
