/*
 * Declares front and back identify triggers, a setResult that gets an Intent plus the fields,
 * images, button and labels to fill, and a commit with name and card fields.
 */
package com.sellevo.signedblock.callback;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @描述 实名认证回调
 */
public interface IdCallback {
    void identifyFront();

    void identifyBack();

    void setResult(Intent data, EditText etIdNumber, EditText etName, ImageView ivFront, ImageView ivBack, Button btCommit, TextView tvIdentifyFront, TextView tvIdentifyBack);

    void commit(EditText name,EditText card);
}
