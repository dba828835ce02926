package com.sellevo.signedblock.bean.common;

/** Photo detail of a paperless file; no field of it is read yet. */
public class TakeFilePhotoDetailBean {
}
