/*
 * Declares front, back and hold-photo triggers, a setResult with three image views but only front
 * and back labels, and a commit with name and id fields.
 */
package com.sellevo.signedblock.callback;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @描述 手动核身回调
 */
public interface ManualCheckCallback {
    void identifyFront();

    void identifyBack();
    void identifyHoldPhoto();

    void setResult(Intent data, ImageView ivFront, ImageView ivBack,ImageView ivHoldPhoto, Button btCommit, TextView tvIdentifyFront, TextView tvIdentifyBack);

    void commit(EditText etName, EditText etIdNumber);
}
