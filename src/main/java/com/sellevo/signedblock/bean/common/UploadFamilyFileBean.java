package com.sellevo.signedblock.bean.common;

/** Entry returned after uploading seal photos/files; callers only check success. */
public class UploadFamilyFileBean {
}
