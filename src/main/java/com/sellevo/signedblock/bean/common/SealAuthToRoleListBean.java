/*
 * Holds one photo entry, with its cover picture, original and thumbnail addresses, photo and album
 * ids, file type, local path and a selection flag, as a plain object with getters and setters.
 * Unlike the photo list beans it is not Parcelable, so it cannot be placed in an Intent or Bundle
 * as a Parcelable, and each setter stores its argument unchanged.
 */
package com.sellevo.signedblock.bean.common;

public class SealAuthToRoleListBean {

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
         * Public and also exposed through isSelected and setSelected, so both paths share one
         * flag.
         */
        public boolean isSelected;

        /**
         * Public as well as behind accessors; values are stored as given with no check.
         */
        public String localPath;

        public String getCoverPicture() {
                return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
                this.coverPicture = coverPicture;
        }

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

        /**
         * A new bean reports 0 until setFileType is called.
         */
        public int getFileType() {
                return fileType;
        }

        public void setFileType(int fileType) {
                this.fileType = fileType;
        }
}
