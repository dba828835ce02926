/*
 * Declares an image upload, given a type and the views to update, and a commit with three text
 * fields and a registration type.
 */
package com.sellevo.signedblock.callback;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @描述 企业认证回调
 */
public interface EnterpriseCertificationCallback {
    void uploadImage(String type, TextView tvHint, ImageView ivCertification);

    void commit(EditText etCertification, EditText etCode, EditText etLegalPerson, int registerType);
}
