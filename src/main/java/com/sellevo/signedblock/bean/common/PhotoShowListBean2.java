/*
 * Has the same fields, accessors and parcel layout as PhotoShowListBean but is a separate
 * Parcelable type with its own CREATOR. It holds a photo or file entry: original and thumbnail
 * addresses, photo and album ids, file type codes, a local path and a selection flag. Only
 * photoUrl, thumbUrl, photoFileId, albumId, fileType and isSelected are written to and read from a
 * Parcel, so fileName, coverPicture, fileOriginType, localPath and myfileType are null or 0 on a
 * bean rebuilt by CREATOR. The constructor and writeToParcel must list those six values in one
 * shared order.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoShowListBean2 implements Parcelable {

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
         * Public and also exposed through isSelected and setSelected, so both paths change one
         * flag.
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
         * Leaves strings null, ints 0 and isSelected false.
         */
        public PhotoShowListBean2() {
        }

        /**
         * Reads four strings, an int and a byte, in the order writeToParcel writes them.
         */
        protected PhotoShowListBean2(Parcel in) {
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
                // Each write pairs with the read at the same position in the constructor;
                // reordering one side alone silently swaps values.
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
        public static final Creator<PhotoShowListBean2> CREATOR = new Creator<PhotoShowListBean2>() {
                @Override
                public PhotoShowListBean2 createFromParcel(Parcel in) {
                        return new PhotoShowListBean2(in);
                }

                @Override
                public PhotoShowListBean2[] newArray(int size) {
                        return new PhotoShowListBean2[size];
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
         * fileType is parcelled while fileOriginType is not, so only fileType is kept across a
         * Parcel.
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
